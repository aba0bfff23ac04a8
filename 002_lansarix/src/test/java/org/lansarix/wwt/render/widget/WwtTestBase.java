/*
 * Shared setup for the widget rendering tests: a WidgetFigureHandler is registered once per test
 * class, render builds a figure through the handler the registry returns, xml serializes a figure,
 * and at sets bounds.
 */
package org.lansarix.wwt.render.widget;

import org.junit.jupiter.api.BeforeAll;
import org.lansarix.svg.Shape;
import org.lansarix.svg.util.SVGDOMWriter;
import org.lansarix.wwt.widgets.WebWidget;
import org.lansarix.wwt.widgets.render.FigureHandlerRegistry;

/** Registers the default handler as a caller does, and renders through it. */
abstract class WwtTestBase {

	@BeforeAll
	static void registerDefaultHandler() {
		FigureHandlerRegistry.register(new WidgetFigureHandler());
	}

	static Shape render(WebWidget widget) {
		return FigureHandlerRegistry.getFigureHandler(widget).createFigure(widget);
	}

	static String xml(Shape figure) {
		return new SVGDOMWriter(figure).toXmlFragment();
	}

	/**
	 * Returns the same widget it was given, so bounds can be set inline when a widget is built.
	 */
	static <W extends WebWidget> W at(W widget, int x, int y, int width, int height) {
		widget.setBounds(x, y, width, height);
		return widget;
	}
}
