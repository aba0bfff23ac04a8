package org.lansarix.svg;

import org.lansarix.svg.graphics.BoundAttribute;
import org.lansarix.svg.graphics.BoundsAttribute;

/**
 * The SVG {@code foreignObject} element. Its content is XHTML markup, written into the document as
 * it is (not escaped); it should declare the XHTML namespace on its root element.
 */
public class ForeignObject extends Shape implements BoundAttribute, BoundsAttribute {

	/**
	 * Kept as a field, not an SVG attribute, so it never appears in getSvgAttributes.
	 */
	private String content;

	public ForeignObject() {
	}

	/** The XHTML markup; null means empty. */
	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
