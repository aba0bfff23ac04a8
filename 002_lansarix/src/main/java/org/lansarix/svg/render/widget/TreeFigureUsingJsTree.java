/*
 * Renders a Tree as a jsTree view. Top-level items are written as list elements and a script turns
 * the container into a tree that fetches nodes from a URL carrying this control's id.
 */
package org.lansarix.svg.render.widget;

import java.io.File;
import java.util.List;

import org.json.JSONObject;
import org.lansarix.svg.widgets.Tree;
import org.lansarix.svg.widgets.TreeItem;

public class TreeFigureUsingJsTree extends TreeFigure {
	public TreeFigureUsingJsTree(Tree tree) {
		super(tree);
	}

	protected String getHtmlContent() {
		String treeId = getId() + "_tree";

		StringBuilder content = new StringBuilder();
		content.append("<div xmlns=\"http://www.w3.org/1999/xhtml\">");

		if (getInput() instanceof Tree) {
			Tree input = (Tree) getInput();

			int style = input.getStyle();

			// Markup is produced only when bit value 2 of the tree style is set; otherwise the
			// result is just the empty wrapper div.
			if ((style & 2) == 2) {
				content.append("<div id='" + treeId + "' style=\"overflow:auto; border:1px solid silver; width:100%; height:100%; background-color:white;\">\r\n");

				content.append("	<ul>\r\n");

				List<TreeItem> rootItems = input.getRootItems();

				for (TreeItem rootItem : rootItems) {
					appendChildrenContent(content, rootItem, "\t\t");
				}

				content.append("	</ul>\r\n");

				content.append("</div>\r\n");
				content.append("<script>");

				// jsTree calls the url function to fetch node data and sends each node's id as a
				// request parameter.
				content.append("$('#" +treeId+"').jstree({"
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

				content.append("</script>");
			}
		}

		content.append("</div>\r\n");

		return content.toString();
	}

	/**
	 * Writes one list element for the given item only, with no recursion. An item that has
	 * children is emitted closed and flagged as having children, so jsTree can load them on demand
	 * rather than from this markup.
	 */
	protected void appendChildrenContent(StringBuilder content, TreeItem treeItem, String indent) {
		List<TreeItem> treeItems = treeItem.getItems();

		String treeItemText = escapeHtml(String.valueOf(treeItem.getText()));
		String treeItemImage = treeItem.getImage();

		Object treeItemData = treeItem.getData();

		// Only items whose data is a File get an id, namely its absolute path; other items have
		// neither an id attribute nor an id entry.
		String id = null;
		if (treeItemData instanceof File) {
			File file = (File)treeItemData;
			id = file.getAbsolutePath();
		}

		content.append(indent + "<li" + (id != null ? " id='" + escapeHtml(id) + "'" : "") + " data-jstree='{");
		content.append("\"opened\":" + treeItem.isExpanded());

		// Values are quoted as JSON strings, then HTML-escaped for the single-quoted attribute.
		if (id != null) {
			content.append(", \"id\":" + escapeHtml(JSONObject.quote(id)));
		}

		if (treeItemImage != null) {
			content.append(", \"icon\":" + escapeHtml(JSONObject.quote(treeItemImage)));
		}

		if (treeItems.isEmpty() == false) {
			content.append(", \"children\":\"true\"");
			content.append("}' class=\"jstree-node jstree-closed\" >" + treeItemText + "\r\n");
			content.append(indent + "		</li>\r\n");
		} else {
			content.append("}' >" + treeItemText + "</li>\r\n");
		}
	}

	private static String escapeHtml(String value) {
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
