package org.lansarix.svg;

import org.lansarix.svg.graphics.BoundAttribute;
import org.lansarix.svg.graphics.BoundsAttribute;

/**
 * The SVG {@code svg} element: the document root, or a nested viewport.
 */
public class SVG extends Shape implements BoundAttribute, BoundsAttribute {

	/**
	 * Boxed so that an unset level, null, is told apart from level 0.
	 */
	private Integer level;

	public SVG(int width, int height) {
		// Only width and height are set; x and y stay 0 and get no attribute.
		this.width = width;
		this.height = height;
		setSvgAttribute("width", width);
		setSvgAttribute("height", height);
	}

	public SVG(int x, int y, int width, int height) {
		initBounds(x, y, width, height);
	}

	public void setVersion(String version) {
		setSvgAttribute("version", version);
	}

	public void setBaseProfile(String baseProfile) {
		setSvgAttribute("baseProfile", baseProfile);
	}

	/** The level of a sub-display, written as the level attribute; null when never set. */
	public Integer getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	/** Sets the viewBox attribute from the view box; null removes it. */
	public void setViewBox(ViewBox viewBox) {
		// new ViewBox(0, 0, 800, 600) writes viewBox="0 0 800 600".
		setSvgAttribute("viewBox", viewBox != null ? viewBox.getViewBoxString() : null);
	}

	public void setViewBox(int x, int y, int width, int height) {
		setViewBox(new ViewBox(x, y, width, height));
	}

	public void setFontFamily(String fontFamily) {
		setSvgAttribute("font-family", fontFamily);
	}

	public void setFontSize(int fontSize) {
		setSvgAttribute("font-size", fontSize);
	}

	public void setOverflow(String overflow) {
		setSvgAttribute("overflow", overflow);
	}
}
