/*
 * Holds how a feedback border looks: the line width, colour and opacity, plus a fill colour and
 * opacity. Setters assign their fields directly, with no range check and no notification.
 */
package org.lansarix.wwt.widgets;

/**
 * A border shown as feedback around an area.
 */
public class FeedbackBorder extends WebWidget {

	/**
	 * One unit wide by default.
	 */
	protected int borderWidth = 1;
	protected String borderColor = "#3399ff";
	protected double borderOpacity = 1.0;
	/**
	 * By default the fill uses the line colour, but at opacity 0.1 against the line's 1.0.
	 */
	protected String borderBgColor = "#3399ff";
	protected double borderBgOpacity = 0.1;

	public FeedbackBorder(String id) {
		super(id);
	}

	public int getBorderWidth() {
		return borderWidth;
	}

	public void setBorderWidth(int borderWidth) {
		this.borderWidth = borderWidth;
	}

	public String getBorderColor() {
		return borderColor;
	}

	public void setBorderColor(String borderColor) {
		this.borderColor = borderColor;
	}

	public double getBorderOpacity() {
		return borderOpacity;
	}

	public void setBorderOpacity(double borderOpacity) {
		this.borderOpacity = borderOpacity;
	}

	public String getBorderBgColor() {
		return borderBgColor;
	}

	public void setBorderBgColor(String borderBgColor) {
		this.borderBgColor = borderBgColor;
	}

	public double getBorderBgOpacity() {
		return borderBgOpacity;
	}

	public void setBorderBgOpacity(double borderBgOpacity) {
		this.borderBgOpacity = borderBgOpacity;
	}
}
