/*
 * Builds the SVG shapes for one menu item from its MenuItem model. A separator gets a single grey
 * line with round caps. Any other item gets a background rect, an optional icon, a text label, a
 * right arrow when it is a menu group, and a transparent cover rect. The cover carries the mouse
 * scripts, each passed the item id. The constructor calls updateMouseOver once so the first colors
 * match the model, and updateFigure calls it again on each mouse-over change.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.ImageShape;
import org.lansarix.svg.Line;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Text;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.svg.util.SVGConstants;
import org.lansarix.wwt.widgets.MenuItem;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class WindowMenuItemFigure extends AbstractFigure {
	
	/**
	 * Set only for separator items; the remaining shape fields stay null for separators.
	 */
	protected Line line;
	protected Rect bgBorder;
	/**
	 * Stays null when the item has no image URL, so later code must check it before use.
	 */
	protected ImageShape imageShape;
	protected Text text;
	protected Rect cover;

	public WindowMenuItemFigure(MenuItem input) {
		super(input);
		if (input.isSeparator()) {
			Rectangle bounds = input.getBounds();
			// The line runs across the item width at y 3.
			line = new Line(0, 3, bounds.width, 3);
			line.setStrokeWidth(2);
			line.setStrokeOpacity(0.6);
			line.setStrokeColor("#cccccc");
			line.setStrokeLineCap(SVGConstants.LINE_CAP__ROUND);
			add(line);
		} else {
			String id = input.getId();
			
			// Each shape id is the item id plus a suffix, so id "m1" gives "m1_border",
			// "m1__image" (two underscores), "m1_text", "m1_arrow" and "m1_cover".
			String bgId = id + "_border";
			String imageId = id + "__image";
			String textId = id + "_text";
			String arrowId = id + "_arrow";
			String coverId = id + "_cover";
						
			Rectangle bounds = input.getBounds();
			bgBorder = new Rect(0, 0, bounds.width, bounds.height);			
			bgBorder.setId(bgId);
			bgBorder.setStrokeOpacity(1);
			bgBorder.setFillOpacity(1);
			
			String imageUrl = input.getImageUrl();
			// Only a null URL skips the icon; an empty string still creates an ImageShape.
			if (imageUrl != null) {
				imageShape = new ImageShape();
				imageShape.setId(imageId);
				// The icon sits at x 19, y 3 and is 14 by 14.
				imageShape.setX(19);
				imageShape.setY(3);
				imageShape.setWidth(14);
				imageShape.setHeight(14);
				imageShape.setHref(imageUrl);
			}
			text = new Text(16, 0, 22, 15);
			text.setId(textId);
			text.adapt(Attributes.class).setAttribute("font-size", "12");
			text.setText(input.getText());
			text.adapt(Attributes.class).setAttribute("class", "noselect");
			// transparent rect on top of the item that receives the mouse events
			cover = new Rect(0, 0, bounds.width, bounds.height);
			cover.setId(coverId);
			cover.setStrokeOpacity(0);
			cover.setFillOpacity(0);
			ScriptDeclaration onMouseDown = new ScriptDeclaration();
			// The single quotes make the id and the 0 string literals in the generated script
			// call, while event is passed as a bare name.
			onMouseDown.setDeclaration("onmousedown", "onSelectMenuItem", new Object[] {"event", "'" + id + "'", "'0'"});
			cover.adapt(Scripts.class).addScriptDeclaration(onMouseDown);
			ScriptDeclaration onMouseOver = new ScriptDeclaration();
			onMouseOver.setDeclaration("onmouseover", "onMouseOver", new Object[] {"'" + id + "'"});
			cover.adapt(Scripts.class).addScriptDeclaration(onMouseOver);
			ScriptDeclaration onMouseOut = new ScriptDeclaration();
			onMouseOut.setDeclaration("onmouseout", "onMouseOut", new Object[] {"'" + id + "'"});
			cover.adapt(Scripts.class).addScriptDeclaration(onMouseOut);
			// Must run after bgBorder and text are built, or the initial colors would be skipped
			// by the null checks.
			updateMouseOver(input, input.isMouseOver());
			// Add order is paint order: the background goes first and the cover last, so the cover
			// lies on top of everything and receives the mouse events.
			add(bgBorder);
			if (imageShape != null) {
				add(imageShape);
			}
			add(text);
			if (input.isMenuGroup()) {
				// The arrow's left edge is 18 from the item's right edge, at y 7 and 10 by 10, so
				// a 100-wide item places it at x 82.
				ImageShape arrowImageShape = new ImageShape(arrowId, "./images/16x16/right_arrow_08.png", bounds.width - 18, 7, 10, 10);
				add(arrowImageShape);
			}
			add(cover);
		}
	}
	
	/**
	 * Hovered items get a blue fill with white text. Otherwise the fill is #efefef and the text
	 * fill is set to an empty string. The null checks let this run before the shapes exist.
	 */
	protected void updateMouseOver(MenuItem widget, boolean mouseOver) {
		if (!widget.isSeparator()) {
			String fillColor = "#efefef";
			double fillOpacity = 1d;
			String textFillColor = "";
			if (mouseOver) {
				fillColor = "#477FF6";
				fillOpacity = 1;
				textFillColor = "#ffffff";
			}
			if (bgBorder != null) {
				bgBorder.setFillColor(fillColor);
				bgBorder.setFillOpacity(fillOpacity);
			}
			if (text != null) {
				text.setFillColor(textFillColor);
			}
		}
	}
	
	/**
	 * Only the mouse-over feature is handled and other notifications are ignored; the new value is
	 * unboxed from Boolean, so it must not be null.
	 */
	public void updateFigure(Notification notification) {
		MenuItem widget = (MenuItem) getInput();
		Feature feature = notification.getFeature();
		if (EPackage.eINSTANCE.WEB_WIDGET__MOUSE_OVER.equals(feature)) {
			if (!widget.isSeparator()) {
				boolean mouseOver = (Boolean)notification.getNewValue();
				updateMouseOver(widget, mouseOver);
			}
		}
	}

}
