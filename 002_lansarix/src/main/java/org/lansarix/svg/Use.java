package org.lansarix.svg;

import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.graphics.BoundAttribute;
import org.lansarix.svg.graphics.BoundsAttribute;

/**
 * The SVG {@code use} element, drawing the element its href refers to (such as "#tile").
 */
public class Use extends Shape implements BoundAttribute, BoundsAttribute {

	public Use() {
	}

	public void setHref(String href) {
		// Written as given, so a local reference needs its leading '#'; null removes the
		// attribute.
		setSvgAttribute("href", href);
	}

	/** Does nothing here; figures that follow a model override it. */
	public void updateFigure(Notification notification) {
	}
}
