package org.lansarix.wwt.widgets.render;

import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.WebWidget;

/**
 * Builds the figures of widgets and keeps them up to date. Handlers are found through the
 * {@link FigureHandlerRegistry}.
 */
public interface FigureHandler {

	/** The name the handler is registered under. */
	String getName();

	/** True when this handler builds the widget's figure. */
	boolean isSupported(WebWidget webWidget);

	/** The figure of the widget and its children, or null. */
	Shape createFigure(WebWidget webWidget);

	/** Applies the notified change of the widget to its figure and answers the figure. */
	Shape updateFigure(WebWidget webWidget, Notification notification);
}
