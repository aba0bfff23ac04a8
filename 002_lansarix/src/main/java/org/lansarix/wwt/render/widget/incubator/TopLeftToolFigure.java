/*
 * Draws two small grey text lines at the top left. The first is the display's view box origin as
 * (x, y), read once at construction; the second is the fixed placeholder "(*, *)". updateFigure
 * does nothing, so the server side never refreshes either text. Each text gets an id of the tool
 * id plus "_text1" or "_text2".
 */
package org.lansarix.wwt.render.widget.incubator;

import org.lansarix.svg.Shape;
import org.lansarix.svg.Text;
import org.lansarix.svg.ViewBox;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.util.ColorConstants;
import org.lansarix.wwt.widgets.incubator.TopLeftTool;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class TopLeftToolFigure extends AbstractFigure {
	
	protected Text viewBoxText;
	protected Text screenSizeText;
	
	public TopLeftToolFigure(TopLeftTool topLeftTool) {
		super(topLeftTool);
		
		Attributes attributes = adapt(Attributes.class);
		attributes.setAttribute("class", "noselect");
		
		ViewBox viewBox = topLeftTool.getDisplay().getViewBox();
		
		viewBoxText = new Text(0, 0, 3, 13);
		viewBoxText.setId(topLeftTool.getId() + "_text1");
		viewBoxText.setText("("+viewBox.getX()+", "+viewBox.getY()+")");
		viewBoxText.setFillColor(ColorConstants.LIGHT_GREY_LITERAL);
		
		screenSizeText = new Text(0, 13, 3, 13);
		screenSizeText.setId(topLeftTool.getId() + "_text2");
		screenSizeText.setText("(*, *)");
		screenSizeText.setFillColor(ColorConstants.LIGHT_GREY_LITERAL);
		
		this.add(viewBoxText);
		this.add(screenSizeText);
	}

	/**
	 * Child content goes directly into this figure, beside the two texts.
	 */
	public Shape getContentContainerFigure() {
		return this;
	}
	
	public void updateFigure(Notification notification) {
	}

}
