package org.lansarix.wwt.widgets.util;

/**
 * Checks of arguments and states.
 */
public class Assert {

	/**
	 * Fails with an IllegalArgumentException when the object is null.
	 */
	public static void isNotNull(Object object) {
		// Only null fails; empty strings and zero pass.
		if (object == null) {
			throw new IllegalArgumentException("null argument");
		}
	}
}
