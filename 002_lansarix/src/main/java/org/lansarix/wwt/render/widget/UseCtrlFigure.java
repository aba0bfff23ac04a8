/*
 * Mirrors a UseCtrl widget onto an SVG use element by copying its position, size and href. The
 * copy happens at construction and again on every update notification.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Use;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.UseCtrl;

public class UseCtrlFigure extends Use {

	public UseCtrlFigure(UseCtrl useCtrl) {
		// The element takes the control's id directly, with no suffix.
		this.id = useCtrl.getId();
		setX(useCtrl.getX());
		setY(useCtrl.getY());
		setWidth(useCtrl.getWidth());
		setHeight(useCtrl.getHeight());
		setHref(useCtrl.getHref());
	}

	@Override
	public void updateFigure(Notification notification) {
		// The input is assumed to be a UseCtrl; all five properties are recopied regardless of
		// what the notification reports.
		UseCtrl useCtrl = (UseCtrl)getInput();
		setX(useCtrl.getX());
		setY(useCtrl.getY());
		setWidth(useCtrl.getWidth());
		setHeight(useCtrl.getHeight());
		setHref(useCtrl.getHref());
	}		
	
}
