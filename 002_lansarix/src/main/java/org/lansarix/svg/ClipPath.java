package org.lansarix.svg;

/**
 * The SVG {@code clipPath} element: its children give the area that a shape referring to it by
 * {@code url(#id)} is clipped to.
 */
public class ClipPath extends Shape {

	/**
	 * Needs an id before shapes can refer to it with url(#id).
	 */
	public ClipPath() {
	}
}
