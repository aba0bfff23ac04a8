/*
 * Renders a menu entry as a highlight rect, a text label at font size 12, and a transparent cover
 * rect on top that receives the mouse-down, mouse-over and mouse-out handlers. updateMouseOver
 * sets the hover colours, skipping separators: a blue fill with white text when hovered, cleared
 * otherwise. updateFigure resyncs bounds and text on each notification and reapplies the colours
 * only when mouse-over changes. getNotificationScript sends the same colour change to the page as
 * a script that addresses the _border and _text ids.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Rect;
import org.lansarix.svg.Text;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.MenuTag;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class MenuTagFigure extends AbstractFigure {
	protected Rect bgBorder;
	protected Text text;
	protected Rect cover;

	public MenuTagFigure(MenuTag model) {
		super(model);

		String menuTagId = model.getId();
		// These single-underscore suffixes are rebuilt in getNotificationScript, which locates
		// elements by them.
		String menuBorderId = menuTagId + "_border";
		String menuTextId = menuTagId + "_text";
		String menuCoverId = menuTagId + "_cover";

		Rectangle bounds = model.getBounds();

		// Border
		bgBorder = new Rect(0, 0, bounds.width, bounds.height);
		bgBorder.setStrokeWidth(1);
		bgBorder.setId(menuBorderId);
		bgBorder.setStrokeOpacity(0);
		bgBorder.setFillOpacity(0);

		// The text gets a fixed position and size of its own and is not tied to the model bounds.
		text = new Text(0, 0, 10, 16);
		text.setId(menuTextId);

		Attributes textStyle1 = text.adapt(Attributes.class);
		textStyle1.setAttribute("font-size", "12");

		text.setText(model.getText());

		Attributes textStyle2 = text.adapt(Attributes.class);
		textStyle2.setAttribute("class", "noselect");

		text.setTextAnchor("start");

		// Added last, this invisible cover lies over the text, so the mouse events reach its
		// handlers.
		cover = new Rect(0, 0, bounds.width, bounds.height);
		cover.setId(menuCoverId);
		cover.setStrokeOpacity(0);
		cover.setFillOpacity(0);

		// Mouse down
		ScriptDeclaration onmousedown = new ScriptDeclaration();
		onmousedown.setDeclaration("onmousedown", "onSelectElement", "event", "'" + menuTagId + "'", "'0'");
		cover.adapt(Scripts.class).addScriptDeclaration(onmousedown);

		// Mouse over
		ScriptDeclaration onmouseover = new ScriptDeclaration();
		onmouseover.setDeclaration("onmouseover", "onMouseOver", "'" + menuTagId + "'");
		cover.adapt(Scripts.class).addScriptDeclaration(onmouseover);

		// Mouse out
		ScriptDeclaration onmouseout = new ScriptDeclaration();
		onmouseout.setDeclaration("onmouseout", "onMouseOut", "'" + menuTagId + "'");
		cover.adapt(Scripts.class).addScriptDeclaration(onmouseout);

		// The initial hover colours are applied before the children are added to the figure.
		updateMouseOver(model, model.isMouseOver());

		add(bgBorder);
		add(text);
		add(cover);
	}

	protected void updateMouseOver(MenuTag model, boolean mouseOver) {
		if (!model.isSeparator()) {
			String borderColor = "";
			// These defaults (empty colours and zero opacity) are the non-hover look; hovering
			// replaces all three.
			double borderOpacity = 0;
			String textColor = "";

			if (mouseOver) {
				borderColor = "#477FF6";
				borderOpacity = 1;
				textColor = "#ffffff";
			}

			if (bgBorder != null) {
				bgBorder.setFillColor(borderColor);
				bgBorder.setFillOpacity(borderOpacity);
			}
			// The stroke settings are applied in both hover states.
			bgBorder.setStrokeWidth(1);
			bgBorder.setStrokeColor("");

			if (text != null) {
				text.setFillColor(textColor);
			}
		}
	}

	@Override
	public void updateFigure(Notification notification) {
		// Bounds and text are refreshed for every notification, whatever feature changed.
		MenuTag model = (MenuTag) getInput();

		Rectangle bounds = model.getBounds();

		// Update background border
		bgBorder.setBounds(0, 0, bounds.width, bounds.height);

		// Update the text
		text.setText(model.getText());

		// Update the cover that consume mouse events
		cover.setBounds(0, 0, bounds.width, bounds.height);

		// Special case of mouseOver notification to update widget colors
		Feature feature = notification.getFeature();
		// The new value is cast to boolean, so a mouse-over notification must carry a Boolean.
		if (EPackage.eINSTANCE.WEB_WIDGET__MOUSE_OVER.equals(feature)) {
			boolean mouseOver = (boolean) notification.getNewValue();
			updateMouseOver(model, mouseOver);
		}
	}

	@Override
	public String getNotificationScript(Notification notification) {
		// Returns null for any feature other than mouse-over.
		String script = null;

		Feature feature = notification.getFeature();
		if (EPackage.eINSTANCE.WEB_WIDGET__MOUSE_OVER.equals(feature)) {
			MenuTag model = (MenuTag) getInput();
			String borderId = model.getId() + "_border";
			String textId = model.getId() + "_text";

			script = "";
			script += "var _te1 = document.getElementById(\"" + borderId + "\");";
			script += "var _te2 = document.getElementById(\"" + textId + "\");";

			// True sets a blue fill at opacity 1 and white text; false drops the fill opacity to 0
			// and clears the text fill, which gives the same look as updateMouseOver.
			boolean mouseOver = (boolean) notification.getNewValue();
			if (mouseOver) {
				script += "if(_te1){_te1.setAttributeNS(null, \"fill\", \"#477FF6\");_te1.setAttributeNS(null, \"fill-opacity\", 1);}";
				script += "if(_te2){_te2.setAttributeNS(null, \"fill\", \"#ffffff\")}";
			} else {
				script += "if(_te1){_te1.setAttributeNS(null, \"fill-opacity\", 0);}";
				script += "if(_te2){_te2.setAttributeNS(null, \"fill\", \"\")}";
			}
		}

		return script;
	}
}
