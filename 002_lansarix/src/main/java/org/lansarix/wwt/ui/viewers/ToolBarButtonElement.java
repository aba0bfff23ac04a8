package org.lansarix.wwt.ui.viewers;

/**
 * Data of a tool bar button telling its place in a group of adjoining buttons.
 */
public class ToolBarButtonElement {

	protected boolean inGroup;
	protected boolean firstInGroup;
	protected boolean lastInGroup;

	/**
	 * The flags are stored as given, with no check between them; a button may be both first and
	 * last.
	 */
	public ToolBarButtonElement(boolean inGroup, boolean firstInGroup, boolean lastInGroup) {
		this.inGroup = inGroup;
		this.firstInGroup = firstInGroup;
		this.lastInGroup = lastInGroup;
	}

	public boolean isInGroup() {
		return inGroup;
	}

	public boolean isFirstInGroup() {
		return firstInGroup;
	}

	public boolean isLastInGroup() {
		return lastInGroup;
	}
}
