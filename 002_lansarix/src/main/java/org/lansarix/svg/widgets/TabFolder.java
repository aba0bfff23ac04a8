package org.lansarix.svg.widgets;

/**
 * A composite showing one of its children at a time, chosen by tabs.
 */
public class TabFolder extends Composite {

	/**
	 * Only its class sets it apart, as in lookups by exact class.
	 */
	public TabFolder() {
	}

	public TabFolder(String id) {
		super(id);
	}
}
