package org.lansarix.wwt.widgets.incubator;

import java.util.ArrayList;
import java.util.List;
import org.lansarix.wwt.widgets.WebWidget;

/**
 * Incubator: a tree rendered by a client side tree view; style 2 emits its markup.
 */
public class Tree0 extends WebWidget {

	protected List<TreeItem0> rootItems = new ArrayList<TreeItem0>();

	public Tree0(String id) {
		super(id);
	}

	/**
	 * The live list. Root items go into it directly, and no back reference to the tree is set.
	 */
	public List<TreeItem0> getRootItems() {
		return rootItems;
	}
}
