package org.lansarix.wwt.widgets;

/**
 * A widget holding child widgets, with an optional background colour and border.
 */
public class Composite extends WebWidget {

	/**
	 * Null until set; the border width defaults to 0. Neither setter notifies.
	 */
	protected String backgroundColor;
	protected int borderWidth;

	public Composite(String id) {
		super(id);
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}
}
