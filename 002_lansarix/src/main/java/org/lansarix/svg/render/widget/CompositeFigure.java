package org.lansarix.svg.render.widget;

import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.widgets.Composite;

/**
 * The Class CompositeFigure.
 */
public class CompositeFigure extends AbstractControlFigure {
	/** The rect. */
	protected Rect rect;

	/**
	 * Instantiates a new composite figure.
	 * 
	 * @param composite
	 *            the composite
	 */
	public CompositeFigure(Composite composite) {
		super(composite);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.lansarix.svg.widgets.DiagramContainer#getContainer()
	 */
	@Override
	public Shape getContainer() {
		// Callers get the rect field, which no code here assigns, so this returns null unless a
		// subclass sets it.
		return rect;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.lansarix.svg.render.widget.AbstractControlFigure#updateFigure()
	 */
	@Override
	public void updateFigure() {
	}
}
