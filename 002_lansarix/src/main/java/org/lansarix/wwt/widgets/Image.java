package org.lansarix.wwt.widgets;

import java.util.Map;

/**
 * An image with an optional text, CSS properties and selection border.
 */
public class Image extends AbstractImage {

	/**
	 * Null until set; the map is kept as given, not copied.
	 */
	protected Map<String, String> cssProperties;

	public Image(String id) {
		super(id);
	}

	public Map<String, String> getCSSProperties() {
		return cssProperties;
	}

	public void setCSSProperties(Map<String, String> cssProperties) {
		this.cssProperties = cssProperties;
	}
}
