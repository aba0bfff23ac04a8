/*
 * Builds the SVG figure for a composite widget: a border rectangle covering the widget's bounds,
 * plus an empty group of the same size that serves as the content container. Both sit at the local
 * origin and take ids derived from the widget id. The border carries the mouse-down selection
 * script, and also a context-menu script when listener 110 is present. Bounds changes resize both
 * elements through updateFigure.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Group;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.extensions.Style;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.Composite;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class CompositeFigure extends AbstractFigure {
	
	protected Rect border;
	protected Group contentContainer;
	
	public CompositeFigure(Composite widget) {
		
		super(widget);
		
		String widgetId = widget.getId();
		// For a widget id "w1" these give "w1__border" and "w1__contentContainer".
		String borderId = widgetId + "__border";
		String contentContainerId = widgetId + "__contentContainer";
		
		Rectangle bounds = widget.getBounds();
		
		// White is used when the background color is null or empty.
		String bgColor = "#ffffff";
		
		if(widget.getBackgroundColor() != null && !widget.getBackgroundColor().isEmpty()) {
			bgColor = widget.getBackgroundColor();
		}
		
		this.border = new Rect(0, 0, bounds.width, bounds.height);
		this.border.setId(borderId);
		// Stroke attributes are set only for a positive border width; with zero the rectangle is
		// drawn with fill only.
		if(widget.getBorderWidth() > 0) {
			this.border.setStrokeColor("#cccccc");
			this.border.setStrokeWidth(widget.getBorderWidth());
			this.border.setStrokeOpacity(1.0);
		}
		this.border.setFillColor(bgColor);
		this.border.setFillOpacity(1.0);
		
		Style style = this.border.adapt(Style.class);
		style.setProperty("overflow", "auto");
		
		ScriptDeclaration declaration = new ScriptDeclaration();		
		declaration.setDeclaration("onmousedown", 
			"onSelectElement", new Object[]{
				"evt",
				"'" + widgetId + "'",
				"'" + DRAG_SELECTION + "'"
			}
		);
		Scripts scripts = this.border.adapt(Scripts.class);
		scripts.addScriptDeclaration(declaration);
		
		// Only widgets with listener 110 get the extra oncontextmenu handler, called with the
		// event, the widget id, null and false.
		if(widget.containsListener(110)) {
			
			ScriptDeclaration declaration1 = new ScriptDeclaration();
			declaration1.setDeclaration("oncontextmenu",
				"onContextMenu", new Object[]{
					"event",
					"'" + widgetId + "'",
					"null",
					false
				}
			);
			Scripts scripts1 = this.border.adapt(Scripts.class);
			scripts1.addScriptDeclaration(declaration1);
		}
		
		this.contentContainer = new Group(0, 0, bounds.width, bounds.height);
		this.contentContainer.setId(contentContainerId);
		
		// The border is added first, and SVG paints later siblings on top, so with children kept
		// in order the content group covers the border.
		add(this.border);
		add(contentContainer);
	}
	
	@Override
	public void updateFigure(Notification notification) {
		
		Composite widget = (Composite)getInput();
		Feature feature = notification != null? notification.getFeature() : null;
		
		// A null notification is treated as a full refresh; otherwise only a bounds change
		// matters, and both elements are resized to the new width and height while staying at the
		// origin.
		if(notification == null || EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)) {
			
			Rectangle bounds = widget.getBounds();
			
			if(this.border != null) {
				this.border.setBounds(0, 0, bounds.width, bounds.height);
			}
			
			if(this.contentContainer != null) {
				this.contentContainer.setBounds(0, 0, bounds.width, bounds.height);
			}			
		}
	}
	
	@Override
	public Shape getContentContainerFigure() {
		return this.contentContainer;
	}

	@Override
	public String getNotificationScript(Notification notification) {
		
		String buffer = null;
		
		Feature f = notification.getFeature();
		
		if(EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(f)) {
		}
		
		return buffer;
	}

}
