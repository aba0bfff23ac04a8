/*
 * Renders a Table widget as an HTML table inside one foreign object that fills the figure. The
 * markup is rebuilt in full on every update.
 */
package org.lansarix.svg.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.widgets.Table;
import org.lansarix.svg.widgets.TableColumn;
import org.lansarix.svg.widgets.TableItem;

public class TableFigure extends AbstractControlFigure {

	protected ForeignObject foreignObject;

	public TableFigure(Table table) {
		super(table);

		foreignObject = new ForeignObject();
		foreignObject.setId(id + "_html");
		foreignObject.setX(0);
		foreignObject.setY(0);
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent());
		add(foreignObject);
	}

	public void updateFigure() {
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent());
	}

	/**
	 * Writes a header row from the column texts, then one row per item with exactly columnCount
	 * cells. Items with a null or empty text array are skipped, and short arrays are padded, so
	 * with 3 columns {"a"} gives cells a, empty, empty. Extra entries are dropped. With zero
	 * columns, or an input that is not a Table, the table stays empty.
	 */
	protected String getHtmlContent() {
		String tableId = getId() + "_table";

		StringBuilder content = new StringBuilder();
		content.append("<div xmlns=\"http://www.w3.org/1999/xhtml\">");
		content.append("<div style=\"overflow: auto; border:1px solid silver; width:100%; height:100%; background-color:white; display: inline-block\">\r\n");

		content.append("<table  id='" + tableId +"' style=\"width:100%\">");

		if (getInput() instanceof Table) {
			Table input = (Table) getInput();
			int columnCount = input.getColumnCount();

			if (columnCount > 0) {
				content.append("\t<tr>");
				for (TableColumn tableColumn : input.getTableColumns()) {
					String text = tableColumn.getText();
					// `String.valueOf` turns a null header into the text "null" rather than
					// failing in `escapeHtml`.
					content.append("\t\t<td>" + escapeHtml(String.valueOf(text)) + "</td>");
				}
				content.append("\t</tr>");

				for (TableItem tableItem : input.getTableItems()) {
					String[] text = tableItem.getText();

					if (text != null && text.length > 0) {
						content.append("\t<tr>");
						for (int i = 0; i < columnCount; i++) {
							content.append("\t\t<td>" + (i < text.length && text[i] != null ? escapeHtml(text[i]) : "") + "</td>");
						}
						content.append("\t</tr>");
					}
				}
			}
		}

		content.append("</table>");

		content.append("</div>\r\n");
		content.append("</div>");

		return content.toString();
	}

	/**
	 * Replaces `&` first so the entities added by the later replacements are not escaped a second
	 * time.
	 */
	private static String escapeHtml(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
