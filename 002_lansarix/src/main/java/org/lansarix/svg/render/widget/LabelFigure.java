/*
 * Renders a label control as a foreignObject holding an XHTML label element with the control's
 * escaped text; the constructor sizes it to the figure's bounds, and updateFigure re-applies the
 * size and rebuilds the markup after changes.
 */
package org.lansarix.svg.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.widgets.Label;

/**
 * The Class LabelFigure.
 */
public class LabelFigure extends AbstractControlFigure {

	/** The foreign object. */
	protected ForeignObject foreignObject = new ForeignObject();

	/**
	 * Instantiates a new label figure.
	 * 
	 * @param control
	 *            the control
	 */
	public LabelFigure(Label control) {
		super(control);

		// id was set by the super constructor, so an id of "lbl1" gives "lbl1_html" here and
		// "lbl1_label" on the element.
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
		String uid = getId() + "_label";
		// The cast relies on the input being the Label passed to the constructor.
		Label label = (Label) getInput();
		String content = "";
		content += "<div xmlns=\"http://www.w3.org/1999/xhtml\">";
		// A null text yields null from escapeXml, which concatenation writes as the text "null".
		content += "\t<label id='" + uid + "' >" + escapeXml(label.getText()) + "</label>";
		content += "</div>";
		return content;
	}

	private static String escapeXml(String s) {
		// Replaces &, <, >, " and ' with entities, so "a&b" becomes "a&amp;b"; a null input
		// returns null.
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
