package org.lansarix.svg.widgets;

import java.util.ArrayList;
import java.util.List;

import org.lansarix.svg.widgets.features.EPackage;

/**
 * A drop-down list of items, one of which may be selected (-1: none).
 */
public class Combo extends Control {

	protected List<ComboItem> comboItems = new ArrayList<ComboItem>();
	/**
	 * -1 means that no item is selected, which is also the state of an empty combo.
	 */
	protected int selectedIndex = -1;

	public Combo() {
	}

	public Combo(String id) {
		super(id);
	}

	/** The items, in order; add to this list to fill the combo. */
	public List<ComboItem> getComboItems() {
		// Changing this list sends no notification.
		return comboItems;
	}

	public int getItemCount() {
		return comboItems.size();
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	/**
	 * The index is not checked against getItemCount; any int is stored and notified.
	 */
	public void setSelectedIndex(int selectedIndex) {
		int oldSelectedIndex = this.selectedIndex;
		this.selectedIndex = selectedIndex;
		notifySet(EPackage.eINSTANCE.COMBO__SELECTED_INDEX, oldSelectedIndex, selectedIndex);
	}
}
