package org.lansarix.wwt.widgets;

/**
 * An item of a panel.
 */
public class PanelItem extends WebWidget {

	/**
	 * Adds no state of its own to WebWidget.
	 */
	public PanelItem(String id) {
		super(id);
	}
}
