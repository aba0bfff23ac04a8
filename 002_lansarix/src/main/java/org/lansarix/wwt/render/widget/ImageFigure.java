/*
 * Draws an Image widget from several layers: an optional rounded selection border, a centred
 * image, an optional HTML caption below the image, and a transparent surface rectangle on top. The
 * surface carries the mouse handlers and the widget's CSS properties. Style 256 selects
 * press-style handlers for mouse down, out and up, in place of the select-and-move handler on
 * mouse down. updateFigure recomputes positions and sizes from the widget on each call. It touches
 * the border and caption only if the constructor created them.
 */
package org.lansarix.wwt.render.widget;

import java.util.Iterator;
import java.util.Map;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.ImageShape;
import org.lansarix.svg.Rect;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.extensions.Style;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.Image;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class ImageFigure extends AbstractFigure {
	protected Rect border;
	protected ImageShape imageShape;
	protected ForeignObject foreignObject;
	protected Rect surface;
	
	public ImageFigure(Image input) {
		super(input);

		String objectId = input.getId();
		String id_image = objectId + "__image";
		String id_surface = objectId + "__surface";
		// This flag decides which set of mouse handlers the surface receives below.
		boolean pushSelection = input.hasStyle(256);

		Rectangle bounds = input.getBounds();
		
		if(input.hasSelectionBorder()) {
			// The border extends 3 px beyond the widget on the left and right and 2 px on the top
			// and bottom. For example, a 100 x 50 widget gives a rectangle at (-3, -2) sized 106 x
			// 54.
			border = new Rect(-3, -2, input.getWidth() + 6, input.getHeight() + 4);
			border.setId(objectId + "__selection_border");
			border.setStrokeWidth(3);
			border.setStrokeColor("#0063E1");
			border.setStrokeOpacity(0.8);
			border.setFillOpacity(0.0);
			border.setDisplay(input.isSelected() ? "inline" : "none");
			border.setRx(3);
			border.setRy(3);
			// The border is created only when a selection border is enabled; updateFigure skips it
			// when it is null.
			add(border);
		}

		imageShape = new ImageShape();
		imageShape.setId(id_image);
		// The image is centred on the figure's width, as returned by getWidth, rather than on the
		// bounds read above.
		imageShape.setX((getWidth() - input.getImageWidth()) / 2);
		imageShape.setY(0);
		imageShape.setWidth(input.getImageWidth());
		imageShape.setHeight(input.getImageHeight());
		imageShape.setHref(input.getImageURL());
		imageShape.adapt(Style.class).setProperty("cursor", "pointer");
		add(imageShape);
		
		// foreignObject exists only if text was visible at construction; turning text on later
		// does not add it.
		if(input.isTextVisible()) {
			foreignObject = new ForeignObject();
			foreignObject.setId(objectId + "__html");
			// Centres the caption the same way. For example, a width of 100 with a text width of
			// 60 gives x = 20.
			foreignObject.setX((getWidth() - input.getTextWidth()) / 2);
			// Leaves a 5 px gap below the image.
			foreignObject.setY(input.getImageHeight() + 5);
			foreignObject.setWidth(input.getTextWidth());
			foreignObject.setHeight(input.getTextHeight());
			foreignObject.setContent(getHtmlContent());
			add(foreignObject);
		}

		// The transparent surface is added last so it lies on top and receives the mouse events
		// for the whole bounds.
		surface = new Rect(0, 0, bounds.width, bounds.height);
		surface.setId(id_surface);
		surface.setStrokeOpacity(0.0);
		surface.setFillOpacity(0.0);

		// With style 256, a press starts on mouse down, is handled on mouse out, and selection
		// happens on mouse up.
		if(pushSelection) {
			ScriptDeclaration declaration1 = new ScriptDeclaration();
			declaration1.setDeclaration("onmousedown", "figureScriptOnMouseDown", new Object[]{"'" + objectId + "'"});
		
			ScriptDeclaration declaration2 = new ScriptDeclaration();
			declaration2.setDeclaration("onmouseout", "onMouseOut", new Object[]{"'" + objectId + "'"});

			ScriptDeclaration declaration3 = new ScriptDeclaration();
			// Selection here passes '0' as its last argument, where the non-pressing branch passes
			// MOVE.
			declaration3.setDeclaration("onmouseup", "onSelectElement", new Object[]{"event", "'" + objectId + "'", "'0'"});
		
			surface.adapt(Scripts.class).addScriptDeclaration(declaration1);
			surface.adapt(Scripts.class).addScriptDeclaration(declaration2);
			surface.adapt(Scripts.class).addScriptDeclaration(declaration3);		
		} else {
			ScriptDeclaration declaration1 = new ScriptDeclaration();
			declaration1.setDeclaration("onmousedown", "onSelectElement", new Object[]{"evt", "'" + objectId + "'", "'" + MOVE + "'"});
			surface.adapt(Scripts.class).addScriptDeclaration(declaration1);
		}

		boolean canOpenContextMenu = input.containsListener(110);
		if(canOpenContextMenu) {
			ScriptDeclaration declaration4 = new ScriptDeclaration();
			declaration4.setDeclaration("oncontextmenu", "onContextMenu", new Object[]{"event", "'" + objectId + "'", "null", false});
			surface.adapt(Scripts.class).addScriptDeclaration(declaration4);
		}

		// CSS properties are copied only when the surface supplies a Style adapter. Entries with a
		// null or empty name or value are skipped.
		Style style = surface.adapt(Style.class);
		if(style != null) {		
			Map<String, String> cssProperties = input.getCSSProperties();
			if(cssProperties != null && !cssProperties.isEmpty()) {
				Iterator<String> itor = cssProperties.keySet().iterator();
				while(itor.hasNext()) {
					String name = itor.next();
					String value = cssProperties.get(name);
					if(name != null && !name.isEmpty() && value != null && !value.isEmpty()) {
						style.setProperty(name, value);
					}
				}
			}
		}
		
		add(surface);
	}

	@Override
	public void updateFigure(Notification message) {
		Image img = (Image) getInput();
		
		// The null check covers a selection border that is turned on after construction, because
		// no rectangle exists for it then.
		if(img.hasSelectionBorder() && border != null) {
			border.setDisplay(img.isSelected() ? "inline" : "none");
			border.setBounds(-3, -2, img.getWidth() + 6, img.getHeight() + 4);
		}
		
		imageShape.setX((getWidth() - img.getImageWidth()) / 2);
		imageShape.setWidth(img.getImageWidth());
		imageShape.setHeight(img.getImageHeight());
		imageShape.setHref(img.getImageURL());
		
		// If text is hidden after construction, the caption keeps its last rendered state, because
		// this branch is skipped.
		if(img.isTextVisible() && foreignObject != null) {
			foreignObject.setX((getWidth() - img.getTextWidth()) / 2);
			foreignObject.setY(img.getImageHeight() + 5);
			foreignObject.setWidth(img.getTextWidth());
			foreignObject.setHeight(img.getTextHeight());
			foreignObject.setContent(getHtmlContent());
		}
		// The surface follows the figure's current width and height, so it keeps covering the
		// whole widget for mouse events.
		surface.setBounds(0, 0, getWidth(), getHeight());
	}

	protected String getHtmlContent() {
		Image image = (Image) getInput();
		String id = image.getId();
		String id_text = id + "__text";

		String style_div = "text-align:center; font-size: 12px; ";
		style_div += "vertical-align: middle; ";

		String style_span = "";
		String textColor = image.getTextColor();
		// The background colour is always empty, so no background-color is emitted.
		String textBgColor = "";
		if(textColor != null && !textColor.isEmpty()) {
			style_span += ("color:" + textColor + "; ");
		}
		if(textBgColor != null && !textBgColor.isEmpty()) {
			style_span += ("background-color:" + textBgColor + "; ");
		}
		
		// line-height is always appended, so the span's style attribute is never empty.
		style_span += "line-height: 11pt; ";

		String div_html = "";
		div_html += ("<div xmlns=\"http://www.w3.org/1999/xhtml\" style=\""+style_div+"\">");
		div_html += ("<span id='" + id_text + "' class=\"noselect\" style=\""+style_span+"\" >" + escapeHtml(image.getText()) + "</span>");
		div_html += ("</div>");

		return div_html;
	}

	// Encodes a plain text value for use as XHTML element content.
	private static String escapeHtml(String value) {
		if(value == null) {
			return null;
		}
		// The ampersand is replaced first, so the entities added afterwards are not encoded a
		// second time.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
	
}
