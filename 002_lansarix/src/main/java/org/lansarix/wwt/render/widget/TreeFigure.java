/*
 * Renders a tree widget as XHTML inside an SVG foreignObject, sized to the figure's width and
 * height. The constructor and updateFigure both rebuild the whole markup through getHtmlContent.
 * That method walks the root items and calls appendContent, which writes one row per item and
 * recurses depth-first only into expanded items, so rows come out in display order. Each row gets
 * ids derived from its item id and click handlers that pass the tree and item ids. Each row's
 * markup is also stored on its item under DATA__FIGURE_CONTENT.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.Tree;
import org.lansarix.wwt.widgets.TreeItem;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class TreeFigure extends AbstractFigure {
	public static int ROW_HEIGHT = 18;
	public static int COL_WIDTH = 17;
	public static String DATA__FIGURE_CONTENT = "figure_content";
	
	protected ForeignObject foreignObject = new ForeignObject();	

	public TreeFigure(Tree tree) {
		super(tree);
			
		// The foreignObject id is the figure id plus "_html", so it differs from the figure's own
		// id.
		foreignObject.setId(getId() + "_html");
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent(tree));
		add(foreignObject);
	}

	/**
	 * Builds the XHTML markup of the whole tree, including all expanded items.
	 */
	protected String getHtmlContent(Tree tree) {
		String treeId = tree.getId();
		String treeDivId = treeId + "_tree";		
		String lastDivId = treeId + "_last";
		String divStyle = "position:relative; background-color:#ffffff; width:" + width + "px; height:" + height + "px; ";
		StringBuilder content = new StringBuilder();
		// The outer div carries the tree-level click handler, and the item rows are appended
		// inside it.
		content.append("<div xmlns=\"http://www.w3.org/1999/xhtml\" id=\"" + treeDivId + "\" style=\"" + divStyle + "\" onclick=\"onTreeSelection(event, this, '" + treeId + "')\" >");
		
		// A null root list yields only the empty container and the trailing span.
		if (tree.getRootItems() != null) {
			for(TreeItem rootTreeItem : tree.getRootItems()) {
				appendContent(content, rootTreeItem, 0);
			}
		}
		// This empty zero-size span, with id treeId + "_last", always follows the last row.
		content.append(" <span id=\"" + lastDivId + "\" style=\"width:0px; height:0px; \">");
		content.append(" </span>");
		content.append("</div>");

		return content.toString();
	}
	
	protected void appendContent(StringBuilder allContent, TreeItem treeItem, int level) {
		String treeId = treeItem.getTree().getId();

		String treeItemId = treeItem.getId();
		String panelId = treeItemId + "__panel";
		String arrowIconId = treeItemId + "__arrow";
		String imageIconId = treeItemId + "__image";
		String textId = treeItemId + "__text";

		String text = treeItem.getText();		
		boolean isExpanded = treeItem.isExpanded();
		boolean hasUnloadedChildren = treeItem.hasUnloadedChildren();
		boolean isSelected = treeItem.isSelected();

		// The right arrow is the default; an expanded item switches to the down arrow.
		String arrowHref = "./images/16x16/right_arrow_08.png";
		if (isExpanded)
			arrowHref = "./images/16x16/down_arrow_08.png";		
		// collapsed items without children to load get no arrow
		if (!isExpanded && !hasUnloadedChildren)
			arrowHref = "";
		
		String imageHref = treeItem.getImageHref();
		if (imageHref == null)
			imageHref =  "./images/16x16/folder.png";
		
		// Indentation comes from the item's column, not from the recursion level; for example,
		// column 2 gives 2 * 17 = 34px.
		int paddingLeft = treeItem.getCol()*COL_WIDTH;
		
		String bgColorCode = "";
		String textColorCode = "";		
		// The colours stay empty unless the item is selected, so unselected rows get no background
		// rule and an empty text colour.
		if (isSelected) {
			bgColorCode = "#0063E1";
			textColorCode = "#ffffff";
		}		
		
		String treeItemStyle = "width:100%; height:18px; left:0px; ";
		
		treeItemStyle += "margin-bottom:1px; ";
		if (bgColorCode != null && !bgColorCode.isEmpty())
			treeItemStyle += "background-color:" + bgColorCode + "; ";
		
		StringBuilder content = new StringBuilder();

		content.append("<div id=\"" + treeItemId + "\" expanded=\"" + isExpanded + "\" style=\"" + treeItemStyle + "\" onclick=\"onTreeItemSelection(event, this, '" + treeId + "', '" + treeItemId + "')\" ondblclick=\"onDoubleClick(event, this, '" + treeId + "', '" + treeItemId + "')\" >");		
		content.append("  <div id=\"" + panelId + "\" style=\"display:flex; padding-left:" + paddingLeft + "px; \">");
				
		content.append("    <div style=\"display:flex; height:16px; align-items:center; padding-right:0px; padding-bottom:0px; \">");
		content.append("      <span id=\"" + arrowIconId + "\" style=\"cursor:pointer; display:inline; width:16px; height:16px; background:url('" + arrowHref + "'); background-repeat: no-repeat; background-size: 9px 9px; background-position: 4px 4px; \" onclick=\"treeItemToggleExpand('" + treeId + "', '" + treeItemId + "', true)\" />");
		content.append("    </div>");
		
	    content.append("    <div style=\"display:flex; height:16px; align-items:center; padding-right:2px; padding-bottom:0px; \">");
		content.append("      <span id=\"" + imageIconId + "\" style=\"cursor:pointer; display: inline; width:16px; height:16px; background:url('" + imageHref + "'); background-size:16px 16px; \" />");
		content.append("    </div>");
		
		// The label is escaped here because it is placed between tags and could otherwise inject
		// markup.
		content.append("    <div id=\"" + textId + "\" style=\"display:flex; cursor:pointer; user-select:none; white-space:nowrap; text-overflow:ellipsis; font-size: 12px; color:" + textColorCode + "; \" >" + escapeHtml(text) + "</div>");
		content.append("  </div>");
		content.append("</div>");
		
		allContent.append(content.toString());
		// The item keeps only its own row markup, without its children's rows.
		treeItem.setData(DATA__FIGURE_CONTENT, content.toString());
		
		// Collapsed items emit no rows for their descendants, even if those descendants are
		// loaded.
		if(isExpanded) {
			int nextLevel = level + 1;
			for(TreeItem childTreeItem : treeItem.getTreeItems()) {
				appendContent(allContent, childTreeItem, nextLevel);
			}
		}		
	}

	/**
	 * Escapes markup characters so item text is shown as plain text.
	 */
	protected static String escapeHtml(String value) {
		// An item without text gets an empty label.
		if (value == null)
			return "";
		// "&" is replaced first so the entities added by later replacements are not escaped again;
		// for example, "a<b" becomes "a&lt;b", not "a&amp;lt;b".
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	
	@Override
	public void updateFigure(Notification notification) {
		// The input is assumed to be a Tree, and the notification's contents are not consulted;
		// the width, height and full markup are rebuilt on every update.
		Tree tree = (Tree) getInput();
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent(tree));
	}		
	
}
