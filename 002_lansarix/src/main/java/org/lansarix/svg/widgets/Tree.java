package org.lansarix.svg.widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * A tree of items. The renderer draws the items only when the style has the bit 2 set, as it
 * has unless another style is given.
 */
public class Tree extends Control {

	/**
	 * 2 sets the bit the renderer needs to draw the items; a style without that bit hides them.
	 */
	protected int style = 2;
	protected List<TreeItem> rootItems = new ArrayList<TreeItem>();

	public Tree() {
	}

	public Tree(String id) {
		super(id);
	}

	public Tree(String id, int style) {
		super(id);
		this.style = style;
	}

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		// Sends no notification.
		this.style = style;
	}

	/** The top level items, in order; add to this list to fill the tree. */
	public List<TreeItem> getRootItems() {
		return rootItems;
	}
}
