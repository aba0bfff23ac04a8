package org.lansarix.wwt.widgets;

/**
 * A dock holding dock items.
 */
public class Dock extends Composite {

	/**
	 * Adds no state of its own to Composite.
	 */
	public Dock(String id) {
		super(id);
	}
}
