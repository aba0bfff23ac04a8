package org.lansarix.svg.render.widget;

import org.lansarix.svg.Group;
import org.lansarix.svg.Shape;
import org.lansarix.svg.widgets.Control;
import org.lansarix.svg.widgets.DiagramContainer;

/**
 * The Class AbstractControlFigure.
 */
public abstract class AbstractControlFigure extends Group implements DiagramContainer {
	/**
	 * Instantiates a new abstract control figure.
	 * 
	 * @param control
	 *            the control
	 */
	public AbstractControlFigure(Control control) {
		// The figure takes the control's bounds, id and the control itself as input, so subclasses
		// can read width, height, id and getInput() once this returns.
		super(control.getBounds());
		setId(control.getId());
		setInput(control);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.lansarix.svg.widgets.DiagramContainer#getContainer()
	 */
	@Override
	public Shape getContainer() {
		// Children of this figure are added directly to the group itself.
		return this;
	}

	/**
	 * Update figure.
	 */
	public abstract void updateFigure();
}
