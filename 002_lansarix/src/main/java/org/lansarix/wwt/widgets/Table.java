/*
 * Holds the data of a table widget: columns, rows as TableItem objects, text and selection
 * colours, and a pair of stripe colours with an on/off flag. Columns and items are only appended,
 * and both are exposed as the live lists. None of the setters here calls notifySet, so a change
 * made after the figure is built reaches no adapter through this class.
 */
package org.lansarix.wwt.widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * A table of columns and items with colours and optional two-tone stripes.
 */
public class Table extends WebWidget {

	/**
	 * Colours are kept as plain strings in the same hex form as these defaults, and no setter
	 * checks the format.
	 */
	protected String tableItemTextColor = "#000000";
	protected String tableItemBackgroundColor = "#ffffff";
	protected String tableItemSelectionTextColor = "#ffffff";
	protected String tableItemSelectionBackgroundColor = "#3875d7";
	protected String stripColor0 = "#ffffff";
	protected String stripColor1 = "#f2f5fa";
	/**
	 * Defaults to false; the flag and the two stripe colours are stored independently, so setting
	 * the colours alone does not turn it on.
	 */
	protected boolean twoToneStripeEnabled;

	protected List<TableColumn> tableColumns = new ArrayList<TableColumn>();
	protected List<TableItem> tableItems = new ArrayList<TableItem>();

	public Table(String id) {
		super(id);
	}

	public String getTableItemTextColor() {
		return tableItemTextColor;
	}

	public void setTableItemTextColor(String tableItemTextColor) {
		this.tableItemTextColor = tableItemTextColor;
	}

	public String getTableItemBackgroundColor() {
		return tableItemBackgroundColor;
	}

	public void setTableItemBackgroundColor(String tableItemBackgroundColor) {
		this.tableItemBackgroundColor = tableItemBackgroundColor;
	}

	public String getTableItemSelectionTextColor() {
		return tableItemSelectionTextColor;
	}

	public void setTableItemSelectionTextColor(String tableItemSelectionTextColor) {
		this.tableItemSelectionTextColor = tableItemSelectionTextColor;
	}

	public String getTableItemSelectionBackgroundColor() {
		return tableItemSelectionBackgroundColor;
	}

	public void setTableItemSelectionBackgroundColor(String tableItemSelectionBackgroundColor) {
		this.tableItemSelectionBackgroundColor = tableItemSelectionBackgroundColor;
	}

	public String getStripColor0() {
		return stripColor0;
	}

	public void setStripColor0(String stripColor0) {
		this.stripColor0 = stripColor0;
	}

	public String getStripColor1() {
		return stripColor1;
	}

	public void setStripColor1(String stripColor1) {
		this.stripColor1 = stripColor1;
	}

	public boolean isTwoToneStripeEnabled() {
		return twoToneStripeEnabled;
	}

	public void setTwoToneStripeEnabled(boolean twoToneStripeEnabled) {
		this.twoToneStripeEnabled = twoToneStripeEnabled;
	}

	/**
	 * Counts only the columns; the text array of each item is not checked against it.
	 */
	public int getColumnCount() {
		return tableColumns.size();
	}

	public List<TableColumn> getTableColumns() {
		return tableColumns;
	}

	public void addTableColumn(TableColumn column) {
		tableColumns.add(column);
	}

	public List<TableItem> getTableItems() {
		return tableItems;
	}

	public void addTableItem(TableItem item) {
		tableItems.add(item);
	}
}
