/*
 * Draws a background tile as a faint outline whose four edges stop short of the corners, a small
 * cross at its centre and a rounded label showing the tile's coordinates and display level. The
 * constructor builds every shape once from the inherited width and height, and updateFigure leaves
 * them unchanged. When the widget's activated feature changes, getNotificationScript returns a
 * browser script that looks up an element by the tile id plus "_rect" and sets its stroke
 * attributes, so the client view changes without rebuilding the figure.
 */
package org.lansarix.wwt.render.widget.incubator;

import org.lansarix.svg.Line;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.Text;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.util.ColorConstants;
import org.lansarix.svg.util.SVGConstants;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.incubator.BGTile2;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class BGTile2Figure extends AbstractFigure implements FigureNotificationHandler {
	
	/**
	 * Horizontal inset: the top and bottom edges start and stop this far from each corner, so with
	 * width 256 they span x = 50 to 206.
	 */
	protected int diff_h = 50;
	/**
	 * Vertical inset, used the same way by the left and right edges; with height 256 they span y =
	 * 25 to 231.
	 */
	protected int diff_v = 25;
	
	/**
	 * The four edge lines share these stroke defaults; the centre cross reuses only the colour and
	 * the line cap.
	 */
	protected int strokeWidth = 1;
	protected double strokeOpacity = 0.15;
	protected String strokeColor = "#dad9d9";
	protected String strokeLineCap = SVGConstants.LINE_CAP__ROUND;
	
	protected Line line1;
	protected Line line2;
	protected Line line3;
	protected Line line4;
	
	protected Line lineCenter_h;
	protected Line lineCenter_v;
	
	protected Text text;
	protected Rect textBorder;
	
	public BGTile2Figure(BGTile2 bgTile) {
		super(bgTile);
		
		// Sets the noselect CSS class on the figure's own element rather than on each child shape.
		Attributes attributes = adapt(Attributes.class);
		attributes.setAttribute("class", "noselect");
		
		// Edges read width and height, so the superclass constructor must already have set them
		// from the widget. They run clockwise from the top edge.
		line1 = new Line(diff_h, 0, width-diff_h, 0);
		line1.setStrokeWidth(strokeWidth);
		line1.setStrokeOpacity(strokeOpacity);
		line1.setStrokeColor(strokeColor);
		line1.setStrokeLineCap(strokeLineCap);
		
		line2 = new Line(width, 0+diff_v, width, height-diff_v);
		line2.setStrokeWidth(strokeWidth);
		line2.setStrokeOpacity(strokeOpacity);
		line2.setStrokeColor(strokeColor);
		line2.setStrokeLineCap(strokeLineCap);

		line3 = new Line(width-diff_h, height, 0+diff_h, height);
		line3.setStrokeWidth(strokeWidth);
		line3.setStrokeOpacity(strokeOpacity);
		line3.setStrokeColor(strokeColor);
		line3.setStrokeLineCap(strokeLineCap);
		
		line4 = new Line(0, height-diff_v, 0, 0+diff_v);
		line4.setStrokeWidth(strokeWidth);
		line4.setStrokeOpacity(strokeOpacity);
		line4.setStrokeColor(strokeColor);
		line4.setStrokeLineCap(strokeLineCap);
		
		// Centre cross made of two 10-unit strokes through (width/2, height/2). With integer sizes
		// the division truncates, so a 255-wide tile centres at 127.
		lineCenter_h = new Line(width/2 - 5, height/2, width/2 + 5, height/2);
		lineCenter_h.setStrokeWidth(2);
		lineCenter_h.setStrokeOpacity(0.3);
		lineCenter_h.setStrokeColor(strokeColor);
		lineCenter_h.setStrokeLineCap(strokeLineCap);
		
		lineCenter_v = new Line(width/2, height/2 - 5, width/2, height/2 + 5);
		lineCenter_v.setStrokeWidth(2);
		lineCenter_v.setStrokeOpacity(0.3);
		lineCenter_v.setStrokeColor(strokeColor);
		lineCenter_v.setStrokeLineCap(strokeLineCap);
		
		// The label box spans x -25..25 and y -9..10 around the figure origin at its top-left, not
		// around the tile centre.
		textBorder = new Rect(-25, -9, 50, 19);
		textBorder.setStrokeWidth(1);
		textBorder.setStrokeColor("#62C5EA");
		textBorder.setStrokeOpacity(0.15);
		
		textBorder.setFillColor("#6EAEB2");
		textBorder.setFillOpacity(0.15);
		textBorder.setRx(3);
		textBorder.setRy(3);
		
		text = new Text(0, 0, -14, 4);
		text.setFillColor(ColorConstants.LIGHT_GREY_LITERAL);
		Attributes textAttrs = text.adapt(Attributes.class);
		textAttrs.setAttribute("font-size", "11");
		
		// The label reads x/1000, the negated y/1000 and the display level. With integer
		// coordinates both divisions truncate, so x = 2500 and y = -3000 give "2,3,level".
		String content = "" + bgTile.getX()/1000
							+ "," 
							+ (-1*bgTile.getY()/1000)
							+ "," 
							+ bgTile.getDisplay().getLevel();
		text.setText(content);
		
 		// Add order is paint order: the edges and the cross first, then the box before the text so
 		// the text draws on top.
 		add(line1);
 		add(line2);
 		add(line3);
 		add(line4);
 		add(lineCenter_h);
 		add(lineCenter_v);
 		add(textBorder);
 		add(text);
	}

	/**
	 * Child content goes directly into this figure, beside the tile's own shapes.
	 */
	public Shape getContentContainerFigure() {
		return this;
	}
	
	/**
	 * Empty, so later changes to the tile's position or level never reach the label built in the
	 * constructor.
	 */
	public void updateFigure(Notification notification) {
	}

	/**
	 * Returns null for any feature other than activated.
	 */
	public String getNotificationScript(Notification notification) {
		String script = null;
		
		Feature feature = notification.getFeature();

		if (EPackage.eINSTANCE.WEB_WIDGET__ACTIVATED.equals(feature)) {
			BGTile2 tile = (BGTile2) getInput();
			// The target id is the tile id plus "_rect". The if (_tFE) guard makes the script do
			// nothing when no such element is in the page.
			String elementId = tile.getId()+"_rect";
			boolean activated = tile.isActivated();

			script = "";
			script += "var _tFE = document.getElementById(\"" + elementId +"\");";
			
			if (activated) {
				script += "if (_tFE) {_tFE.setAttributeNS(null, \"stroke-width\", 1); _tFE.setAttributeNS(null, \"stroke\", \"#d6d6d6\");}";
			} else {
				script += "if (_tFE) {_tFE.setAttributeNS(null, \"stroke-width\", 1); _tFE.setAttributeNS(null, \"stroke\", \"#d6d6d6\");}";
			}
		}

		return script;
	}
	
}
