package org.lansarix.svg.graphics;

/**
 * A shape with the CSS display property: "inline" shows it, "none" hides it.
 */
public interface DisplayAttribute {

	/**
	 * Shape writes the value as the display attribute; null removes it.
	 */
	void setDisplay(String display);
}
