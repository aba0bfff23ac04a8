/*
 * Renders a DefinitionsCtrl widget as an SVG definitions element that takes the widget's id and
 * holds its child figures directly. Notifications and the post-create hook do nothing, so after
 * construction the figure changes only when children are added.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Definitions;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.DefinitionsCtrl;
import org.lansarix.wwt.widgets.WebWidget;
import org.lansarix.wwt.widgets.render.FigureUpdateHandler;

public class DefinitionsCtrlFigure extends Definitions implements FigureUpdateHandler {
	
	public DefinitionsCtrlFigure(DefinitionsCtrl defctrl) {
		super() ;
		
		super.id = defctrl.getId() ;
	}

	@Override
	public void updateFigure(Notification notification) {

	}

	@Override
	public Shape getContentContainerFigure() {
		return this;
	}

	@Override
	public void addChildFigure(WebWidget childWidget, Shape figure) {
		Shape thisFigure = this;
		
		Shape parentFigure = thisFigure ;
		
		Shape contentFigure = getContentContainerFigure()  ;
		if(contentFigure!=null && contentFigure!=thisFigure){
			parentFigure = contentFigure ;
		}
		
		// Children are inserted at their index in the parent widget, so figure order follows
		// widget order; a widget with no parent, or one not found (-1), is appended.
		int index = -1 ;
		if(childWidget.getParent()!=null) index = childWidget.getParent().indexOf(childWidget) ;
		if(index>=0) parentFigure.add(figure, index);
		else parentFigure.add(figure) ;

	}

	@Override
	public void postCreateFigure() {
		
	}
}
