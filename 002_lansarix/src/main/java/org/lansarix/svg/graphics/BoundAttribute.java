package org.lansarix.svg.graphics;

/**
 * A shape whose position and size can be set from a rectangle (the spelling of the svg widget renderers).
 */
public interface BoundAttribute {

	/**
	 * Shape implements this by delegating to setBounds, so both spellings behave alike.
	 */
	void setBound(Rectangle bound);
}
