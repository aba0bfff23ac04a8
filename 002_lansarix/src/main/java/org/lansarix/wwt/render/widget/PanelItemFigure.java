/*
 * Copies a panel item's model bounds, both position and size, onto the figure on every update; it
 * creates no child shapes of its own.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.PanelItem;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class PanelItemFigure extends AbstractFigure {

	public PanelItemFigure(PanelItem model) {
		super(model);
	}

	@Override
	public void updateFigure(Notification notification) {
		PanelItem model = (PanelItem) getInput();
		Rectangle bounds = model.getBounds();
		// The whole rectangle is taken from the model, so the figure moves as well as resizes.
		setBounds(bounds.getX(), bounds.getY(), bounds.getWidth(), bounds.getHeight());
	}

}
