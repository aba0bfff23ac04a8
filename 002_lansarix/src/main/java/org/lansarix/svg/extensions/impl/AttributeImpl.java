/*
 * A mutable name-value pair that AttributesImpl.setAttribute creates for a new name; the value is
 * kept as given, unconverted, until written.
 */
package org.lansarix.svg.extensions.impl;

import org.lansarix.svg.extensions.Attribute;

public class AttributeImpl implements Attribute {

	private String name;
	private Object value;

	public AttributeImpl() {
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(String name) {
		this.name = name;
	}

	@Override
	public Object getValue() {
		return value;
	}

	@Override
	public void setValue(Object value) {
		this.value = value;
	}
}
