package org.lansarix.wwt.widgets;

/**
 * A form whose parts are parted by sashes.
 */
public class SashForm extends Composite {

	/**
	 * Adds no state of its own to Composite.
	 */
	public SashForm(String id) {
		super(id);
	}
}
