package org.lansarix.wwt.widgets.render;

import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.WebWidget;

/**
 * A figure that updates itself from its widget's notifications and holds the figures of the
 * widget's children.
 */
public interface FigureUpdateHandler {

	/** Brings the figure up to date after the notified change of its widget. */
	void updateFigure(Notification notification);

	/** The figure the children's figures go into; null means the figure itself. */
	Shape getContentContainerFigure();

	/** Inserts the child's figure at the child's index among its parent's children. */
	void addChildFigure(WebWidget childWidget, Shape figure);

	/** Runs once the figure and its children's figures are built. */
	void postCreateFigure();
}
