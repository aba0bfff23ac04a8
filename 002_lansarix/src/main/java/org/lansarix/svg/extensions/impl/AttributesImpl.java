/*
 * Keeps a shape's further attributes in one list in insertion order; setAttribute updates an
 * existing entry by name, while addAttribute appends without any check.
 */
package org.lansarix.svg.extensions.impl;

import java.util.ArrayList;
import java.util.List;

import org.lansarix.svg.extensions.Attribute;
import org.lansarix.svg.extensions.Attributes;

public class AttributesImpl implements Attributes {

	private final List<Attribute> attributes = new ArrayList<Attribute>();

	@Override
	public void setAttribute(String name, Object value) {
		for (Attribute attribute : attributes) {
			// The first match wins; the name must be non-null, since it is the receiver of equals.
			if (name.equals(attribute.getName())) {
				attribute.setValue(value);
				return;
			}
		}
		AttributeImpl attribute = new AttributeImpl();
		attribute.setName(name);
		attribute.setValue(value);
		attributes.add(attribute);
	}

	@Override
	public void addAttribute(Attribute attribute) {
		// Duplicates are possible here; setAttribute then changes only the first.
		attributes.add(attribute);
	}

	@Override
	public List<Attribute> getAttributes() {
		return attributes;
	}
}
