/*
 * Renders an Icon as a dashed selection rectangle, a horizontally centred image and an HTML
 * caption in a foreignObject below the image. Mouse-down and double-click handlers are attached to
 * both the image and the caption, so either area reacts the same way. A context-menu handler is
 * added to both when the icon has listener 110. updateFigure refreshes selection visibility, the
 * image source and the caption markup. getNotificationScript returns browser-side JavaScript that
 * patches image or text changes in place. Caption text is HTML-escaped for markup and
 * string-escaped for scripts.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.ImageShape;
import org.lansarix.svg.Rect;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.wwt.widgets.Icon;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class IconFigure extends AbstractFigure {
	protected Rect border;
	protected ImageShape imageShape;
	protected ForeignObject foreignObject;
		
	public IconFigure(Icon input) {
		super(input);
		
		String borderColor = input.getBorderColor();
		double borderOpacity = input.getBorderOpacity();
		String borderBgColor = input.getBorderBgColor();
		double borderBgOpacity = input.getBorderBgOpacity();

		// The border covers the full widget size from the origin and is displayed only while the
		// icon is selected.
		border = new Rect(0, 0, input.getWidth(), input.getHeight());
		border.setId(id + "__selection_border");
		border.setStrokeWidth(1);
		border.setStrokeDasharray("2");
		border.setStrokeColor(borderColor);
		border.setStrokeOpacity(borderOpacity);
		border.setFillColor(borderBgColor);
		border.setFillOpacity(borderBgOpacity);
		border.setDisplay(input.isSelected() ? "inline" : "none");

		imageShape = new ImageShape();
		imageShape.setId(id + "__image");
		// Centres the image horizontally. For example, a widget 80 wide with an image 32 wide
		// gives x = (80 - 32) / 2 = 24.
		imageShape.setX((input.getWidth() - input.getImageWidth()) / 2);
		imageShape.setY(0);
		imageShape.setHref(input.getImageHref());
		imageShape.setWidth(input.getImageWidth());
		imageShape.setHeight(input.getImageHeight());
		
		ScriptDeclaration declaration1 = new ScriptDeclaration();
		// Arguments are emitted as written into the handler call, so the id is wrapped in single
		// quotes to become a JavaScript string literal, while evt stays a bare identifier.
		declaration1.setDeclaration("onmousedown", "onSelectElement", new Object[]{"evt", "'" + id + "'", "'" + MOVE + "'"});
		imageShape.adapt(Scripts.class).addScriptDeclaration(declaration1);
	
		ScriptDeclaration declaration2 = new ScriptDeclaration();
		declaration2.setDeclaration("ondblclick", "onDoubleClick", new Object[]{"event", "this", "'" + id + "'", "null"});
		imageShape.adapt(Scripts.class).addScriptDeclaration(declaration2);
			
		foreignObject = new ForeignObject();
		foreignObject.setId(id + "__html");
		foreignObject.setX(0);
		// The caption's position and height are fixed at y 48 and 38 high, whatever the image
		// height. Its width comes from the inherited width field.
		foreignObject.setY(48);
		foreignObject.setWidth(width);
		foreignObject.setHeight(38);
		foreignObject.setContent(getHtmlContent());
		// The same declaration objects are attached to the caption, so both elements call
		// identical handlers.
		foreignObject.adapt(Scripts.class).addScriptDeclaration(declaration1);
		foreignObject.adapt(Scripts.class).addScriptDeclaration(declaration2);
		
		boolean canOpenContextMenu = input.containsListener(110);
		if(canOpenContextMenu) {
			ScriptDeclaration declaration3 = new ScriptDeclaration();
			declaration3.setDeclaration("oncontextmenu", "onContextMenu", new Object[]{"event", "'" + id + "'", "null", false});
			imageShape.adapt(Scripts.class).addScriptDeclaration(declaration3);
			foreignObject.adapt(Scripts.class).addScriptDeclaration(declaration3);
		}
		
		add(border);
		add(imageShape);
		add(foreignObject);
	}

	protected String getHtmlContent() {
		String id_text = getId() + "__text";
		Icon icon = (Icon) getInput();
		
		// In the selected state the selected text and background colours replace the normal ones.
		String textColor = icon.isSelected() ? icon.getSelectedTextColor() : icon.getTextColor();
		String textBgColor = icon.isSelected() ? icon.getSelectedTextBgColor() : icon.getTextBgColor();
		
		// A null or empty colour adds no declaration, so the span's style attribute can end up
		// empty.
		String style_color = "";
		if(textColor != null && !textColor.isEmpty()) {
			style_color += ("color:" + textColor + "; ");
		}
		if(textBgColor != null && !textBgColor.isEmpty()) {
			style_color += ("background-color:" + textBgColor + "; ");
		}

		String div_html = "";
		div_html += ("<div xmlns=\"http://www.w3.org/1999/xhtml\" style=\"text-align:center; font-size: 11px; line-height: 16px; \">");
		div_html += ("<span id='" + id_text + "' class=\"noselect icon_text_1\" style=\""+style_color+"\" >" + escapeHtml(icon.getText()) + "</span>");
		div_html += ("</div>");

		return div_html;
	}
	
	@Override
	public void updateFigure(Notification message) {
		Icon icon = (Icon) getInput();
		// The message is not inspected, and geometry is not recomputed here; only selection, image
		// source and caption content change.
		border.setDisplay(icon.isSelected() ? "inline" : "none");
		imageShape.setHref(icon.getImageHref());
		foreignObject.setContent(getHtmlContent());
	}
	
	@Override
	public String getNotificationScript(Notification message) {
		// A selection change, and any feature not listed below, yields null.
		String script = null;
		
		Feature feature = message.getFeature();
		if(EPackage.eINSTANCE.WEB_WIDGET__SELECTION.equals(feature)) {
			script = null;
		} else if(EPackage.eINSTANCE.ICON__IMAGE_HREF.equals(feature)) {
			String newValue = escapeScriptString((String) message.getNewValue());
			script = "";
			// The script relies on svg and notificationId being defined where it runs. The node
			// check skips the change when no element with that id exists.
			script += ("var targetFigureD3 = svg.select(\"#\" + notificationId);");
			script += ("if (targetFigureD3.node()) { targetFigureD3.node().setAttributeNS(null, \"href\", \""+newValue+"\"); }");
		} else if(EPackage.eINSTANCE.ICON__TEXT.equals(feature)) {
			String newValue = escapeScriptString((String) message.getNewValue());
			script = "";
			script += ("var targetFigureD3 = svg.select(\"#\" + notificationId);");
			script += ("if (targetFigureD3.node()) { targetFigureD3.text(\""+newValue+"\"); }");
		}
		
		return script;
	}

	// Escapes a value so it can be placed inside a double-quoted JavaScript string literal.
	private static String escapeScriptString(String value) {
		if(value == null) {
			return null;
		}
		// Backslashes are doubled first; otherwise the backslashes added before quotes would be
		// doubled again. For example, a"b becomes a\"b.
		return value.replace("\\", "\\\\").replace("\"", "\\\"").replace("\n", "\\n").replace("\r", "\\r");
	}

	// Encodes a plain text value for use as XHTML element content.
	private static String escapeHtml(String value) {
		if(value == null) {
			return null;
		}
		// The ampersand is replaced first, so entities produced later are not encoded again. For
		// example, < becomes &lt; and not &amp;lt;.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}
}
