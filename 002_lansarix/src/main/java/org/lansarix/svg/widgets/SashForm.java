package org.lansarix.svg.widgets;

/**
 * A composite whose children are laid out beside each other, divided by sashes.
 */
public class SashForm extends Composite {

	/**
	 * Only its class sets it apart, as in lookups by exact class.
	 */
	public SashForm() {
	}

	public SashForm(String id) {
		super(id);
	}
}
