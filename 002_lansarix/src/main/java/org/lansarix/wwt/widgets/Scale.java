/*
 * Holds a scale's orientation, thumb offset and value range. Only setScrollOffset calls notifySet,
 * with the old and new values.
 */
package org.lansarix.wwt.widgets;

import org.lansarix.wwt.widgets.features.EPackage;

/**
 * A scale with a thumb moved between a minimum and a maximum value.
 */
public class Scale extends WebWidget {

	/**
	 * Horizontal by default.
	 */
	protected boolean horizontal = true;
	/**
	 * Starts at 0; the setter does not keep it between minValue and maxValue.
	 */
	protected int scrollOffset;
	/**
	 * The range defaults to 0 to 100, and no setter stops the minimum from exceeding the maximum.
	 */
	protected int minValue = 0;
	protected int maxValue = 100;

	public Scale(String id) {
		super(id);
	}

	public boolean isHorizontal() {
		return horizontal;
	}

	public void setHorizontal(boolean horizontal) {
		this.horizontal = horizontal;
	}

	public int getScrollOffset() {
		return scrollOffset;
	}

	public void setScrollOffset(int scrollOffset) {
		int old = this.scrollOffset;
		this.scrollOffset = scrollOffset;
		notifySet(EPackage.eINSTANCE.SCALE__SCROLL_OFFSET, old, scrollOffset);
	}

	public int getMinValue() {
		return minValue;
	}

	public void setMinValue(int minValue) {
		this.minValue = minValue;
	}

	public int getMaxValue() {
		return maxValue;
	}

	public void setMaxValue(int maxValue) {
		this.maxValue = maxValue;
	}
}
