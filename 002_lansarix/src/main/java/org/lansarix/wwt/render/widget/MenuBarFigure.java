/*
 * Draws a menu bar from three children, added in paint order. The first is a filled background
 * rect that starts selection on mouse down. The second is a bottom line, shown only when the model
 * has style 134217728. The third is an empty group, returned by getContentContainerFigure, that
 * holds the bar's contents. Sizes come from the model's bounds. updateFigure reapplies them on a
 * null notification or a bounds change. getNotificationScript produces the matching DOM updates as
 * a client script, finding elements by the ids built here.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Group;
import org.lansarix.svg.Line;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.MenuBar;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class MenuBarFigure extends AbstractFigure {
	protected Rect border;
	protected Line bottomLine;
	protected Group contentContainer;

	public MenuBarFigure(MenuBar model) {
		super(model);

		String widgetId = model.getId();
		// These suffixes are rebuilt in getNotificationScript, so the two places must stay in
		// step.
		String borderId = widgetId + "__border";
		String bottomLineId = widgetId + "__bottom_line";
		String contentContainerId = widgetId + "__contents";

		Rectangle bounds = model.getBounds();

		border = new Rect(0, 0, bounds.width, bounds.height);
		border.setId(borderId);
		border.setStrokeWidth(0);
		border.setFillColor("#EBEBE3");
		border.setFillOpacity(1);
		ScriptDeclaration onMouseDown = new ScriptDeclaration();
		onMouseDown.setDeclaration("onmousedown", "onSelectElement", "evt", "'" + id + "'", "'" + NONE + "'");
		border.adapt(Scripts.class).addScriptDeclaration(onMouseDown);

		bottomLine = new Line(0, bounds.height, bounds.width, bounds.height);
		bottomLine.setId(bottomLineId);
		bottomLine.setStrokeWidth(1);
		bottomLine.setStrokeColor("#aaaaaa");
		// The line is always created; the style only chooses opacity 1 or 0.
		if (model.hasStyle(134217728)) {
			bottomLine.setStrokeOpacity(1);
		} else {
			bottomLine.setStrokeOpacity(0);
		}

		contentContainer = new Group(0, 0, bounds.width, bounds.height);
		contentContainer.setId(contentContainerId);

		// The order of the add calls sets paint order: the background first, then the line, then
		// the content group on top.
		add(border);
		add(bottomLine);
		add(contentContainer);
	}

	/**
	 * Update the SVG figure that render the input model.
	 */
	@Override
	public void updateFigure(Notification notification) {
		MenuBar model = (MenuBar) getInput();

		Feature feature = null;
		// A null notification counts as a full refresh of every bounds-dependent child.
		if (notification != null) {
			feature = notification.getFeature();
		}

		if (notification == null || EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)) {
			Rectangle bounds = model.getBounds();

			border.setBounds(0, 0, bounds.width, bounds.height);

			bottomLine.setX1(0);
			bottomLine.setY1(height);
			bottomLine.setX2(bounds.width);
			bottomLine.setY2(height);

			contentContainer.setBounds(0, 0, bounds.width, bounds.height);
		}

	}

	/**
	 * Return the figure inside the content of the menu bar
	 */
	public Shape getContentContainerFigure() {
		return contentContainer;
	}

	@Override
	public String getNotificationScript(Notification notification) {
		// Returns null for any feature other than bounds, meaning no script.
		String script = null;

		Feature feature = notification.getFeature();
		if (EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)) {
			MenuBar model = (MenuBar) getInput();
			Rectangle bounds = model.getBounds();

			String widgetId = model.getId();
			String borderId = widgetId + "__border";
			String bottomLineId = widgetId + "__bottom_line";
			String contentContainerId = widgetId + "__contents";

			script = "";

			// Each block runs only if its element exists in the page; for example, bounds of 800
			// by 30 put the line at y 30 ending at x 800 and size both the group and the rect to
			// 800 by 30.
			script += "var _elem10 = document.getElementById('" + bottomLineId + "'); ";
			script += "if(_elem10) { _elem10.setAttributeNS(null, \"y1\", " + bounds.height + "); _elem10.setAttributeNS(null, \"x2\", " + bounds.width + "); _elem10.setAttributeNS(null, \"y2\", " + bounds.height
					+ "); } ";

			script += "var _elem11 = document.getElementById('" + contentContainerId + "'); ";
			script += "if(_elem11) { _elem11.setAttributeNS(null, \"width\", " + bounds.width + "); _elem11.setAttributeNS(null, \"height\", " + bounds.height + "); } ";

			script += "var _elem12 = document.getElementById('" + borderId + "'); ";
			script += "if(_elem12) { _elem12.setAttributeNS(null, \"width\", " + bounds.width + "); _elem12.setAttributeNS(null, \"height\", " + bounds.height + "); } ";
		}

		return script;
	}
}
