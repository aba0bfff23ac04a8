/*
 * Draws a menu's background as one bordered light-grey rectangle sized to the figure, with a CSS
 * filter that points to the element id glow2. updateFigure is empty, so the rectangle keeps the
 * size it was given at construction.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Rect;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Style;
import org.lansarix.wwt.widgets.Menu;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class MenuFigure extends AbstractFigure {
	protected Rect bgBorder;

	public MenuFigure(Menu model) {
		super(model);

		String menuBorderId = getId() + "__border";

		bgBorder = new Rect(0, 0, width, height);
		bgBorder.setId(menuBorderId);
		bgBorder.setStrokeWidth(1);
		bgBorder.setStrokeColor("#cccccc");
		bgBorder.setStrokeOpacity(1);
		bgBorder.setFillColor("#efefef");
		bgBorder.setFillOpacity(1);

		Style style = bgBorder.adapt(Style.class);
		// The filter is set as a style property through the Style adapter, not as an attribute.
		style.setProperty("filter", "url(#glow2)");

		add(bgBorder);
	}

	@Override
	public void updateFigure(Notification notification) {

	}

}
