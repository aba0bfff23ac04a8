/*
 * Renders a Table widget as an XHTML fragment inside one SVG foreign object sized to the figure,
 * and rebuilds the whole fragment from the table's columns and items when the figure is built and
 * on every update. The markup binds DOM events to script functions and passes them the widget id
 * and item ids. Each row's markup is also stored on its item under DATA__FIGURE_CONTENT. The
 * header, the rows and a hidden trailing row are written only when the table has at least one
 * column.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.Table;
import org.lansarix.wwt.widgets.TableColumn;
import org.lansarix.wwt.widgets.TableItem;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class TableFigure extends AbstractFigure {
	/**
	 * Data key under which each TableItem receives the exact row markup that was appended for it.
	 */
	public static String DATA__FIGURE_CONTENT = "figure_content";

	/**
	 * Created once in the constructor; updates only resize it and replace its content.
	 */
	protected ForeignObject foreignObject; 

	public TableFigure(final Table table) {
		super(table);

		foreignObject = new ForeignObject();
		// Reads the inherited id, width and height as they stand after super(table) has run.
		foreignObject.setId(id + "_html");
		foreignObject.setX(0);
		foreignObject.setY(0);
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent(table));

		add(foreignObject);
	}

	/**
	 * The notification is not inspected, so any change regenerates the full markup at the current
	 * width and height.
	 */
	public void updateFigure(final Notification notification) {
		final Table table = (Table) this.getInput();

		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent(table));
	}

	/**
	 * Element ids come from the figure id; for id "t1" they are "t1_table_div", "t1_table" and
	 * "t1_last", and each cell is "<itemId>__<column>" with "__image" and "__text" suffixes for
	 * its parts.
	 */
	protected String getHtmlContent(final Table table) {
		final String widgetId = this.getId();
		final String tableDivId = widgetId + "_table_div";
		final String tableId = widgetId + "_table";
		final String lastItemId = widgetId + "_last";

		String divStyle = "position:relative; ";
		divStyle += "background-color:#ffffff; ";
		divStyle += "width:" + width + "px; ";
		divStyle += "height:" + height + "px; ";

		final String divOnClick = "onTableSelection(event, this, '" + widgetId + "')";
		final String divOndragover = "onDragOver(event, this, '" + widgetId + "')";
		final String divOndrop = "onDrop(event, this, '" + widgetId + "')";
		final String divOnContextMenu = "onContextMenu(event, '" + widgetId + "', null)";

		String tableStyle = "width:100%; ";
		tableStyle += "border:1; ";
		tableStyle += "cellpadding: 1; ";
		tableStyle += "cellspacing: 1; ";

		final StringBuilder tableContent = new StringBuilder();
		tableContent.append("<div xmlns=\"http://www.w3.org/1999/xhtml\" id=\"" + tableDivId
				+ "\" style=\"" + divStyle + "\" onclick=\"" + divOnClick
				+ "\" ondragover=\"" + divOndragover + "\" ondrop=\"" + divOndrop
				+ "\" oncontextmenu=\"" + divOnContextMenu + "\" >");

		tableContent.append("<table id=\"" + tableId + "\" style=\"" + tableStyle + "\" >");

		// With zero columns only the empty table and div are written, and the items are neither
		// rendered nor given stored markup.
		final int columnCount = table.getColumnCount();

		if (columnCount > 0) {
			tableContent.append("<thead style=\"height:14px;\">");
			tableContent.append("<tr style=\"height:14px;\">");
			for (final TableColumn tableColumn : table.getTableColumns()) {
				final String text = tableColumn.getText();
				tableContent.append("<th class=\"noselect\">" + escapeHtml(text) + "</th>");
			}
			tableContent.append("</tr>");
			tableContent.append("</thead>");
			tableContent.append("<tbody>");
			int rowIndex = 0;
			for (final TableItem tableItem : table.getTableItems()) {
				final boolean isSelected = tableItem.isSelected();
				String[] texts = tableItem.getText();
				String[] images = tableItem.getImage();
				// Texts and images are padded with nulls up to columnCount so texts[i] and
				// images[i] stay in range; with 2 texts and 3 columns the third cell is empty, and
				// entries beyond columnCount are ignored.
				if (texts == null) {
					texts = new String[columnCount];
				} else {
					if (texts.length < columnCount) {
						final String[] newTexts = new String[columnCount];
						System.arraycopy(texts, 0, newTexts, 0, texts.length);
						texts = newTexts;
					}
				}
				if (images == null) {
					images = new String[columnCount];
				} else {
					if (images.length < columnCount) {
						final String[] newImages = new String[columnCount];
						System.arraycopy(images, 0, newImages, 0, images.length);
						images = newImages;
					}
				}

				// Colour precedence: the table defaults apply first, stripes override the
				// background by row parity, and selection overrides both colours.
				String textColor = table.getTableItemTextColor();
				String bgColor = table.getTableItemBackgroundColor();
				if (table.isTwoToneStripeEnabled()) {
					// rowIndex counts every item, selected ones included, so a selected row does
					// not shift the stripe pattern of later rows.
					if (rowIndex % 2 == 0) {
						bgColor = table.getStripColor0();
					} else {
						bgColor = table.getStripColor1();
					}
				}
				if (isSelected) {
					textColor = table.getTableItemSelectionTextColor();
					bgColor = table.getTableItemSelectionBackgroundColor();
				}

				String trStyle = "height:18px; ";
				trStyle += "padding:1; ";

				// A null or empty colour leaves out the declaration rather than writing an empty
				// value.
				if (!(bgColor == null || bgColor.isEmpty())) {
					trStyle += "background-color:" + bgColor + "; ";
				}
				if (!(textColor == null || textColor.isEmpty())) {
					trStyle += "color:" + textColor + "; ";
				}

				final String tdClass = "noselect";
				String tdStyle = "height:18px; ";

				final StringBuilder itemContent = new StringBuilder();
				itemContent.append("<tr id=\"" + tableItem.getId() + "\" style=\"" + trStyle + "\" >");

				for (int i = 0; i < columnCount; i++) {
					final String tdId = tableItem.getId() + "__" + i;
					final String tdIconId = tdId + "__image";
					final String tdTextId = tdId + "__text";

					final String image = images[i];
					String text = texts[i];
					if (text == null) {
						text = "";
					}

					final String onClickEqualsFunc = "onclick=\"onTableItemSelection(event, this, '"
							+ widgetId + "', '" + tableItem.getId() + "')\"";
					final String onDoubleClickEqualsFunc = "ondblclick=\"onDoubleClick(event, this, '"
							+ widgetId + "', '" + tableItem.getId() + "')\"";
					final String onContextMenuEqualsFunc = "oncontextmenu=\"onContextMenu(event, '"
							+ widgetId + "', '" + tableItem.getId() + "')\"";

					itemContent.append("<td id=\"" + tdId + "\" class=\"" + tdClass
							+ "\" style=\"" + tdStyle + "\" >");
					itemContent.append("<div style=\"display:flex;\" >");
					// The icon block is written only for a non-null image; a null text is already
					// rendered as an empty string.
					if (image != null) {
						itemContent.append(
								"<div style=\"display:flex; height:16px; align-items:center; padding-right:0px; padding-bottom:0px; \" ondblclick=\"onDoubleClick(event, this, '"
										+ widgetId + "', '" + tableItem.getId() + "')\" >");
						itemContent.append("<span id=\"" + tdIconId
								+ "\" style=\"cursor:pointer; display:inline; width:16px; height:16px; background:url('"
								+ escapeHtml(image)
								+ "'); background-repeat:no-repeat; background-size:16px 16px; \" />");
						itemContent.append("</div>");
					}
					itemContent.append("<div id=\"" + tdTextId
							+ "\" style=\"width: 100%; height:18px; margin-left:2px; cursor:pointer; user-select:none; white-space:nowrap; text-overflow:ellipsis; font-size:12px; \" "
							+ onClickEqualsFunc + " "
							+ onDoubleClickEqualsFunc + " "
							+ onContextMenuEqualsFunc + " >" + escapeHtml(text)
							+ "</div>");
					itemContent.append("</div>");
					itemContent.append("</td>");
				}

				itemContent.append("</tr>");

				final String itemContentStr = itemContent.toString();

				tableContent.append(itemContentStr);

				// Stores the same string that was appended to tableContent.
				tableItem.setData(DATA__FIGURE_CONTENT, itemContentStr);

				rowIndex++;
			}

			// Zero-sized hidden row with id lastItemId after all items, with one empty cell per
			// column.
			tableContent.append("<tr id=\"" + lastItemId
					+ "\" style=\"width:0px; height:0px; visibility: hidden;\">");
			for (int i = 0; i < columnCount; i++) {
				tableContent.append("<td style=\"height:0px; width:0px;\"></td>");
			}
			tableContent.append("</tr>");

			tableContent.append("</tbody>");
		}

		tableContent.append("</table>");
		tableContent.append("</div>");

		return tableContent.toString();
	}

	/** Escapes a value for use in XHTML element content or a double-quoted attribute. */
	private static String escapeHtml(final String value) {
		// Null passes through unchanged.
		if (value == null) {
			return null;
		}
		// "&" is replaced first so the entities produced by the later replacements are not escaped
		// again; "a<b" becomes "a&lt;b".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
}
