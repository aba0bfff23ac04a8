package org.lansarix.wwt.widgets;

/**
 * A context menu holding menu items.
 */
public class ContextMenu extends WebWidget {

	/**
	 * Adds no state of its own to WebWidget.
	 */
	public ContextMenu(String id) {
		super(id);
	}
}
