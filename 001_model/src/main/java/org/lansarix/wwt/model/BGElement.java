/*
 * Display element whose bounds are given once, as a rectangle, when it is constructed.
 */
package org.lansarix.wwt.model;

import org.lansarix.svg.graphics.Rectangle;

public class BGElement extends DisplayElement {

	public BGElement(Rectangle bound) {
		setBounds(bound);
	}
	
}
