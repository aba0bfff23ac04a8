/*
 * Renders a centered HTML checkbox whose checked state and name come from the model and whose
 * click calls onClickElement with the figure id. Every update rebuilds the whole markup through
 * the base class.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.Checkbox;

public class CheckboxFigure extends AbstractHtmlFigure {

	public CheckboxFigure(Checkbox input) {
		super(input);
	}

	@Override
	protected String getHtmlContent() {
		// This runs first from the base constructor, before this class's constructor body, so it
		// may use only inherited state and the input.
		Checkbox checkbox = (Checkbox)this.getInput();
		
		String id = this.getId() + "_checkbox";
		String name = checkbox.getName();
		// Without a model name, the element id serves as the name.
		name = (name != null) ? name : id;
		boolean selected = checkbox.isSelected();
		
		String innerHtml = "";
		innerHtml += "<div xmlns=\"http://www.w3.org/1999/xhtml\" style=\"text-align:center;\" >";
		innerHtml += "<input id='"+ id +"' type=\"checkbox\" name=\"" + escapeHtml(name) + "\"" + (selected ? " checked=\"true\"" : "") + " onclick=\"onClickElement('"+this.getId()+"', null)\" />";
		innerHtml += "</div>";

		return innerHtml;
	}

	@Override
	public void updateFigure(Notification notification) {
		super.updateFigure(notification);
	}

	/**
	 * Entity-escapes & < > and both quote characters; null in gives null out.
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
	
}
