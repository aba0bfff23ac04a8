package org.lansarix.wwt.widgets;

import org.lansarix.svg.Filter;

/**
 * A control holding an SVG filter, rendered as the filter element.
 */
public class FilterCtrl extends Composite {

	protected Filter filter;

	public FilterCtrl(String id) {
		super(id);
	}

	public Filter getFilter() {
		return filter;
	}

	/**
	 * Stored as given; no change notification is sent.
	 */
	public void setFilter(Filter filter) {
		this.filter = filter;
	}
}
