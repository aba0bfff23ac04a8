package org.lansarix.wwt.widgets;

import org.lansarix.svg.Shape;

/**
 * A widget drawn by a figure it supplies itself.
 */
public class Canvas extends WebWidget {

	protected Shape figure;

	public Canvas(String id) {
		super(id);
	}

	public Shape getFigure() {
		return figure;
	}

	/**
	 * Stored as given; no change notification is sent.
	 */
	public void setFigure(Shape figure) {
		this.figure = figure;
	}
}
