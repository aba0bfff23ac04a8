/*
 * Renders a Text widget as an XHTML form with a single text input inside an SVG foreign object,
 * and supplies client scripts that patch that input in place when its text or bounds change. The
 * markup and both scripts find the input through the same id, the widget id plus "__input". The
 * input's width is the width minus 10 pixels in both places. Value and focus events report to
 * script functions by the figure id.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.Text;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class TextFigure extends AbstractFigure {
	protected ForeignObject foreignObject; 

	public TextFigure(final Text text) {
		super(text);

		foreignObject = new ForeignObject();
		foreignObject.setId(id + "_html");
		foreignObject.setX(0);
		foreignObject.setY(0);
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent(text));

		add(foreignObject);
	}

	protected String getHtmlContent(final Text text) {
		final String inputId = text.getId() + "__input";
		String content = "";
		content += "<div xmlns=\"http://www.w3.org/1999/xhtml\">";
		content += "<form>";
		// With a width of 200 the input style is "width: 190px".
		content += "<input id='" + inputId + "' type=\"text\" style=\"width: " + (width - 10) + "px\"";
		if (text != null) {
			final String value = text.getText();
			if (value != null) {
				content += " value = \"" + escapeAttribute(value) + "\"";
			}
		}
		// Keypress, paste and input all call this.onchange(), so each of these events reports the
		// current value through the same handler.
		content += " onchange = \"onElementValueChange('" + this.getId() + "', this.value);\" onkeypress = \"this.onchange();\" onpaste = \"this.onchange();\" oninput = \"this.onchange();\"";
		content += " onfocus = \"setFocusedElement('" + this.getId() + "');\" onblur = \"unsetFocusedElement('" + this.getId() + "');\"";
		content += "/>";
		content += "</form>";
		content += "</div>";

		return content;
	}

	/** Escapes a value for use inside a double-quoted XHTML attribute. */
	private static String escapeAttribute(final String value) {
		// "&" goes first so the entities added by the later replacements are not escaped a second
		// time.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/**
	 * Ignores the notification and rebuilds the full markup at the current size.
	 */
	public void updateFigure(final Notification notification) {
		final Text text = (Text) this.getInput();
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);		
		foreignObject.setContent(getHtmlContent(text));
	}


	@Override
	public String getNotificationScript(final Notification notification) {
		String script = null;

		final Feature feature = notification.getFeature();
		final Text text = (Text) this.getInput();

		if (EPackage.eINSTANCE.TEXT__TEXT.equals(feature)) {
			final String inputId = text.getId() + "__input";
			script = "";
			// Skips the update while this input is the focused element, so text being typed is not
			// replaced.
			script += "if (elementId != focusedElementId) {";
			script += "var html_input = targetFigureD3.select(\"#" + inputId + "\");";
			// Sets the attribute, the text and the live value property; the DOM value property is
			// what an input shows once it has been edited.
			script += "html_input.attr(\"value\", attrValue);";
			script += "html_input.text(attrValue);";
			script += "html_input.node().value = attrValue;";
			script += "}";
		} else if (EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)) {
			final String inputId = text.getId() + "__input";
			final Rectangle bounds = text.getBounds();
			// Follows the same minus-10 rule as the markup: bounds 300 wide give "width: 190px"
			// only at 200, here "width: 290px".
			final String style = "width: " + (bounds.width - 10) + "px";
			script = "";
			script += "var _elem = document.getElementById(\"" + inputId + "\");";
			// Changes the style only if the input exists in the document.
			script += "if (_elem) { ";
			script += "_elem.setAttributeNS(null, \"style\", \"" + style + "\"); ";
			script += "} ";
		}

		return script;
	}
}
