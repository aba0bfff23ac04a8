package org.lansarix.wwt.widgets;

import java.util.ArrayList;
import java.util.List;

import org.lansarix.svg.graphics.Rectangle;

/**
 * A composite of tab pages, one shown at a time: each page is the control of a tab item.
 */
public class TabComposite extends Composite {

	protected List<TabItem> items = new ArrayList<TabItem>();
	protected TabItem selectedTabItem;

	public TabComposite(String id) {
		super(id);
	}

	public List<TabItem> getItems() {
		return items;
	}

	public int getItemCount() {
		return items.size();
	}

	/** Adds the tab; its control, when set, becomes a child of this composite. */
	public void addItem(TabItem item) {
		// The parent is set first, so setControl below can add the page to this composite.
		item.parent = this;
		items.add(item);
		if (item.getControl() != null) {
			// Calls setControl again with the same control to attach a page given before the tab
			// was added.
			item.setControl(item.getControl());
		}
	}

	public TabItem getSelectedTabItem() {
		return selectedTabItem;
	}

	public void setSelectedTabItem(TabItem selectedTabItem) {
		this.selectedTabItem = selectedTabItem;
	}

	/** The area of the pages, below the tabs and inside the border. */
	public Rectangle getContentArea() {
		// Insets of 10 at left and right, 30 for the tabs at the top and 5 at the bottom: 200 by
		// 100 gives 10, 30, 180, 65.
		return new Rectangle(10, 30, getWidth() - 20, getHeight() - 35);
	}
}
