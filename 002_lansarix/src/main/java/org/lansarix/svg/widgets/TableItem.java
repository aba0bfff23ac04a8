package org.lansarix.svg.widgets;

/**
 * A row of a table: one text per column of the table.
 */
public class TableItem {

	protected String[] text;

	public TableItem() {
	}

	public TableItem(String... text) {
		// An array that is passed directly is kept, not copied.
		this.text = text;
	}

	public String[] getText() {
		return text;
	}

	public void setText(String... text) {
		this.text = text;
	}
}
