/*
 * Holds the header text of one table column, replaceable through setText.
 */
package org.lansarix.wwt.widgets;

/**
 * A column of a table.
 */
public class TableColumn {

	protected String text;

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
