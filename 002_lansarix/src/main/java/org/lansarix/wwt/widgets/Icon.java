/*
 * Holds an icon's text, its image and the colours used for its plain and selected states. Only
 * setText and setImageHref call notifySet with the old and new values; every other setter just
 * assigns its field. Opacities are fractions with no range check.
 */
package org.lansarix.wwt.widgets;

import org.lansarix.wwt.widgets.features.EPackage;

/**
 * A desktop icon: an image with a text below and a dashed border when selected.
 */
public class Icon extends WebWidget {

	/**
	 * Empty, not null, until set.
	 */
	protected String text = "";
	/**
	 * Null until set.
	 */
	protected String imageHref;
	/**
	 * The image starts 48 by 48 until set, and the size setters do not notify.
	 */
	protected int imageWidth = 48;
	protected int imageHeight = 48;
	/**
	 * By default the border line and fill share one colour, with the fill at opacity 0.2 against
	 * the line's 1.0.
	 */
	protected String borderColor = "#3399ff";
	protected double borderOpacity = 1.0;
	protected String borderBgColor = "#3399ff";
	protected double borderBgOpacity = 0.2;
	/**
	 * Null until set, as are selectedTextColor and textBgColor; of the four text colours, only
	 * selectedTextBgColor has a default.
	 */
	protected String textColor;
	protected String selectedTextColor;
	protected String textBgColor;
	protected String selectedTextBgColor = "#cde8ff";

	public Icon(String id) {
		super(id);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		// The old value is read before assignment, so the notification carries both values.
		String old = this.text;
		this.text = text;
		notifySet(EPackage.eINSTANCE.ICON__TEXT, old, text);
	}

	public String getImageHref() {
		return imageHref;
	}

	public void setImageHref(String imageHref) {
		String old = this.imageHref;
		this.imageHref = imageHref;
		notifySet(EPackage.eINSTANCE.ICON__IMAGE_HREF, old, imageHref);
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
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

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public String getSelectedTextColor() {
		return selectedTextColor;
	}

	public void setSelectedTextColor(String selectedTextColor) {
		this.selectedTextColor = selectedTextColor;
	}

	public String getTextBgColor() {
		return textBgColor;
	}

	public void setTextBgColor(String textBgColor) {
		this.textBgColor = textBgColor;
	}

	public String getSelectedTextBgColor() {
		return selectedTextBgColor;
	}

	public void setSelectedTextBgColor(String selectedTextBgColor) {
		this.selectedTextBgColor = selectedTextBgColor;
	}
}
