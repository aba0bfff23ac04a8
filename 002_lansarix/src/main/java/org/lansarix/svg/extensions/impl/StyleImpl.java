/*
 * Builds a shape's style attribute text from optional inline CSS content followed by an
 * insertion-ordered property map.
 */
package org.lansarix.svg.extensions.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import org.lansarix.svg.extensions.Style;

public class StyleImpl implements Style {

	private final Map<String, String> properties = new LinkedHashMap<String, String>();
	private String content;

	@Override
	public void setProperty(String name, String value) {
		// Setting an existing name again keeps its first position.
		if (value == null) {
			properties.remove(name);
		} else {
			properties.put(name, value);
		}
	}

	@Override
	public Map<String, String> getProperties() {
		return properties;
	}

	@Override
	public void setContent(String content) {
		this.content = content;
	}

	@Override
	public String getContent() {
		return content;
	}

	@Override
	public String getCssText() {
		StringBuilder css = new StringBuilder();
		if (content != null && !content.trim().isEmpty()) {
			css.append(content.trim());
			// Adds the separator the content lacks: content " fill:red " with property cursor=move
			// gives "fill:red; cursor:move;".
			if (!content.trim().endsWith(";")) {
				css.append(';');
			}
		}
		for (Map.Entry<String, String> property : properties.entrySet()) {
			// Blank content means no leading space, so properties alone give "cursor:move;".
			if (css.length() > 0) {
				css.append(' ');
			}
			css.append(property.getKey()).append(':').append(property.getValue()).append(';');
		}
		return css.toString();
	}
}
