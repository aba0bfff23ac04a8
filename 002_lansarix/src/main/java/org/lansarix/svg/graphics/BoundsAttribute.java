package org.lansarix.svg.graphics;

/**
 * A shape whose position and size can be set from a rectangle (the spelling of the wwt widget renderers).
 */
public interface BoundsAttribute {

	/**
	 * Shape's setBounds goes through setX and setY, so Group's overrides apply.
	 */
	void setBounds(Rectangle bounds);
}
