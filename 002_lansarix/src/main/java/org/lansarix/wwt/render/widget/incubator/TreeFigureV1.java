/*
 * Renders a Tree as a nested XHTML list inside a foreignObject, rebuilding the whole markup in the
 * constructor and on each update. getHtmlContent wraps the root items in a styled ul, and
 * appendContent recurses depth first. Each item builds its own li in a fresh builder, appends its
 * children's markup into that builder, then copies the result into its parent's builder. Along the
 * way every item stores its li and its inner markup as item data. Clicks on the arrow, image or
 * text call the page functions treeItemToggleExpand or treeItemOnSelection with the tree and item
 * ids.
 */
package org.lansarix.wwt.render.widget.incubator;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.Tree;
import org.lansarix.wwt.widgets.TreeItem;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class TreeFigureV1 extends AbstractFigure {

	protected ForeignObject foreignObject;
	
	public TreeFigureV1(Tree tree) {
		super(tree);
		
		foreignObject = new ForeignObject();
		{
			foreignObject.setId(getId() + "_html");
			foreignObject.setWidth(width);
			foreignObject.setHeight(height);
			foreignObject.setContent(getHtmlContent(tree));
		}
		this.add(foreignObject);
	}

	protected String getHtmlContent(Tree tree) {
		StringBuilder content = new StringBuilder();
		content.append("<div xmlns=\"http://www.w3.org/1999/xhtml\">");
		{
			content.append("<style type=\"text/css\">.treeIcon {cursor:pointer;vertical-align:middle;} .treeItemImage {cursor:pointer;vertical-align:middle;} .treeItemText {cursor:pointer;vertical-align:middle;}</style>");
			content.append("<ul id=\"myUL\">");
			for(TreeItem treeItem : tree.getRootItems()){
				appendContent(content, treeItem, 2);
			}
			content.append("</ul>");	
		}
		content.append("</div>");
		return content.toString();
	}
	
	protected void appendContent(StringBuilder allContent, TreeItem treeItem ,int level){
		String treeId = treeItem.getTree().getId();
		String itemId = treeItem.getId();
		String iconId = itemId +".icon";
		String text = treeItem.getText();
		boolean isExpanded = treeItem.isExpanded();
		String arrowHref = "./images/16x16/right_arrow_003.png";
		// An expanded item gets the down arrow and any other item gets the right arrow; an item
		// with no image href falls back to a folder icon.
		if (treeItem.isExpanded()) {
			arrowHref = "./images/16x16/down_arrow_003.png";
		}
		String imageHref = treeItem.getImageHref();
		if (imageHref == null) {
			imageHref = "./images/16x16/folder.png";
		}

		StringBuilder content = new StringBuilder();
		// Ids go into single quoted JS strings inside double quoted onclick attributes, so they
		// are JS-escaped first and HTML-escaped second. An id a'b becomes a\'b and then a\&#39;b,
		// which the browser decodes back to a\'b before it runs the handler.
		String itemIdJs = escapeHtml(escapeJs(itemId));
		String treeIdJs = escapeHtml(escapeJs(treeId));
		content.append("<li id=\"" + escapeHtml(itemId) + "\" expanded=\"" + isExpanded + "\" class=\"treeItem\" style=\"padding:0;\" >");
		boolean hasUnloadedChildren = treeItem.hasUnloadedChildren();
		StringBuilder innerContent = new StringBuilder();
		{
			String iconStyle = "style=\"vertical-align:middle;margin:0;cursor:pointer;\"";
			// The toggle arrow is shown only when the item reports unloaded children; otherwise it
			// is hidden but kept 16px wide so the text stays aligned.
			if (!hasUnloadedChildren) {
				iconStyle = "style=\"visibility:hidden;width:16px;\"";
			}
			innerContent.append("<img id=\"" + escapeHtml(iconId) + "\" " + iconStyle+ " src=\"" + arrowHref + "\" onclick=\"treeItemToggleExpand(this, '" + treeIdJs + "', '" + itemIdJs + "')\" />");
			innerContent.append("<img style=\"position:absolute;vertical-align:middle;cursor:pointer;\" src=\"" + escapeHtml(imageHref) + "\" onclick=\"treeItemOnSelection(this, '" + treeIdJs + "', '" + itemIdJs + "')\" />");
			innerContent.append("<span class=\"treeItemText\" style=\"position:absolute;vertical-align:middle;margin-left:20px;cursor:pointer;\" onclick=\"treeItemOnSelection(this, '" + treeIdJs + "', '" + itemIdJs + "')\">" + escapeHtml(text) + "</span>");
		}
		if (treeItem.getTreeItemsSize() > 0) {
			// The nested list gets nestedActive only when the item is expanded, and it is written
			// only when the item has child items.
			innerContent.append("<ul class=\"treeItems nested" + (isExpanded?" nestedActive":"") + "\" style=\"position:relative;list-style-type:none;\" >");
			{
				for(TreeItem childTreeItem : treeItem.getTreeItems()){
					int nextLevel = level + 2;
					appendContent(innerContent, childTreeItem, nextLevel);
				}
			}
			innerContent.append("</ul>");
		}
		content.append(innerContent.toString());
		content.append("</li>");

		// Both pieces are stored even for leaves: the inner content is everything inside the li,
		// and the content is the li itself.
		treeItem.setData("figure_content", content.toString());
		treeItem.setData("figure_inner_content", innerContent.toString());
		allContent.append(content.toString());
	}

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
	 * Unlike the HTML escape, this backslash-escapes backslash, single and double quotes, newline
	 * and return for use inside a JS string literal.
	 */
	private static String escapeJs(String value) {
		if (value == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(value.length());
		for (char c : value.toCharArray()) {
			switch (c) {
			case '\\': sb.append("\\\\"); break;
			case '\'': sb.append("\\'"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	@Override
	public void updateFigure(Notification n) {
		// The input is cast to Tree, so it must still be a Tree; every call also overwrites the
		// markup stored on each item.
		Tree tree = (Tree)getInput();
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent(tree));
	}
}
