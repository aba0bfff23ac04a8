/*
 * Holds a label's text, image address, separator flag and selection background colour. Only a
 * change of text goes through notifySet, with the old and new values.
 */
package org.lansarix.wwt.widgets;

import org.lansarix.wwt.widgets.features.EPackage;

/**
 * A text or image label, or a separator line.
 */
public class Label extends WebWidget {

	/**
	 * Empty, not null, until set.
	 */
	protected String text = "";
	protected String imageURL;
	/**
	 * False by default.
	 */
	protected boolean separator;
	/**
	 * The same default colour as Icon's selected text background.
	 */
	protected String selectionBackgroundColor = "#cde8ff";

	public Label(String id) {
		super(id);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		String old = this.text;
		this.text = text;
		notifySet(EPackage.eINSTANCE.LABEL__TEXT, old, text);
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public boolean isSeparator() {
		return separator;
	}

	public void setSeparator(boolean separator) {
		this.separator = separator;
	}

	public String getSelectionBackgroundColor() {
		return selectionBackgroundColor;
	}

	public void setSelectionBackgroundColor(String selectionBackgroundColor) {
		this.selectionBackgroundColor = selectionBackgroundColor;
	}
}
