/*
 * Renders a combo control as an SVG foreignObject holding an XHTML select element whose options
 * come from the combo's items. The constructor sizes the foreignObject to the figure's bounds and
 * fills it with markup from getHtmlContent, and updateFigure re-applies the size and rebuilds the
 * markup so later changes to the combo show up. The select's change, focus and blur handlers call
 * script functions with the figure id, and all item text passes through escapeXml before
 * insertion.
 */
package org.lansarix.svg.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.widgets.Combo;
import org.lansarix.svg.widgets.ComboItem;

/**
 * The Class ComboFigure.
 */
public class ComboFigure extends AbstractControlFigure {

	/** The foreign object. */
	protected ForeignObject foreignObject = new ForeignObject();

	/**
	 * Instantiates a new combo figure.
	 * 
	 * @param combo
	 *            the combo
	 */
	public ComboFigure(Combo combo) {
		super(combo);
		
		// id was set by the super constructor from the combo's id, so this must follow super; an
		// id of "c1" gives "c1_html" here and "c1_combo" on the select.
		foreignObject.setId(id + "_html");
		foreignObject.setContent(getHtmlContent());
		foreignObject.setX(0);
		foreignObject.setY(0);
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		add(foreignObject);
	}

	/**
	 * Gets the html content.
	 * 
	 * @return the html content
	 */
	protected String getHtmlContent() {
		String uid = getId() + "_combo";

		String content = "";
		content += "<div xmlns=\"http://www.w3.org/1999/xhtml\">";
		content += "<select " + " id='" + uid + "'";
		content += " style=\"width:100%\"";
		// The handler sends the chosen option's value attribute; the leading blank option sends an
		// empty string.
		content += " onchange = \"onElementValueChange('" + getId() + "', this.options[this.selectedIndex].value);\"";
		content += " onfocus = \"setFocusedElement('" + getId() + "');\"" + " onblur = \"unsetFocusedElement('" + getId() + "');\"";
		content += ">";

		// When the input is not a Combo, the select is written with no options at all.
		if (getInput() instanceof Combo) {
			Combo combo = (Combo) getInput();
			int selected = combo.getSelectedIndex();

			// The blank first option shifts browser option positions by one from combo indices;
			// for example, item 0 becomes the second option.
			if (combo.getItemCount() > 0 ) {
				content += "\t<option></option>";
			}
			
			for (ComboItem item : combo.getComboItems()) {
				String value = item.getValue();
				String text = item.getText();
				String image = item.getImage();

				// The index comes from the item list itself, so it matches getSelectedIndex; with
				// a selected index of 2, the third item is marked, and with an index that matches
				// no item, none is.
				int index = combo.getComboItems().indexOf(item);

				content += "\t<option";
				if (value != null) {
					content += " value=\"" + escapeXml(value) + "\"";
				}
				if (image != null) {
					content += " src=\"" + escapeXml(image) + "\"";
				}
				if (selected == index) {
					content += " selected=\"true\"";
				}
				content += ">";
				if (text != null) {
					content += escapeXml(text);
				}
				content += "</option>";
			}
		}
		content += "</select>";
		content += "</div>";
		return content;
	}

	/**
	 * Replaces the five XML special characters with entities, for example "&" becomes "&amp;".
	 * Null input returns null.
	 */
	private static String escapeXml(String s) {
		// Every call in getHtmlContent checks for null first, so this branch is not reached from
		// there.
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
		// width and height are read again because they may have changed since construction.
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);

		foreignObject.setContent(getHtmlContent());
	}
}
