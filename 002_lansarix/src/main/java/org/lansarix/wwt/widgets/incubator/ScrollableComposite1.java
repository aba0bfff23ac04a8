package org.lansarix.wwt.widgets.incubator;

import org.lansarix.wwt.widgets.ScrollableComposite;

/**
 * Incubator: a scrollable composite with its own figure.
 */
public class ScrollableComposite1 extends ScrollableComposite {

	/**
	 * Adds nothing but its type. Class lookup in the registry is by exact class, so a handler
	 * registered for ScrollableComposite does not cover this class.
	 */
	public ScrollableComposite1(String id) {
		super(id);
	}
}
