package org.lansarix.wwt.widgets;

/**
 * A control whose children are rendered as SVG definitions.
 */
public class DefinitionsCtrl extends Composite {

	/**
	 * Adds no state to Composite; only the type differs.
	 */
	public DefinitionsCtrl(String id) {
		super(id);
	}
}
