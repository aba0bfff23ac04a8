package org.lansarix.svg.extensions;

import java.util.List;

/**
 * Further attributes of a shape's element, such as "class" or "font-size", obtained with
 * {@code shape.adapt(Attributes.class)}. Each is written as {@code name="String.valueOf(value)"}.
 */
public interface Attributes {

	/** Sets the value of the named attribute, adding the attribute if there is none by that name. */
	void setAttribute(String name, Object value);

	/** Adds the attribute; a later {@link #setAttribute} with its name changes it. */
	void addAttribute(Attribute attribute);

	/** The attributes in the order they were added. */
	List<Attribute> getAttributes();
}
