package org.lansarix.svg;

/**
 * The SVG {@code circle} element, given by its center and radius.
 */
public class Circle extends Shape {

	/**
	 * Values go straight to the cx, cy and r attributes; nothing is checked, so a negative radius
	 * is kept.
	 */
	public Circle(int cx, int cy, int r) {
		setSvgAttribute("cx", cx);
		setSvgAttribute("cy", cy);
		setSvgAttribute("r", r);
	}

	public void setCenterX(int cx) {
		setSvgAttribute("cx", cx);
	}

	public void setCenterY(int cy) {
		setSvgAttribute("cy", cy);
	}

	public void setRadius(int r) {
		setSvgAttribute("r", r);
	}
}
