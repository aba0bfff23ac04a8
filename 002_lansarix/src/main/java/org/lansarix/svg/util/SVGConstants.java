/*
 * String constants for SVG namespaces and attribute values; the private constructor prevents
 * instances.
 */
package org.lansarix.svg.util;

/**
 * SVG attribute values and namespaces.
 */
public final class SVGConstants {

	/**
	 * The writer declares these two on the svg root as xmlns and xmlns:xlink.
	 */
	public static final String SVG_NAMESPACE = "http://www.w3.org/2000/svg";
	public static final String XLINK_NAMESPACE = "http://www.w3.org/1999/xlink";

	public static final String VERSION_1_1 = "1.1";
	public static final String BASE_PROFILE_FULL = "full";
	public static final String LINE_CAP__ROUND = "round";
	public static final String PATTERN_USER_SPACE_ON_USE = "userSpaceOnUse";

	private SVGConstants() {
	}
}
