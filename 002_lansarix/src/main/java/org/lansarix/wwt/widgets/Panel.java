/*
 * Adds nothing to Composite; only its type sets it apart.
 */
package org.lansarix.wwt.widgets;

/**
 * A panel.
 */
public class Panel extends Composite {

	public Panel(String id) {
		super(id);
	}
}
