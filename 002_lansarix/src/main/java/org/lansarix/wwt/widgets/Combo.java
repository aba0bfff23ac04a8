/*
 * Keeps a combo's items in insertion order, with the selected index held apart. addItem appends,
 * and no method here notifies.
 */
package org.lansarix.wwt.widgets;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop down list of items with a selected one.
 */
public class Combo extends WebWidget {

	/**
	 * -1 means nothing is selected; setSelectedIndex does not check the index against the item
	 * count.
	 */
	protected int selectedIndex = -1;

	protected List<ComboItem> comboItems = new ArrayList<ComboItem>();

	public Combo(String id) {
		super(id);
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	/**
	 * Returns the live list, so changes made through it also change getItemCount.
	 */
	public List<ComboItem> getComboItems() {
		return comboItems;
	}

	public int getItemCount() {
		return comboItems.size();
	}

	public void addItem(ComboItem item) {
		comboItems.add(item);
	}
}
