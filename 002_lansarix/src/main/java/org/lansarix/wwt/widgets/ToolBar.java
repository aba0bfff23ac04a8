package org.lansarix.wwt.widgets;

/**
 * A tool bar holding tool bar buttons; style 134217728 shows its bottom line.
 */
public class ToolBar extends Composite {

	/**
	 * Buttons are added as children through addChild.
	 */
	public ToolBar(String id) {
		super(id);
	}
}
