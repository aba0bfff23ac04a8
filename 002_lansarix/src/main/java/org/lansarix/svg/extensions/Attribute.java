package org.lansarix.svg.extensions;

/**
 * A named attribute of {@link Attributes}; a null value writes nothing.
 */
public interface Attribute {

	/**
	 * AttributesImpl matches this name by equals, so case must agree.
	 */
	String getName();

	void setName(String name);

	Object getValue();

	void setValue(Object value);
}
