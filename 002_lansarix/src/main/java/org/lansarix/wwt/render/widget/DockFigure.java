/*
 * Renders a Dock widget as a filled, bordered rectangle with a group on top that holds the dock's
 * child figures, both sized to the widget's bounds in local coordinates. Child figures go into the
 * group through getContentContainerFigure, and updateFigure resizes both shapes on a bounds change
 * or a full refresh.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Group;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.Dock;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class DockFigure extends AbstractFigure {
	protected Rect border ;
	protected Group contentContainer ;
	
	public DockFigure(Dock dock) {
		super(dock);
		
		String widgetId = dock.getId() ;
		String borderId = widgetId+"__border" ;
		String contentsId = widgetId+"__contents" ;
		
		Rectangle bounds = dock.getBounds() ;
		
		//-----------------------
		// create border rectangle
		//-----------------------
		border = new Rect(0, 0, bounds.width, bounds.height) ;
		border.setId(borderId);
		border.setStrokeWidth(1);
		border.setStrokeColor("#FBFBF3");
		border.setStrokeOpacity(1);
		border.setFillColor("#EBEBE3");
		border.setFillOpacity(1);
		
		// Added after the border, so child figures placed in this group paint above the
		// background.
		contentContainer = new Group(0, 0, bounds.width, bounds.height) ;
		contentContainer.setId(contentsId) ;
		
		this.add(border);
		this.add(contentContainer);
	}

	@Override
	public void setBounds(Rectangle bounds) {
		super.setBounds(bounds);
	}

	@Override
	public Shape getContentContainerFigure() {
		return contentContainer ;
	}

	@Override
	public void updateFigure(Notification notification) {
		Dock dock = (Dock) getInput() ;

		Feature feature = notification!=null ? notification.getFeature() : null ;		
		
		// A null notification means a full refresh; border and contentContainer take the new size.
		if(notification == null 
				|| EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)){
			// Both shapes stay at origin 0,0 because they are positioned relative to this figure;
			// only width and height follow the dock.
			Rectangle bounds = dock.getBounds() ;
			border.setBounds(0, 0, bounds.width, bounds.height);
			contentContainer.setBounds(0, 0, bounds.width, bounds.height);
		}
	}
}
