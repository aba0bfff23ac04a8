/*
 * Holds one node of the incubator tree: text, image, expansion flag, an arbitrary data object and
 * child nodes.
 */
package org.lansarix.wwt.widgets.incubator;

import java.util.ArrayList;
import java.util.List;

/**
 * Incubator: an item of a Tree0; a java.io.File as data gives the node id.
 */
public class TreeItem0 {

	protected String text;
	protected String image;
	protected boolean expanded;
	/**
	 * Any object; null until setData.
	 */
	protected Object data;

	/**
	 * Exposed live through getItems, which is the only way to add children; unlike TreeItem,
	 * nothing tracks a tree or depth.
	 */
	protected List<TreeItem0> items = new ArrayList<TreeItem0>();

	public TreeItem0(String text) {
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

	public boolean isExpanded() {
		return expanded;
	}

	public void setExpanded(boolean expanded) {
		this.expanded = expanded;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}

	public List<TreeItem0> getItems() {
		return items;
	}
}
