/*
 * Draws a scrollable composite as a filled border rectangle with a nested SVG above it, which
 * serves as the container for child content. The constructor first asks the composite to compute
 * its size at its current width, then sizes both shapes from its width and height. updateFigure
 * resizes both shapes on the server side. When the bounds feature changes, getNotificationScript
 * produces a browser script that applies the new size to the same two elements by id.
 */
package org.lansarix.wwt.render.widget.incubator;

import org.lansarix.svg.Rect;
import org.lansarix.svg.SVG;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Style;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.Composite;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.incubator.ScrollableComposite1;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class ScrollableComposite1Figure extends AbstractFigure implements FigureNotificationHandler {

	protected SVG innerSvg;
	protected Rect innerRect;
	protected Rect border;
	
	public ScrollableComposite1Figure(ScrollableComposite1 composite) {
		super(composite);
		
		String compositeId = composite.getId();
		// getNotificationScript rebuilds these same id suffixes, so the two places must stay in
		// step.
		String borderId = compositeId + "__border"; 
		String innerSvgId = compositeId + "__inner_svg";
		
		// Runs before getWidth and getHeight are read below, so any size it sets is picked up by
		// the shapes.
		composite.computeSize(composite.getWidth(), -1, false);
		
		String backgroundColor = "#ffffff";
		// Falls back to white when the colour is null or empty.
		if (composite.getBackgroundColor() != null && !composite.getBackgroundColor().isEmpty()) {
			backgroundColor = composite.getBackgroundColor();
		}
		
		// The border of the widget.
		border = new Rect(0, 0, composite.getWidth(), composite.getHeight());
		border.setId(borderId);
		
		// A stroke is set only for a positive border width; at zero or below, the rectangle gets
		// no explicit stroke.
		if (composite.getBorderWidth() > 0) {
			border.setStrokeColor("#cccccc");
			border.setStrokeWidth(composite.getBorderWidth());
			border.setStrokeOpacity(1);
		}
		border.setFillColor(backgroundColor);
		border.setFillOpacity(1);

		// The container.
		innerSvg = new SVG(0, 0, composite.getWidth(), composite.getHeight());
		innerSvg.setId(innerSvgId);
		innerSvg.setOverflow("auto");
		
		// The viewBox equals the element size, so one user unit maps to one unit of the element's
		// width and height.
		innerSvg.setViewBox(0, 0, composite.getWidth(), composite.getHeight());
		Style style = innerSvg.adapt(Style.class);

		// The border goes first so the inner SVG draws above it.
		add(border);
		add(innerSvg);
	}
	
	/**
	 * Children of the composite are placed in the nested SVG, not in the figure itself.
	 */
	public Shape getContentContainerFigure() {
		return innerSvg;
	}

	public void updateFigure(Notification notification) {
		// The input must be a Composite, or the cast throws ClassCastException.
		Composite composite = (Composite)getInput();
		
		// Update the border.
		border.setBounds(0, 0, composite.getWidth(), composite.getHeight());
		
		// Update the inner svg.
		innerSvg.setBounds(0, 0, composite.getWidth(), composite.getHeight());
	}

	public String getNotificationScript(Notification notification) {
		String script = null;
		
		Feature feature = notification.getFeature();

		// Returns null for any other feature.
		if (EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)) {
			ScrollableComposite1 scrollableComposite = (ScrollableComposite1) getInput();
			
			String borderId = scrollableComposite.getId() + "__border";
			String innerSvgId = scrollableComposite.getId() + "__inner_svg";
			
			Rectangle r = scrollableComposite.getBounds();
			
			script = "";			
			
			script += "var _elem0 = document.getElementById('"+borderId+"');";
			// The size comes from getBounds and is written as CSS pixels. The if guard skips
			// elements missing from the page.
			script += "if(_elem0) { _elem0.style.width='"+r.getWidth()+"px'; _elem0.style.height='"+r.getHeight()+"px'; }";
			
			script += "var _elem1 = document.getElementById('"+innerSvgId+"');";
			script += "if(_elem1) { _elem1.style.width='"+r.getWidth()+"px'; _elem1.style.height='"+r.getHeight()+"px'; }";
		}
		
		return script;
	}
	
}
