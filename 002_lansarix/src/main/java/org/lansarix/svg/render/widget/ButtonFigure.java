package org.lansarix.svg.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.widgets.Button;

/**
 * The Class ButtonFigure.
 */
public class ButtonFigure extends AbstractControlFigure {
	/** The foreign object. */
	protected ForeignObject foreignObject = new ForeignObject();

	/**
	 * Instantiates a new button figure.
	 * 
	 * @param control
	 *            the control
	 */
	public ButtonFigure(Button control) {
		super(control);

		// The inner HTML element gets its own id derived from the figure id, keeping the two ids
		// distinct.
		foreignObject.setId(id + "_html");
		foreignObject.setX(0);
		foreignObject.setY(0);
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent());
		add(foreignObject);
	}

	/**
	 * Gets the html content.
	 * 
	 * @return the html content
	 */
	protected String getHtmlContent() {
		String uid = getId() + "_button";
		Button button = (Button) getInput();
		String content = "";
		content += "<div xmlns=\"http://www.w3.org/1999/xhtml\">";
		// The text is escaped, but the id is inserted raw into both an attribute and a quoted
		// script argument.
		content += "\t<button id='" + uid + "' type=\"button\" style=\"width:80px;height:22px\" onclick=\"onClickElement('" + getId() + "')\">" + escapeXml(button.getText()) + "</button>";
		content += "</div>";
		return content;
	}

	/**
	 * Replaces the five XML special characters with entities, so "a<b" becomes "a&lt;b". A null
	 * input returns null, which concatenation then writes out as the text "null".
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for (char c : s.toCharArray()) {
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.lansarix.svg.render.widget.AbstractControlFigure#updateFigure()
	 */
	@Override
	public void updateFigure() {
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent());
	}
}
