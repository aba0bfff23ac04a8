package org.lansarix.svg;

/**
 * The SVG {@code defs} element: shapes declared here are drawn only where referred to.
 */
public class Definitions extends Shape {

	/**
	 * Children added here are not drawn where they stand.
	 */
	public Definitions() {
	}
}
