/*
 * Wraps a TabFolder as a control figure that adds no child shapes and does nothing on update.
 */
package org.lansarix.svg.render.widget;

import org.lansarix.svg.widgets.TabFolder;

public class TabFolderFigure extends AbstractControlFigure {

	public TabFolderFigure(TabFolder tabFolder) {
		super(tabFolder);

	}

	public void updateFigure() {

	}
}
