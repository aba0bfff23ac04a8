/*
 * Font family names as string constants; the private constructor prevents instances.
 */
package org.lansarix.svg.util;

/**
 * Font family names.
 */
public final class FontConstants {

	public static final String SEGOE_UI = "Segoe UI";
	public static final String LUCIDA_GRANDE = "Lucida Grande";

	private FontConstants() {
	}
}
