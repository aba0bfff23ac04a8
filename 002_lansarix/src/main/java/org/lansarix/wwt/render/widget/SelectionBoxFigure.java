/*
 * Draws a selection box as a single rectangle with the widget's stroke and fill colors at partial
 * opacity. The constructor creates it with zero size, and updateFigure later stretches it to the
 * widget's width and height.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Rect;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.SelectionBox;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class SelectionBoxFigure extends AbstractFigure {

	protected Rect border;
	
	public SelectionBoxFigure(SelectionBox selectionBox) {
		super(selectionBox);
		
		String widgetId = selectionBox.getId();
		String borderId = widgetId + "__selection_border";
		String borderColor = selectionBox.getBorderColor();
		String borderBgColor = selectionBox.getBorderBgColor();
		
		border = new Rect(0, 0, 0, 0);
		border.setId(borderId);
		border.setStrokeColor(borderColor);
		border.setStrokeOpacity(0.8);
		border.setStrokeWidth(1);
		border.setFillColor(borderBgColor);
		border.setFillOpacity(0.5);

		add(border);
	}

	@Override
	public void updateFigure(Notification notification) {
		SelectionBox selectionBox = (SelectionBox) getInput();
		
		Rectangle bounds = selectionBox.getBounds();
		// The rectangle stays at 0,0 of the figure, so only width and height are taken from the
		// bounds; the bounds' x and y are not used here.
		border.setBounds(0, 0, bounds.width, bounds.height);
	}

}
