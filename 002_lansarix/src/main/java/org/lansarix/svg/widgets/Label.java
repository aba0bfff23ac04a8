/*
 * A control holding a text, empty by default; setText hands the old and new text to notifySet
 * under LABEL__TEXT.
 */
package org.lansarix.svg.widgets;

import org.lansarix.svg.widgets.features.EPackage;

public class Label extends Control {

	protected String text = "";

	public Label() {
	}

	public Label(String id) {
		super(id);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		String oldText = this.text;
		this.text = text;
		notifySet(EPackage.eINSTANCE.LABEL__TEXT, oldText, text);
	}
}
