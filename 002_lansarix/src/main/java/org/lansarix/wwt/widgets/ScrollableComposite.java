package org.lansarix.wwt.widgets;

import org.lansarix.svg.graphics.Point;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.features.EPackage;

/**
 * A composite whose content scrolls vertically; vScroll is the scroll position of the bar.
 */
public class ScrollableComposite extends Composite {

	protected int vScroll;
	protected boolean vScrollbarVisible;
	protected boolean backgroundVisible = true;

	public ScrollableComposite(String id) {
		super(id);
	}

	public int getVScroll() {
		return vScroll;
	}

	public void setVScroll(int vScroll) {
		int old = this.vScroll;
		this.vScroll = vScroll;
		// Notified under the COMPOSITE__V_SCROLL feature, with the old and new position.
		notifySet(EPackage.eINSTANCE.COMPOSITE__V_SCROLL, old, vScroll);
	}

	public boolean isVScrollbarVisible() {
		return vScrollbarVisible;
	}

	public void setVScrollbarVisible(boolean vScrollbarVisible) {
		this.vScrollbarVisible = vScrollbarVisible;
	}

	public boolean isBackgroundVisible() {
		return backgroundVisible;
	}

	public void setBackgroundVisible(boolean backgroundVisible) {
		this.backgroundVisible = backgroundVisible;
	}

	/**
	 * The size of the content: the right and bottom edges of the visible children farthest out.
	 * A hint other than -1 replaces the computed width or height.
	 */
	public Point computeSize(int wHint, int hHint, boolean changed) {
		int w = 0, h = 0;
		// Hidden children and children without bounds are left out.
		for (WebWidget child : children) {
			Rectangle b = child.getBounds();
			if (child.isVisible() && b != null) {
				// The right edge is x + width: a child at x 30 with width 50 reaches 80.
				w = Math.max(w, b.x + b.width);
				h = Math.max(h, b.y + b.height);
			}
		}
		// -1 means compute that dimension: hints (-1, 200) with children reaching 80, 150 give 80,
		// 200.
		return new Point(wHint != -1 ? wHint : w, hHint != -1 ? hHint : h);
	}
}
