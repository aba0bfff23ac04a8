/*
 * Holds the rubber band's line and fill colours, which share one hex colour by default. The
 * setters assign their fields without notification.
 */
package org.lansarix.wwt.widgets;

/**
 * The rubber band box of a drag selection.
 */
public class SelectionBox extends WebWidget {

	protected String borderColor = "#3399ff";
	protected String borderBgColor = "#3399ff";

	public SelectionBox(String id) {
		super(id);
	}

	public String getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}

	public String getBorderBgColor() {
		return borderBgColor;
	}

	public void setBorderBgColor(String borderBgColor) {
		this.borderBgColor = borderBgColor;
	}
}
