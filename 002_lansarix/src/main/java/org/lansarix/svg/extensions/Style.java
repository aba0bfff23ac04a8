package org.lansarix.svg.extensions;

import java.util.Map;

/**
 * The CSS of a shape's element, written as its style attribute, obtained with
 * {@code shape.adapt(Style.class)}: the content text first, then each property as
 * {@code name:value;}.
 */
public interface Style {

	/** Sets a CSS property such as "cursor"; a null value removes it. */
	void setProperty(String name, String value);

	/** The properties in the order they were first set. */
	Map<String, String> getProperties();

	/** Sets inline CSS text written before the properties. */
	void setContent(String content);

	/**
	 * StyleImpl returns it as set; trimming and the closing ';' are added only in getCssText.
	 */
	String getContent();

	/** The style attribute text, empty when there is no content and no property. */
	String getCssText();
}
