package org.lansarix.svg.widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * An item of a tree, with child items. Its data may be a file, whose path then names the item.
 */
public class TreeItem {

	protected String text = "";
	protected String image;
	protected Object data;
	/**
	 * A new item is collapsed, with no children, and a null image and null data.
	 */
	protected boolean expanded;
	protected List<TreeItem> items = new ArrayList<TreeItem>();

	public TreeItem() {
	}

	public TreeItem(String text) {
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public Object getData() {
		return data;
	}

	/**
	 * Any object is accepted; only a file gives the item its name from its path.
	 */
	public void setData(Object data) {
		this.data = data;
	}

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		// Neither this nor any other setter here sends a notification.
		this.expanded = expanded;
	}

	/** The child items, in order; add to this list to fill the item. */
	public List<TreeItem> getItems() {
		return items;
	}
}
