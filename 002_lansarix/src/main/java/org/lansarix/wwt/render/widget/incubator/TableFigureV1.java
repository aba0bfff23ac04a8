/*
 * Renders a table widget as an HTML table inside a foreignObject that fills the figure.
 * getHtmlContent rebuilds the markup from the widget's columns and items, both at construction and
 * on every update. Each update also resizes the foreignObject to the current width and height. The
 * first row holds the column titles, each following row holds one item, and all cell text is
 * HTML-escaped.
 */
package org.lansarix.wwt.render.widget.incubator;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.incubator.TableColumnV1;
import org.lansarix.wwt.widgets.incubator.TableItemV1;
import org.lansarix.wwt.widgets.incubator.TableV1;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class TableFigureV1 extends AbstractFigure {
	
	/**
	 * Created during field initialisation, before the constructor body runs, and reused for the
	 * figure's whole life.
	 */
	protected ForeignObject foreignObject = new ForeignObject();
	
	public TableFigureV1(TableV1 table) {
		super(table);
		
		String htmlId = id + "_html";
		
		foreignObject.setId(htmlId);
		foreignObject.setX(0); foreignObject.setY(0);
		foreignObject.setWidth(width); foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent());
		
		this.add(foreignObject);
	}
	
	@Override
	public void updateFigure(Notification notification) {
		// Every notification rebuilds the whole table markup, whatever changed.
		foreignObject.setWidth(width); foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent());
	}
	
	protected String getHtmlContent() {
		String tableId = getId() + "_table";
		
		StringBuilder table = new StringBuilder();
		table.append("<div xmlns=\"http://www.w3.org/1999/xhtml\">");
		
		table.append("<div style=\"overflow: auto; border:1px solid silver; width:100%; height:100%; background-color:white; display: inline-block\">\r\n");
			
		table.append("<table  id='"+tableId+"' style=\"width:100%\">");
		
			// When the input is not a TableV1 or has no columns, the result is an empty table
			// inside the two wrapper divs.
			if (getInput() instanceof TableV1) {
				TableV1 tableV1 = ((TableV1)getInput());
				
				int columnCount = tableV1.getColumnCount();

				if (columnCount > 0) {
					
					// Set columns.
					table.append("\t<tr>");
					
					for (TableColumnV1 column : tableV1.getTableColumns()) {
						String title = column.getText();
						// A null title escapes to null, which concatenation prints as "null".
						table.append("\t\t<td>" + escapeHtml(title) + "</td>");
					}
					
					table.append("\t</tr>");
					
					
					// Set table items.
					for (TableItemV1 tableItem : tableV1.getTableItems()) {
						String[] itemText = tableItem.getText();
						// Items with a null or empty text array produce no row.
						if (itemText != null && itemText.length > 0) {
							table.append("\t<tr>");
							
							// Reads one cell per column; missing and null cells become empty.
							for (int i = 0; i < columnCount; i++) {
								// Each row always has columnCount cells. With 3 columns and text
								// {"a", null}, the cells are a, empty and empty, and any values
								// past columnCount are dropped.
								String text = i < itemText.length && itemText[i] != null? itemText[i] : "";
								table.append("\t\t<td>" + escapeHtml(text) + "</td>");
							}
							
							table.append("\t</tr>");
						}
					}
				}
			}
			
		table.append("</table>");

		table.append("</div>\r\n");
		
		table.append("</div>");
		
		return table.toString();
	}

	/**
	 * Same five-character entity escaping as the label figure; null stays null.
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

}
