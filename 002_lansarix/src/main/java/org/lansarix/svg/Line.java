package org.lansarix.svg;

/**
 * The SVG {@code line} element, from (x1, y1) to (x2, y2).
 */
public class Line extends Shape {

	/**
	 * Only SVG attributes are set; the x, y, width and height fields stay 0 for a line.
	 */
	public Line(int x1, int y1, int x2, int y2) {
		setSvgAttribute("x1", x1);
		setSvgAttribute("y1", y1);
		setSvgAttribute("x2", x2);
		setSvgAttribute("y2", y2);
	}

	public void setX1(int x1) {
		setSvgAttribute("x1", x1);
	}

	public void setY1(int y1) {
		setSvgAttribute("y1", y1);
	}

	public void setX2(int x2) {
		setSvgAttribute("x2", x2);
	}

	public void setY2(int y2) {
		setSvgAttribute("y2", y2);
	}
}
