package org.lansarix.wwt.widgets;

/**
 * A drop down menu.
 */
public class Menu extends WebWidget {

	/**
	 * Adds no state of its own to WebWidget.
	 */
	public Menu(String id) {
		super(id);
	}
}
