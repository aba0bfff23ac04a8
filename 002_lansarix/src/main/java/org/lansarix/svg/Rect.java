package org.lansarix.svg;

import java.util.Map;

import org.lansarix.svg.graphics.BoundAttribute;
import org.lansarix.svg.graphics.BoundsAttribute;

/**
 * The SVG {@code rect} element.
 */
public class Rect extends Shape implements BoundAttribute, BoundsAttribute {

	private Pattern pattern;
	private Filter filter;

	public Rect() {
	}

	public Rect(int x, int y, int width, int height) {
		initBounds(x, y, width, height);
	}

	public void setRx(int rx) {
		setSvgAttribute("rx", rx);
	}

	public void setRy(int ry) {
		setSvgAttribute("ry", ry);
	}

	/** Fills the rect with the pattern, referred to by its id when written. */
	public void setPattern(Pattern pattern) {
		this.pattern = pattern;
	}

	public Pattern getPattern() {
		return pattern;
	}

	/** Applies the filter, referred to by its id when written; null removes it. */
	public void setFilter(Filter filter) {
		this.filter = filter;
	}

	public Filter getFilter() {
		return filter;
	}

	@Override
	public Map<String, String> getSvgAttributes() {
		// Works on a copy, so the pattern and filter references never enter the stored attributes.
		Map<String, String> attributes = super.getSvgAttributes();
		if (pattern != null) {
			// This replaces any fill set with setFillColor in the returned map. The id is read on
			// each call, so a later setId is followed.
			attributes.put("fill", "url(#" + pattern.getId() + ")");
		}
		if (filter != null) {
			attributes.put("filter", "url(#" + filter.getId() + ")");
		}
		return attributes;
	}
}
