package org.lansarix.wwt.widgets;

/**
 * An item of a dock: an image with an optional text.
 */
public class DockItem extends AbstractImage {

	/**
	 * Adds nothing to AbstractImage; only the type differs.
	 */
	public DockItem(String id) {
		super(id);
	}
}
