package org.lansarix.wwt.widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree of items.
 */
public class Tree extends WebWidget {

	protected List<TreeItem> rootItems = new ArrayList<TreeItem>();

	public Tree(String id) {
		super(id);
	}

	public List<TreeItem> getRootItems() {
		return rootItems;
	}

	/** Adds a root item and makes this tree its tree. */
	public void addRootItem(TreeItem item) {
		// Only items added to this item afterwards inherit this tree; items added before keep the
		// tree they had.
		item.setTree(this);
		rootItems.add(item);
	}
}
