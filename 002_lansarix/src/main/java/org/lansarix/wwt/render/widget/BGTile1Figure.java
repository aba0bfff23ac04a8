/*
 * Draws a background tile as four stroked lines along its edges, each stopping short of the
 * corners, with stroke settings read from the tile model. updateFigure restyles all four line
 * shapes when a grid setting changes. getNotificationScript builds matching JavaScript for opacity
 * changes and finds the lines in the page by the same ids the constructor assigned.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Line;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.wwt.widgets.BGTile1;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class BGTile1Figure extends AbstractFigure implements FigureNotificationHandler {

	protected Line line1;
	protected Line line2;
	protected Line line3;
	protected Line line4;
	protected Line lineCenter_h;
	protected Line lineCenter_v;
	
	/**
	 * Insets: horizontal edges start and end diff_h from the corners, and vertical edges diff_v.
	 * Field initializers run after super(tile) but before the constructor body, so the lines see
	 * 50 and 25.
	 */
	protected int diff_h = 50;
	protected int diff_v = 25;

	protected Rect textBorder;
	
	public BGTile1Figure(BGTile1 tile) {
		super(tile);
		
		Attributes attrs = this.adapt(Attributes.class);
		attrs.setAttribute("class", "noselect");
		
		String id = tile.getId();
		// These suffixes must match the ones looked up in getNotificationScript, or the script
		// finds no element.
		String id_line1 = id + "__line1";
		String id_line2 = id + "__line2";
		String id_line3 = id + "__line3";
		String id_line4 = id + "__line4";

		int gridWidth = tile.getGridWidth();
		double gridOpacity = tile.getGridOpacity();
		String gridColor = tile.getGridColor();
		String gridLineCap = tile.getGridLineCap();
		
		// line1
		this.line1 = new Line(0+diff_h, 0, this.width-diff_h, 0);
		this.line1.setId(id_line1);
		this.line1.setStrokeWidth(gridWidth);
		this.line1.setStrokeOpacity(gridOpacity);
		this.line1.setStrokeColor(gridColor);
		this.line1.setStrokeLineCap(gridLineCap);
		
		// line2
		this.line2 = new Line(this.width, 0+diff_v, this.width, this.height-diff_v);
		this.line2.setId(id_line2);
		this.line2.setStrokeWidth(gridWidth);
		this.line2.setStrokeOpacity(gridOpacity);
		this.line2.setStrokeColor(gridColor);
		this.line2.setStrokeLineCap(gridLineCap);
		
		// line3
		this.line3 = new Line(this.width-diff_h, this.height, 0+diff_h, this.height);
		this.line3.setId(id_line3);
		this.line3.setStrokeWidth(gridWidth);
		this.line3.setStrokeOpacity(gridOpacity);
		this.line3.setStrokeColor(gridColor);
		this.line3.setStrokeLineCap(gridLineCap);
		
		// line4
		this.line4 = new Line(0, this.height-diff_v, 0, 0+diff_v);
		this.line4.setId(id_line4);
		this.line4.setStrokeWidth(gridWidth);
		this.line4.setStrokeOpacity(gridOpacity);
		this.line4.setStrokeColor(gridColor);
		this.line4.setStrokeLineCap(gridLineCap);
		
		this.add(this.line1);
		this.add(this.line2);
		this.add(this.line3);
		this.add(this.line4);
	}
	
	public Shape getContentContainerFigure() {
		return this;
	}

	public void updateFigure(Notification notification) {
		Object feature = notification.getFeature();
		// Only the four grid features are handled, and any other feature leaves the lines
		// unchanged. Each branch rereads the value from the model rather than from the
		// notification.
		if(EPackage.eINSTANCE.BGTILE1__GRID_WIDTH.equals(feature)) {
			int gridWidth = ((BGTile1)this.getInput()).getGridWidth();
			this.line1.setStrokeWidth(gridWidth);
			this.line2.setStrokeWidth(gridWidth);
			this.line3.setStrokeWidth(gridWidth);
			this.line4.setStrokeWidth(gridWidth);
		} else if(EPackage.eINSTANCE.BGTILE1__GRID_OPACITY.equals(feature)) {
			double gridOpacity = ((BGTile1)this.getInput()).getGridOpacity();
			this.line1.setStrokeOpacity(gridOpacity);
			this.line2.setStrokeOpacity(gridOpacity);
			this.line3.setStrokeOpacity(gridOpacity);
			this.line4.setStrokeOpacity(gridOpacity);
		} else if(EPackage.eINSTANCE.BGTILE1__GRID_COLOR.equals(feature)) {
			String gridColor = ((BGTile1)this.getInput()).getGridColor();
			this.line1.setStrokeColor(gridColor);
			this.line2.setStrokeColor(gridColor);
			this.line3.setStrokeColor(gridColor);
			this.line4.setStrokeColor(gridColor);
		} else if(EPackage.eINSTANCE.BGTILE1__GRID_LINE_CAP.equals(feature)) {
			String gridLineCap = ((BGTile1)this.getInput()).getGridLineCap();
			this.line1.setStrokeLineCap(gridLineCap);
			this.line2.setStrokeLineCap(gridLineCap);
			this.line3.setStrokeLineCap(gridLineCap);
			this.line4.setStrokeLineCap(gridLineCap);
		}
	}

	public String getNotificationScript(Notification notification) {
		String ret = null;
		Feature feature = notification.getFeature();
		// Only opacity changes get a script; every other feature returns null. The script checks
		// each element before setting it, so a line missing from the page is skipped.
		if(EPackage.eINSTANCE.BGTILE1__GRID_OPACITY.equals(feature)) {
			BGTile1 input = (BGTile1)this.getInput();
			String id = input.getId();
			double gridOpacity = input.getGridOpacity();

			ret = "";
			ret += "  let _line1 = document.getElementById('"+id+"__line1');";
			ret += "  let _line2 = document.getElementById('"+id+"__line2');";
			ret += "  let _line3 = document.getElementById('"+id+"__line3');";
			ret += "  let _line4 = document.getElementById('"+id+"__line4');";
			
			// gridOpacity is concatenated as a Java double, so 0.5 gives stroke-opacity 0.5.
			ret += "  if(_line1) { _line1.setAttributeNS(null, \"stroke-opacity\", "+gridOpacity+"); }";
			ret += "  if(_line2) { _line2.setAttributeNS(null, \"stroke-opacity\", "+gridOpacity+"); }";
			ret += "  if(_line3) { _line3.setAttributeNS(null, \"stroke-opacity\", "+gridOpacity+"); }";
			ret += "  if(_line4) { _line4.setAttributeNS(null, \"stroke-opacity\", "+gridOpacity+"); }";
		}
		
		return ret;
	}
}
