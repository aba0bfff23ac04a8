/*
 * Display element with fixed bounds and two independent flags for top-left and top-right
 * placement. Both flags start false, and setting one does not clear the other.
 */
package org.lansarix.wwt.model;

import org.lansarix.svg.graphics.Rectangle;

public class ToolElement extends DisplayElement {

	protected boolean isTopLeft;
	protected boolean isTopRight;
	
	public ToolElement(Rectangle bound) {
		setBounds(bound);
	}
	
	public boolean isTopLeft() {
		return isTopLeft;
	}

	public void setTopLeft(boolean isTopLeft) {
		this.isTopLeft = isTopLeft;
	}
	
	public boolean isTopRight() {
		return isTopRight;
	}

	public void setTopRight(boolean isTopRight) {
		this.isTopRight = isTopRight;
	}

}
