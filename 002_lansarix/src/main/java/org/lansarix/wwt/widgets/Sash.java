package org.lansarix.wwt.widgets;

/**
 * A sash between the parts of a sash form.
 */
public class Sash extends WebWidget {

	/**
	 * False until set; the setter sends no notification.
	 */
	protected boolean vertical;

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
