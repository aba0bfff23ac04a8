package org.lansarix.wwt.widgets;

/**
 * A menu bar holding menu tags; style 134217728 shows its bottom line.
 */
public class MenuBar extends Composite {

	/**
	 * Adds no state of its own to Composite.
	 */
	public MenuBar(String id) {
		super(id);
	}
}
