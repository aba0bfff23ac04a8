/*
 * Draws a context menu as one rounded rectangle sized to the figure's inherited width and height,
 * with a light grey fill at 0.95 opacity and a one-pixel grey outline.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Rect;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.ContextMenu;
import org.lansarix.wwt.widgets.render.AbstractFigure;

/**
 * Context menu figure 
 *
 */
public class ContextMenuFigure extends AbstractFigure {
	
	protected Rect menuBorder;

	public ContextMenuFigure(ContextMenu input) {
		
		super(input);
		
		String borderId = getId() + "_border";
		
		this.menuBorder = new Rect(0, 0, width, height);
		this.menuBorder.setId(borderId);
		this.menuBorder.setStrokeWidth(1);
		this.menuBorder.setStrokeColor("#cccccc");
		this.menuBorder.setStrokeOpacity(1.0);
		this.menuBorder.setFillColor("#eeeeee");
		this.menuBorder.setFillOpacity(0.95);
		this.menuBorder.setRx(5);
		this.menuBorder.setRy(5);
		
		add(this.menuBorder);
	}

	/**
	 * Does nothing on notification, so the rectangle keeps the size set at construction.
	 */
	@Override
	public void updateFigure(Notification notification) {
	}

}
