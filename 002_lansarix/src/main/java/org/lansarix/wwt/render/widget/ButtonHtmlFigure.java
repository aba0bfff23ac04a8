/*
 * Renders a button as an HTML button element inside a foreign object sized to the figure, and
 * wires its click to the page function onClickElement with the figure id. Any notification
 * rebuilds the markup from the model. A text change also yields a script that replaces the label
 * in the page.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.Button;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class ButtonHtmlFigure extends AbstractFigure implements FigureNotificationHandler {
	
	protected ForeignObject foreignObject;

	public ButtonHtmlFigure(Button figureInput) {
		super(figureInput);
		
		this.foreignObject = new ForeignObject();
		this.foreignObject.setId(this.getId()+"__html");
		this.foreignObject.setX(0);
		this.foreignObject.setY(0);
		this.foreignObject.setWidth(this.width);
		this.foreignObject.setHeight(this.height);
		this.foreignObject.setContent(getHtmlContent());
		this.add(this.foreignObject);
	}

	public void updateFigure(Notification notification) {
		// Only the content is rebuilt; the wrapper keeps the width and height set at construction.
		this.foreignObject.setContent(getHtmlContent());
	}
	
	protected String getHtmlContent() {
		Button button = (Button)this.getInput();
		// getNotificationScript rebuilds this same id to find the element.
		String id = button.getId() + "__html_button";
		String style = "width:" + button.getWidth() + "px; height:" + button.getHeight() + "px; ";

		String innerHtml = "";
		innerHtml += "<div xmlns=\"http://www.w3.org/1999/xhtml\">";
		innerHtml += "<button id='"+ id +"' type=\"button\" class=\"noselect\" style=\""+style+"\" onclick=\"onClickElement('"+this.getId()+"', null)\">"+escapeHtml(button.getText())+"</button>";
		innerHtml += "</div>";
		return innerHtml;
	}

	public String getNotificationScript(Notification notification) {
		String script = null;
		Feature feature = notification.getFeature();
		
		if(EPackage.eINSTANCE.BUTTON__TEXT.equals(feature)) {
			Button button = (Button)this.getInput();
			String id = button.getId() + "__html_button";
			// The new text comes from the notification, not the model. The cast throws
			// ClassCastException if the new value is not a String.
			String text = (String)notification.getNewValue();
			script = "";
			script += "svg.select(\"#"+id+"\").text(\""+escapeJs(text)+"\");";
		}
		
		return script;
	}

	/**
	 * Replaces the five HTML-significant characters with entities, so a<b becomes a&lt;b. Returns
	 * null for null, which string concatenation then writes as the text null.
	 */
	private static String escapeHtml(String s) {
		if(s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch(c) {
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

	private static String escapeJs(String s) {
		if(s == null) {
			return null;
		}
		StringBuilder sb = new StringBuilder(s.length());
		for(int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch(c) {
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\'': sb.append("\\'"); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			default:
				if(c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
					sb.append(String.format("\\u%04x", (int)c));
				} else {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}
	
}
