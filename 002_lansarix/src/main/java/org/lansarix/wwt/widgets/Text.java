/*
 * Holds a single line input's text and reports each change.
 */
package org.lansarix.wwt.widgets;

import org.lansarix.wwt.widgets.features.EPackage;

/**
 * A single line text input.
 */
public class Text extends WebWidget {

	protected String text;

	public Text(String id) {
		super(id);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		// Reads the old value first so notifySet gets both values, under TEXT__TEXT.
		String old = this.text;
		this.text = text;
		notifySet(EPackage.eINSTANCE.TEXT__TEXT, old, text);
	}
}
