/*
 * Holds a button's text and image address. Each setter saves the old value, assigns the new one
 * and passes both to notifySet under its own feature.
 */
package org.lansarix.wwt.widgets;

import org.lansarix.wwt.widgets.features.EPackage;

/**
 * A push button with a text and an optional image.
 */
public class Button extends WebWidget {

	/**
	 * Empty, not null, until set.
	 */
	protected String text = "";
	/**
	 * Null until set.
	 */
	protected String imageUrl;

	public Button(String id) {
		super(id);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		String old = this.text;
		this.text = text;
		notifySet(EPackage.eINSTANCE.BUTTON__TEXT, old, text);
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		String old = this.imageUrl;
		this.imageUrl = imageUrl;
		notifySet(EPackage.eINSTANCE.BUTTON__IMAGE_URL, old, imageUrl);
	}
}
