/*
 * A control whose text starts as null, unlike Label's and Button's; setText hands old and new text
 * to notifySet.
 */
package org.lansarix.svg.widgets;

import org.lansarix.svg.widgets.features.EPackage;

public class Text extends Control {

	protected String text;

	public Text() {
	}

	public Text(String id) {
		super(id);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		String oldText = this.text;
		this.text = text;
		notifySet(EPackage.eINSTANCE.TEXT__TEXT, oldText, text);
	}
}
