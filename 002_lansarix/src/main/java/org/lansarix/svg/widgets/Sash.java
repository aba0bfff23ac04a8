package org.lansarix.svg.widgets;

/**
 * A bar the user drags to resize the controls beside it; vertical or horizontal.
 */
public class Sash extends Control {

	/**
	 * False by default, so a new sash is horizontal.
	 */
	protected boolean vertical;

	public Sash() {
	}

	public Sash(String id) {
		super(id);
	}

	public boolean isVertical() {
		return vertical;
	}

	public void setVertical(boolean vertical) {
		this.vertical = vertical;
	}
}
