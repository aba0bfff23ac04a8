/*
 * Renders a Label widget either as a grey horizontal line, when the model is a separator, or as an
 * SVG foreignObject holding an XHTML div with an optional image span and a text span. The
 * constructor picks one branch, so line is set only for separators and foreignObject only for
 * other labels; setBounds and updateFigure test isSeparator again to choose which one to touch.
 * updateFigure rebuilds the whole HTML from the model. getNotificationScript instead emits a small
 * client script that replaces only the text span's content, finding it by the id built from the
 * widget id.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.Line;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.Label;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class LabelFigure extends AbstractFigure implements FigureNotificationHandler {
	protected Line line;
	protected ForeignObject foreignObject;

	public LabelFigure(Label model) {
		super(model);

		// setBounds and updateFigure assume this flag keeps the value it had here, since only the
		// matching child field is created.
		if (model.isSeparator()) {
			// The line starts at the current figure width; setBounds later moves its end point to
			// any new width.
			line = new Line(0, 0, width, 0);
			line.setStrokeColor("#bfbfbf");
			line.setStrokeWidth(1);
			add(line);
		} else {
			String widgetId = model.getId();
			foreignObject = new ForeignObject();
			foreignObject.setId(widgetId + "_html");
			foreignObject.setWidth(width);
			foreignObject.setHeight(height);

			// The markup is generated once here and regenerated in full by updateFigure on each
			// notification.
			foreignObject.setContent(getHtmlContent(model));

			add(foreignObject);
		}
	}

	@Override
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);

		Label model = (Label) getInput();
		// Only the separator's end point follows the new width; the foreignObject keeps the size
		// it was given in the constructor.
		if (model.isSeparator()) {
			line.setX2(width);
		}
	}

	/**
	 * Update the figure according the input model
	 */
	@Override
	public void updateFigure(Notification notification) {
		Label model = (Label) getInput();
		// Separators have no foreignObject, so they must be skipped here.
		if (model.isSeparator() == false) {
			foreignObject.setContent(getHtmlContent(model));
		}
	}

	@Override
	public String getNotificationScript(Notification notification) {
		// Stays null for any feature other than the label text, which means no script is sent.
		String script = null;

		Feature feature = notification.getFeature();
		if (EPackage.eINSTANCE.LABEL__TEXT.equals(feature)) {
			Label model = (Label) getInput();
			// This id must match the textId suffix used in getHtmlContent, or the selector finds
			// nothing.
			String notificationId = model.getId() + "__text";
			// Escaping keeps the text inside the double-quoted literal built below; for example,
			// say "hi" becomes say \"hi\".
			String newValue = escapeScriptString((String) notification.getNewValue());

			script = "";
			script += "svg.select(\"#" + notificationId + "\").text(\"" + newValue + "\");";
		}

		return script;
	}

	/**
	 * Escape a value so it can be placed inside a double-quoted script string literal.
	 */
	private static String escapeScriptString(String value) {
		if (value == null) {
			return null;
		}
		// Backslashes are replaced first so the backslashes added by the later replacements are
		// not doubled again; "</" becomes "<\/" so the literal cannot close a surrounding script
		// element.
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r")
				.replace("</", "<\\/");
	}

	/**
	 * Encode a value so it can be placed as text or attribute value in the markup.
	 */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		// The input length is only a starting capacity, because every escape is longer than its
		// character.
		StringBuilder sb = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			// For example, a<b & 'c' becomes a&lt;b &amp; &#39;c&#39;; all other characters are
			// copied unchanged.
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\'':
				sb.append("&#39;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Escape a value so it can be placed inside a single-quoted CSS string.
	 */
	private static String escapeCssString(String value) {
		if (value == null) {
			return null;
		}
		// Backslash goes first for the same reason as in the script escaper; line breaks become
		// CSS hex escapes, and the trailing space ends the escape sequence.
		return value.replace("\\", "\\\\").replace("'", "\\'").replace("\"", "\\\"").replace("\n", "\\a ").replace("\r", "\\d ");
	}

	protected String getHtmlContent(Label model) {
		String widgetId = model.getId();

		String divId = widgetId + "__div";
		String imageId = widgetId + "__image";
		String textId = widgetId + "__text";

		String divStyle = "";
		// The flex row centres the image and the text vertically inside a div that fills the
		// foreignObject.
		divStyle += "position: relative; ";
		divStyle += "display: flex; align-items: center; ";
		divStyle += "text-align: left; width: 100%; height: 100%; ";

		String color = "";
		String bgColor = "";

		// A selected label only gets the selection background, because color stays empty and
		// produces no color rule.
		if (model.isSelected()) {
			color = "";
			bgColor = model.getSelectionBackgroundColor();
		}

		if (color != null && !color.isEmpty()) {
			divStyle += "color:" + color + "; ";
		}

		if (bgColor != null && !bgColor.isEmpty()) {
			divStyle += "background-color:" + bgColor + "; ";
		}

		String content = "";
		content += "<div xmlns=\"http://www.w3.org/1999/xhtml\" id='" + divId + "' style=\"" + divStyle + "\" onclick=\"onClickElement('" + widgetId + "', null)\" >";

		String imageURL = model.getImageURL();
		if (imageURL != null && !imageURL.isEmpty()) {
			// The image is a square whose side is the height minus 10; for example, height 30
			// gives 20px, plus 5px margins on each side.
			int len = height - 10;

			String imageStyle = "";
			imageStyle += "display:inline; ";
			imageStyle += "margin-left: 5px; margin-right: 5px; ";
			// The URL is CSS-escaped for the single-quoted url() string, then HTML-escaped because
			// the style sits inside a double-quoted attribute.
			imageStyle += "background:url('" + escapeHtml(escapeCssString(imageURL)) + "'); ";
			imageStyle += "width:" + len + "px; height:" + len + "px; ";
			imageStyle += "background-repeat: no-repeat; ";
			imageStyle += "background-size: " + len + "px " + len + "px; ";

			content += "<span id=\"" + imageId + "\" style=\"" + imageStyle + "\" />";
		}

		String textStyle = "";
		// Both values are reset to empty, so textStyle receives no rules.
		color = "";
		if (color != null && !color.isEmpty()) {
			textStyle += "color:" + color + "; ";
		}
		bgColor = "";
		if (bgColor != null && !bgColor.isEmpty()) {
			textStyle += "background-color:" + bgColor + "; ";
		}

		// The label text is HTML-escaped before it goes into the span.
		content += "<span id='" + textId + "' class=\"noselect\" style=\"" + textStyle + "\" >" + escapeHtml(model.getText()) + "</span>";
		content += "</div>";

		return content;
	}

}
