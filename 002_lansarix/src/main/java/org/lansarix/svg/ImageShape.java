package org.lansarix.svg;

import org.lansarix.svg.graphics.BoundAttribute;
import org.lansarix.svg.graphics.BoundsAttribute;

/**
 * The SVG {@code image} element.
 */
public class ImageShape extends Shape implements BoundAttribute, BoundsAttribute {

	public ImageShape() {
	}

	public ImageShape(String id, String href, int x, int y, int width, int height) {
		// The id is set directly, not as an SVG attribute, so getSvgAttributes leaves it out.
		this.id = id;
		initBounds(x, y, width, height);
		setHref(href);
	}

	/** The image URL, written as the href attribute; null removes it. */
	public void setHref(String href) {
		setSvgAttribute("href", href);
	}
}
