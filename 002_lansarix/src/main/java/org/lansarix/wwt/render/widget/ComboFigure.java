/*
 * Renders a combo as an HTML select element inside a foreign object, with one option per combo
 * item. Its handlers report value changes and focus changes to page functions by figure id. Any
 * notification resizes the wrapper and regenerates the whole select.
 */
package org.lansarix.wwt.render.widget;

import java.util.Iterator;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.Combo;
import org.lansarix.wwt.widgets.ComboItem;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class ComboFigure extends AbstractFigure {

	protected ForeignObject foreignObject;

	public ComboFigure(Combo figureInput) {
		super(figureInput);
		this.foreignObject = new ForeignObject();
		this.foreignObject.setId(this.id+"_html");
		this.foreignObject.setContent(getHtmlContent());
		this.foreignObject.setX(0);
		this.foreignObject.setY(0);
		this.foreignObject.setWidth(this.width);
		this.foreignObject.setHeight(this.height);
		this.add(this.foreignObject);
	}

	protected String getHtmlContent() {
		String comboId = this.getId()+"_combo";
		String innerHtml = "";

		innerHtml += "<div xmlns=\"http://www.w3.org/1999/xhtml\">";
		
		innerHtml += "<select ";
		innerHtml += " id='"+ comboId +"' style=\"width:100%\"";
		// Sends the chosen option's value attribute. The blank option has none, so the browser
		// reports its empty text.
		innerHtml += " onchange = \"onElementValueChange('"+this.getId()+"', this.options[this.selectedIndex].value);\"";
		innerHtml += " onfocus = \"setFocusedElement('"+this.getId()+"');\" onblur = \"unsetFocusedElement('"+this.getId()+"');\"";
		innerHtml += ">";
		if(getInput() instanceof Combo) {
			Combo combo = (Combo)getInput();
			int selectedIndex = combo.getSelectedIndex();
			// A blank leading option is added when there are items, so each DOM option position is
			// one greater than the item index used for selectedIndex.
			if(combo.getItemCount() > 0) innerHtml += "\t<option></option>";
			Iterator<ComboItem> iter = combo.getComboItems().iterator();
			while(iter.hasNext()) {
				ComboItem comboItem = iter.next();
				String value = comboItem.getValue();
				String text = comboItem.getText();
				String imageSource = comboItem.getImage();
				// indexOf returns the first position of an equal item, so for duplicate items the
				// position found is that of the first one.
				int index = combo.getComboItems().indexOf(comboItem);
				innerHtml += "\t<option";
				innerHtml += (value != null) ? " value=\""+escapeHtml(value)+"\"" : "";
				innerHtml += (imageSource != null) ? " src=\""+escapeHtml(imageSource)+"\"" : "";
				// Marks the item whose list position equals selectedIndex. For example,
				// selectedIndex 1 marks the second item, which is the third option in the page.
				innerHtml += (selectedIndex == index) ? " selected=\"true\"" : "";
				innerHtml += ">";
				innerHtml += (text != null) ? escapeHtml(text) : "";
				innerHtml += "</option>";
			}
		}
		innerHtml += "</select>";

		innerHtml += "</div>";
		
		return innerHtml;
	}

	public void updateFigure(Notification notification) {
		this.foreignObject.setWidth(this.width);
		this.foreignObject.setHeight(this.height);
		String content = getHtmlContent();
		this.foreignObject.setContent(content);
	}

	/**
	 * Callers pass only non-null values, because each use is guarded; a null argument would throw
	 * NullPointerException at s.length().
	 */
	private static String escapeHtml(String s) {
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
