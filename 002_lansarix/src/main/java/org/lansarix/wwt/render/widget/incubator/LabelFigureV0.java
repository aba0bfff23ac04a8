/*
 * Renders a label as an XHTML fragment for the HTML figure superclass: a div holding one span
 * whose id is the figure id plus "_label". The span's text is the label text with HTML special
 * characters escaped. Updates pass straight to the superclass.
 */
package org.lansarix.wwt.render.widget.incubator;

import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.render.widget.AbstractHtmlFigure;
import org.lansarix.wwt.widgets.Label;

public class LabelFigureV0 extends AbstractHtmlFigure {

	public LabelFigureV0(Label label) {
		super(label);
		
	}
	
	@Override
	protected String getHtmlContent() {
		StringBuilder builder = new StringBuilder();
		
		// div
		Label label = (Label)getInput();
		
		// Get the id of the label element.
		String elementId = getId() + "_label";
		String text = label.getText();
		
		builder.append("<div xmlns=\"http://www.w3.org/1999/xhtml\" >");
		// A null text escapes to null, which string concatenation prints as "null".
		builder.append("<span style=\"text-align:left;\" id='" + elementId + "' >" + escapeHtml(text) + "</span>");
		builder.append("</div>");
		
		return builder.toString();
	}

	@Override
	public void updateFigure(Notification notification) {
		super.updateFigure(notification);
	}

	/**
	 * Replaces the five characters special in HTML text and attributes with entities, so a<b & "c"
	 * becomes a&lt;b &amp; &quot;c&quot;. All other characters pass through unchanged.
	 */
	private static String escapeHtml(String text) {
		if (text == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(text.length());
		for (char c : text.toCharArray()) {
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

}
