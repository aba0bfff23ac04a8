/*
 * Holds the opacity of a reference tile's grid text, 0.5 by default. Its setter passes the old and
 * new values to notifySet under a BGTILE1 feature.
 */
package org.lansarix.wwt.widgets;

import org.lansarix.wwt.widgets.features.EPackage;

/**
 * A reference tile over a background grid, showing its coordinates.
 */
public class BGTile1Ref extends WebWidget {

	protected double gridTextOpacity = 0.5;

	public BGTile1Ref(String id) {
		super(id);
	}

	public double getGridTextOpacity() {
		return gridTextOpacity;
	}

	public void setGridTextOpacity(double gridTextOpacity) {
		double old = this.gridTextOpacity;
		this.gridTextOpacity = gridTextOpacity;
		notifySet(EPackage.eINSTANCE.BGTILE1__GRID_TEXT_OPACITY, old, gridTextOpacity);
	}
}
