/*
 * Holds a control and its shape, both fixed at construction and only read back; the shape can be
 * null when no figure was found for the control.
 */
package org.lansarix.svg.widgets.report;

import org.lansarix.svg.Shape;
import org.lansarix.svg.widgets.Control;

/**
 * A control together with its SVG figure.
 */
public class Report {

	protected Control control;
	protected Shape shape;

	public Report(Control control, Shape shape) {
		this.control = control;
		this.shape = shape;
	}

	public Control getControl() {
		return control;
	}

	public Shape getShape() {
		return shape;
	}
}
