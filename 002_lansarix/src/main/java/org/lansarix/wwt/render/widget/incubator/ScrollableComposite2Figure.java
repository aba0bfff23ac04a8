/*
 * Builds a scrollable composite on a foreignObject whose XHTML content is a div with automatic
 * scrolling, sized from the inherited width and height. An inner rectangle at the composite's
 * computed size sits inside that foreignObject and serves as the container for children. The
 * foreignObject is the figure's only direct child. updateFigure resizes the border field and the
 * foreignObject to the composite's current width and height.
 */
package org.lansarix.wwt.render.widget.incubator;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.Rect;
import org.lansarix.svg.SVG;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.graphics.Point;
import org.lansarix.wwt.widgets.incubator.ScrollableComposite2;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class ScrollableComposite2Figure extends AbstractFigure {

	protected ForeignObject foreignObject;
	protected SVG innerSvg;
	protected Rect innerRect;
	protected Rect border;
	
	public ScrollableComposite2Figure(ScrollableComposite2 composite) {
		super(composite);
		
		composite.getBounds();
		// Both size hints are -1. The result's x and y size the nested SVG and the inner rect,
		// while the border uses getWidth and getHeight.
		Point size = composite.computeSize(-1, -1, false);
		
		String compositeId = composite.getId();
		String borderId = compositeId + "__border"; 
		String innerSvgId = compositeId + "__inner_svg";
		String innerRectId = compositeId + "__inner_rect";
		String htmlId = compositeId + "__html";
		String divId = compositeId + "__div";	
		
		String backgroundColor = "#ffffff";
		if (composite.getBackgroundColor() != null && !composite.getBackgroundColor().isEmpty()) {
			backgroundColor = composite.getBackgroundColor();
		}
		
		// The border of the widget.
		border = new Rect(0, 0, composite.getWidth(), composite.getHeight());
		border.setId(borderId);
		
		if (composite.getBorderWidth() > 0) {
			border.setStrokeColor("#cccccc");
			border.setStrokeWidth(composite.getBorderWidth());
			border.setStrokeOpacity(1);
		}
		border.setFillColor(backgroundColor);
		border.setFillOpacity(1);

		// The container.
		foreignObject = new ForeignObject();
		// The innerContainerId attribute records the id of the div that getHtmlContent builds.
		foreignObject.setId(htmlId); foreignObject.setAttribute("innerContainerId", divId);
		// getHtmlContent reads the inherited width and height, so it relies on the superclass
		// constructor having set them.
		foreignObject.setContent(getHtmlContent(composite));

		innerSvg = new SVG(0, 0, size.x, size.y);
		innerSvg.setId(innerSvgId);
		
		innerSvg.setViewBox(0, 0, size.x, size.y);

		// Inner rect holding the content.
		innerRect = new Rect(0, 0, size.x, size.y);
		innerRect.setId(innerRectId);
		foreignObject.add(innerRect);
		
		add(foreignObject);		
	}
	
	/**
	 * Children of the composite are placed under the inner rect.
	 */
	public Shape getContentContainerFigure() {
		return innerRect;
	}

	@Override
	public void add(Shape child) {
		super.add(child);
	}

	@Override
	public void add(Shape child, int index) {
		super.add(child, index);
	}

	public void updateFigure(Notification notification) {
		// The input must be a ScrollableComposite2, or the cast throws ClassCastException.
		ScrollableComposite2 composite = (ScrollableComposite2)getInput();
		
		// Update the border.
		border.setBounds(0, 0, composite.getWidth(), composite.getHeight());
		
		// Update the foreign object.
		foreignObject.setBounds(0, 0, composite.getWidth(), composite.getHeight());
	}

	protected String getHtmlContent(ScrollableComposite2 composite) {
		StringBuilder builder = new StringBuilder();
		
		// div
		String divId = composite.getId() + "__div";
		
		builder.append("<div xmlns=\"http://www.w3.org/1999/xhtml\" ");
		builder.append("id=\"" + divId + "\" ");
		// Sizes the div from the figure, so 300 by 200 gives width:300px; height:200px. overflow
		// auto shows a scrollbar only on an axis whose content overflows.
		builder.append("style=\"position:relative; width:" + width + "px; height:" + height + "px; overflow-x:auto; overflow-y:auto; \" >");
		
		builder.append("</div>");
		
		return builder.toString();
	}
	
}
