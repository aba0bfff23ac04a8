/*
 * Holds the grid settings of a background tile: cell width, line opacity, colour and line cap.
 * Each setter keeps the old value, stores the new one, then passes the feature with the old and
 * new values to notifySet.
 */
package org.lansarix.wwt.widgets;

import org.lansarix.wwt.widgets.features.EPackage;

/**
 * A background tile drawn as a grid.
 */
public class BGTile1 extends WebWidget {

	/**
	 * Grid width defaults to 100.
	 */
	protected int gridWidth = 100;
	/**
	 * A fraction, 0.3 by default; no setter clamps it to the range 0 to 1.
	 */
	protected double gridOpacity = 0.3;
	protected String gridColor = "#ffffff";
	/**
	 * The line cap name is stored as given and defaults to round.
	 */
	protected String gridLineCap = "round";

	public BGTile1(String id) {
		super(id);
	}

	public int getGridWidth() {
		return gridWidth;
	}

	public void setGridWidth(int gridWidth) {
		// The old value is read before the field changes, so the notification can carry both
		// values.
		int old = this.gridWidth;
		this.gridWidth = gridWidth;
		notifySet(EPackage.eINSTANCE.BGTILE1__GRID_WIDTH, old, gridWidth);
	}

	public double getGridOpacity() {
		return gridOpacity;
	}

	public void setGridOpacity(double gridOpacity) {
		double old = this.gridOpacity;
		this.gridOpacity = gridOpacity;
		notifySet(EPackage.eINSTANCE.BGTILE1__GRID_OPACITY, old, gridOpacity);
	}

	public String getGridColor() {
		return gridColor;
	}

	public void setGridColor(String gridColor) {
		String old = this.gridColor;
		this.gridColor = gridColor;
		notifySet(EPackage.eINSTANCE.BGTILE1__GRID_COLOR, old, gridColor);
	}

	public String getGridLineCap() {
		return gridLineCap;
	}

	public void setGridLineCap(String gridLineCap) {
		String old = this.gridLineCap;
		this.gridLineCap = gridLineCap;
		notifySet(EPackage.eINSTANCE.BGTILE1__GRID_LINE_CAP, old, gridLineCap);
	}
}
