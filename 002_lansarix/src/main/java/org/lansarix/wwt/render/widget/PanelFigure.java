/*
 * Keeps a panel figure's width and height equal to the model's on every update; the figure adds no
 * child shapes of its own.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.Panel;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class PanelFigure extends AbstractFigure {

	public PanelFigure(Panel model) {
		super(model);
	}

	@Override
	public void updateFigure(Notification notification) {
		Panel model = (Panel) getInput();
		// These locals hide the inherited width and height fields inside this method.
		int width = model.getWidth();
		int height = model.getHeight();

		setWidth(width);
		setHeight(height);
	}

}
