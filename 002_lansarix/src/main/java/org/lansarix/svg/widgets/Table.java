package org.lansarix.svg.widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of rows (items) under a header of columns. Each item holds one text per column.
 */
public class Table extends Control {

	protected List<TableColumn> tableColumns = new ArrayList<TableColumn>();
	protected List<TableItem> tableItems = new ArrayList<TableItem>();

	public Table() {
	}

	public Table(String id) {
		super(id);
	}

	/**
	 * Counts the columns only; an item may hold more or fewer texts.
	 */
	public int getColumnCount() {
		return tableColumns.size();
	}

	/** The columns, in order; add to this list to fill the header. */
	public List<TableColumn> getTableColumns() {
		return tableColumns;
	}

	/** The rows, in order; add to this list to fill the table. */
	public List<TableItem> getTableItems() {
		// Changing this list or the column list sends no notification.
		return tableItems;
	}
}
