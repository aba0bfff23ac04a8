/*
 * Renders a Text widget as an HTML text input inside a foreign object. The input reports each
 * change and its focus state back to page script using the figure id.
 */
package org.lansarix.svg.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.widgets.Text;

public class TextFigure extends AbstractControlFigure {

	protected ForeignObject foreignObject;

	public TextFigure(Text text) {
		super(text);

		foreignObject = new ForeignObject();
		foreignObject.setId(id + "_html");
		foreignObject.setX(0);
		foreignObject.setY(0);
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent());
		add(foreignObject);
	}

	protected String getHtmlContent() {
		String inputId = getId() + "_input";

		// A null input passes the cast and only skips the value attribute; an input of another
		// type throws here.
		Text text = (Text) getInput();

		String content = "";

		content += "<div xmlns=\"http://www.w3.org/1999/xhtml\">";

		content += "	<form>";
		content += "		<input id='" + inputId + "' type=\"text\" style=\"width:100%\"";

		if (text != null) {
			String value = text.getText();
			if (value != null) {
				content += " value = \"" + escapeAttribute(value) + "\"";
			}
		}

		content += " onchange = \"" + "onElementValueChange('" + getId() + "', this.value);" + "\"";
		// Key presses, paste and input events all call `onchange` directly, so the value is sent
		// to `onElementValueChange` on each edit instead of only when the field loses focus.
		content += " onkeypress = \"" + "this.onchange();" + "\" onpaste = \"" + "this.onchange();" + "\"";
		content += " oninput = \"" + "this.onchange();" + "\"";
		// Focus and blur tell the page script which element currently has keyboard focus.
		content += " onfocus = \"" + "setFocusedElement('" + getId() + "');" + "\" onblur = \"" + "unsetFocusedElement('" + getId() + "');" + "\""; 

		content += "/>";

		content += "	</form>";

		content += "</div>";

		return content;
	}

	// Keeps the entered text from breaking out of the value attribute.
	private static String escapeAttribute(String value) {
		return value.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}

	public void updateFigure() {
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent());
	}
}
