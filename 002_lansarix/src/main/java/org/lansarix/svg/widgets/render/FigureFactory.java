package org.lansarix.svg.widgets.render;

import org.lansarix.svg.Shape;
import org.lansarix.svg.widgets.Control;

/**
 * Makes the SVG figure of a control.
 */
public interface FigureFactory {

	/** The name the factory is registered under; the default factory's is "default". */
	String getName();

	/**
	 * As the default factory, it is called for controls of every class.
	 */
	Shape createFigure(Control control);
}
