package org.lansarix.wwt.widgets.incubator;

import org.lansarix.wwt.widgets.WebWidget;

/**
 * Incubator: a background tile showing its coordinates and its display's level.
 */
public class BGTile2 extends WebWidget {

	/**
	 * No state of its own; everything comes from WebWidget.
	 */
	public BGTile2(String id) {
		super(id);
	}
}
