package org.lansarix.svg;

/**
 * The SVG {@code pattern} element: a tile of its children, referred to by id as a fill.
 */
public class Pattern extends Shape {

	public Pattern(int x, int y, int width, int height) {
		// The bounds are written as x, y, width and height attributes, giving the tile's area.
		initBounds(x, y, width, height);
	}

	/** "userSpaceOnUse" or "objectBoundingBox". */
	public void setPatternUnits(String patternUnits) {
		setSvgAttribute("patternUnits", patternUnits);
	}
}
