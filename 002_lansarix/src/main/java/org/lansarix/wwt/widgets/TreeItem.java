/*
 * Holds one node of a tree: id, text, image link, expansion, selection, a flag for children not
 * yet loaded, child nodes, its tree and extra values by key. Children take their tree and depth
 * from this item when they are added, so build the tree from the root down.
 */
package org.lansarix.wwt.widgets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An item of a tree, with child items and keyed data.
 */
public class TreeItem {

	protected String id;
	protected String text;
	protected String imageHref;
	protected boolean expanded;
	protected boolean unloadedChildren;
	protected boolean selected;
	/**
	 * Depth below the roots. Root items keep the default 0, as Tree.addRootItem sets only the
	 * tree; a root's child gets 1, and its child gets 2.
	 */
	protected int col;
	protected Tree tree;

	protected List<TreeItem> treeItems = new ArrayList<TreeItem>();
	protected Map<String, Object> dataMap = new HashMap<String, Object>();

	public TreeItem(String id, String text) {
		this.id = id;
		this.text = text;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImageHref() {
		return imageHref;
	}

	public void setImageHref(String imageHref) {
		this.imageHref = imageHref;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public boolean hasUnloadedChildren() {
		return unloadedChildren;
	}

	public void setUnloadedChildren(boolean unloadedChildren) {
		this.unloadedChildren = unloadedChildren;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public int getCol() {
		return col;
	}

	public void setCol(int col) {
		this.col = col;
	}

	public Tree getTree() {
		return tree;
	}

	public void setTree(Tree tree) {
		this.tree = tree;
	}

	/**
	 * The live list; adding to it directly skips the tree and column that addTreeItem sets.
	 */
	public List<TreeItem> getTreeItems() {
		return treeItems;
	}

	public int getTreeItemsSize() {
		return treeItems.size();
	}

	/** Adds a child item, one column further in, in the same tree. */
	public void addTreeItem(TreeItem item) {
		// Copied at this call only: a child added while this item has no tree keeps null, and the
		// child's own children keep their column.
		item.setTree(tree);
		item.setCol(col + 1);
		treeItems.add(item);
	}

	public Object getData(String key) {
		return dataMap.get(key);
	}

	public void setData(String key, Object value) {
		dataMap.put(key, value);
	}
}
