/*
 * Renders a sash form that adds no shapes of its own, and its updateFigure leaves the figure
 * unchanged on every notification.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.SashForm;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class SashFormFigure extends AbstractFigure{
	
	public SashFormFigure(SashForm sashForm){
		super(sashForm);
	}

	public void updateFigure(Notification notification) {
	}

}
