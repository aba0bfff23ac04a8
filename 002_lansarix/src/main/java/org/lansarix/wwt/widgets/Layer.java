package org.lansarix.wwt.widgets;

/**
 * A layer of the desktop; windows brought to the front stay below the next layer.
 */
public class Layer extends WebWidget {

	/**
	 * Adds no state of its own to WebWidget.
	 */
	public Layer(String id) {
		super(id);
	}
}
