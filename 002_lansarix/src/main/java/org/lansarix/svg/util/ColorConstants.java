/*
 * SVG colour keywords as string constants; the private constructor prevents instances.
 */
package org.lansarix.svg.util;

/**
 * SVG colour keywords.
 */
public final class ColorConstants {

	public static final String LIGHT_BLUE_LITERAL = "lightblue";
	public static final String LIGHT_GREY_LITERAL = "lightgrey";

	private ColorConstants() {
	}
}
