package org.lansarix.svg.render.widget;

import org.lansarix.svg.widgets.SashForm;

/**
 * The Class SashFormFigure.
 */
public class SashFormFigure extends AbstractControlFigure {
	/** The sash form. */
	protected SashForm sashForm;

	/**
	 * Instantiates a new sash form figure.
	 * 
	 * @param sashForm
	 *            the sash form
	 */
	public SashFormFigure(SashForm sashForm) {
		super(sashForm);
		this.sashForm = sashForm;

		// Sets a fixed RGB fill on the group; updateFigure changes nothing after construction.
		setFillColor(100, 100, 255);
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
