/*
 * Renders a Tree0 as XHTML for a foreignObject and hands it to the jsTree jQuery plugin.
 * getHtmlContent always writes an outer div. Only when the input is a Tree0 with style bit 2 set
 * does it add an inner div holding a ul of root items, plus a script that turns that div into a
 * jsTree with server loaded data. appendChildrenContent writes one li per root item, and the two
 * escape helpers make ids, icons and text fit the JSON and HTML attribute they land in.
 */
package org.lansarix.wwt.render.widget.incubator;

import java.io.File;
import java.util.List;

import org.lansarix.wwt.widgets.incubator.Tree0;
import org.lansarix.wwt.widgets.incubator.TreeItem0;

public class TreeFigureUsingJsTree extends Tree0Figure {

	public TreeFigureUsingJsTree(Tree0 tree0) {
		super(tree0);
	}

	protected String getHtmlContent() {
		String treeId = getId() + "_tree";
		StringBuilder content = new StringBuilder();
		content.append("<div xmlns=\"http://www.w3.org/1999/xhtml\">");
		if (getInput() instanceof Tree0) {
			Tree0 tree = (Tree0) getInput();
			// Only bit 2 matters: a style of 3 gives 3 & 2 = 2 and renders the tree, while a style
			// of 1 gives 0 and leaves just the empty outer div.
			if ((2 & tree.getStyle()) == 2) {
				content.append("<div id='" + treeId + "' style=\"overflow:auto; border:1px solid silver; width:100%; height:100%; background-color:white;\">"
				             + "\r\n");
				content.append("\t<ul>" + "\r\n");
				{
					List<TreeItem0> rootItems = tree.getRootItems();
					for(TreeItem0 rootItem : rootItems){
						// Each root item is written at two tabs of indent; the loop does not
						// descend into its children.
						appendChildrenContent(content, rootItem, "\t\t");
					}
				}
				content.append("\t</ul>" + "\r\n");
				content.append("</div>" + "\r\n");
				content.append("<script>");
				{
					// jsTree loads nodes lazily from the URL below, on the server the page came from,
					// sending each node's id. The embedded controlId ties each request back to this
					// widget.
					content.append("$('#" + treeId + "').jstree({"
			             				 + "		'core' : {"
			             				 + "			'data' : {"
			             				 + "				'url' : function (node) {"
			             				 + "					return '/wave/ide/htmldata?message={name:workspace1, controlId:" + getId() + "}';"
			             				 + "				},"
			             				 + "				'data' : function (node) {"
			             				 + "					return { 'id' : node.id };"
			             				 + "				}"
			             				 + "			}"
			             				 + "		}"
			             				 + "	});");
				}
				content.append("</script>");
			}
		}
		content.append("</div>" + "\r\n");
		return content.toString();
	}
	
	protected void appendChildrenContent(StringBuilder content, TreeItem0 treeItem, String indent){
		List<TreeItem0> items = treeItem.getItems();
		String text = treeItem.getText();
		String image = treeItem.getImage();
		String nodeId = null;
		Object data = treeItem.getData();
		// Only File data yields an id, taken from the absolute path. For any other data the li
		// gets no id attribute.
		if (data instanceof File) {
			File file = (File)data;
			nodeId = file.getAbsolutePath();
		}
		
		content.append(indent + "<li" + (nodeId != null ? " id='" + escapeHtml(nodeId) + "'" : "") + " data-jstree='{");
		content.append("\"opened\":" + treeItem.isExpanded());
		if (nodeId != null) {
			// The value is JSON-escaped first, because it sits inside a JSON string. It is then
			// HTML-escaped, because that JSON sits inside a single-quoted attribute, where '
			// becomes &#39;.
			content.append(", \"id\":\"" + escapeHtml(escapeJson(nodeId)) + "\"");
		}
		if (image != null) {
			content.append(", \"icon\":\"" + escapeHtml(escapeJson(image)) + "\"");
		}
		// An item with children gets "children":"true" and the jstree-closed class, with its
		// closing li on a separate line, but its child items are not emitted. A leaf closes its li
		// on the same line.
		if (!items.isEmpty()) {
			content.append(", \"children\":\"true\"");
			content.append("}' class=\"jstree-node jstree-closed\" >" + escapeHtml(text)+ "\r\n");
			content.append(indent + "\t\t" + "</li>" + "\r\n");
		} else {
			content.append("}' >" + escapeHtml(text) + "</li>" + "\r\n");
		}
	}

	/**
	 * Escapes the five characters that have special meaning in HTML text and attributes; for
	 * example a'b&c becomes a&#39;b&amp;c. Null passes through as null.
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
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

	/**
	 * Escapes backslash, double quote, newline, return and tab for use inside a JSON string; for
	 * example C:\dir becomes C:\\dir. Other characters, including single quotes, pass through
	 * unchanged.
	 */
	private static String escapeJson(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
}
