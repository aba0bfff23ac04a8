/*
 * A control holding a text, empty by default; setText hands the old and new text to notifySet
 * under BUTTON__TEXT.
 */
package org.lansarix.svg.widgets;

import org.lansarix.svg.widgets.features.EPackage;

public class Button extends Control {

	protected String text = "";

	public Button() {
	}

	public Button(String id) {
		super(id);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		String oldText = this.text;
		this.text = text;
		notifySet(EPackage.eINSTANCE.BUTTON__TEXT, oldText, text);
	}
}
