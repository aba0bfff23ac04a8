package org.lansarix.svg.widgets.report;

import org.lansarix.svg.Shape;
import org.lansarix.svg.widgets.Control;
import org.lansarix.svg.widgets.render.FigureFactory;
import org.lansarix.svg.widgets.render.FigureFactoryRegistry;

public class ReportUtil {

	/**
	 * The control with its figure: the one stored under "figure", else one made by the default
	 * factory (which then stores it); the shape is null when there is neither.
	 */
	public static Report getReport(Control control) {
		// The cast throws ClassCastException when something other than a Shape is stored under
		// "figure".
		Shape shape = (Shape) control.getData("figure");
		if (shape == null) {
			// Only consulted when nothing is stored; a null default factory leaves the shape null.
			FigureFactory factory = FigureFactoryRegistry.getDefaultFactory();
			if (factory != null) {
				shape = factory.createFigure(control);
			}
		}
		return new Report(control, shape);
	}
}
