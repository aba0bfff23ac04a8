/*
 * A table column's header text, empty by default; setText assigns it without any notification.
 */
package org.lansarix.svg.widgets;

public class TableColumn {

	protected String text = "";

	public TableColumn() {
	}

	public TableColumn(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
