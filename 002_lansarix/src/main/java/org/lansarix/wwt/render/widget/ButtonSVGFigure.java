/*
 * Draws a button purely in SVG: a rounded grey border, an optional 16-pixel image, an optional
 * centered label, and a transparent surface on top that carries the mouse handlers. updateFigure
 * adjusts these shapes for bounds, pressed-state, image and text changes; a null notification
 * refreshes everything except the pressed state. getNotificationScript emits JavaScript that makes
 * the same fill, href and text changes in the page, addressing elements by the ids built in the
 * constructor.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.ImageShape;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Text;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.svg.util.GraphicsUtil;
import org.lansarix.wwt.widgets.Button;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class ButtonSVGFigure extends AbstractFigure {

	protected Rect border;
	protected ImageShape imageShape;
	protected Text text;
	protected Rect surface;
	
	public ButtonSVGFigure(Button button) {
		super(button);
		Rectangle bounds = button.getBounds();

		String imageUrl = button.getImageUrl();
		String text = button.getText();
		String id = button.getId();
		String id_border = id + "__border";
		String id_image = id + "__image";
		String id_text = id + "__text";
		String id_surface = id + "__surface";
		
		int pos_x = 3;

		// border
		this.border = new Rect(0, 0, bounds.width, bounds.height);
		this.border.setId(id_border);
		this.border.setStrokeColor("#aaaaaa");
		this.border.setStrokeOpacity(1.0);
		this.border.setStrokeWidth(1);
		this.border.setFillColor("#f0f0f0");
		this.border.setFillOpacity(1.0);
		this.border.setRx(3);
		this.border.setRy(3);
		
		// The image is created only when a URL is present at construction. Later updates touch it
		// only if it exists, so a button built without an image never gains one.
		if(imageUrl != null) {
			// image
			this.imageShape = new ImageShape();
			this.imageShape.setId(id_image);
			this.imageShape.setX(pos_x);
			this.imageShape.setY(2);
			this.imageShape.setWidth(16);
			this.imageShape.setHeight(16);
			this.imageShape.setHref(imageUrl);
			pos_x += 16;
		}

		if(text != null) {
			if(this.imageShape != null) {
				pos_x += 3;
			}
			
			int width = GraphicsUtil.getAwtTextWidth(text);

			// text
			this.text = new Text((bounds.width/2), 0, 0, 15);
			this.text.setId(id_text);
			this.text.setText(text);
			
			Attributes attrs2 = this.text.adapt(Attributes.class);
			attrs2.setAttribute("class", "noselect");
			
			this.text.setTextAnchor("middle");
			
			pos_x += width;
		}

		// surface
		this.surface = new Rect(0, 0, bounds.width, bounds.height);
		this.surface.setId(id_surface);
		this.surface.setStrokeOpacity(0.0);
		this.surface.setFillOpacity(0.0);
		ScriptDeclaration decl = new ScriptDeclaration();
		// The id is wrapped in single quotes so the handler receives it as a string literal.
		// mouseup also passes the event and the string '0'.
		decl.setDeclaration("onmousedown", "figureScriptOnMouseDown", new Object[]{"'"+id+"'"});
		this.surface.adapt(Scripts.class).addScriptDeclaration(decl);

		decl = new ScriptDeclaration();
		decl.setDeclaration("onmouseout", "onMouseOut", new Object[]{"'"+id+"'"});
		this.surface.adapt(Scripts.class).addScriptDeclaration(decl);

		decl = new ScriptDeclaration();
		decl.setDeclaration("onmouseup", "onSelectElement", new Object[]{"event", "'"+id+"'", "'0'"});
		this.surface.adapt(Scripts.class).addScriptDeclaration(decl);

		this.add(this.border);
		if(imageShape != null) this.add(this.imageShape);
		if(this.text != null) this.add(this.text);
		this.add(this.surface);
	}

	public void updateFigure(Notification notification) {
		Button button = (Button)this.getInput();
		Feature feature = null;
		
		if(notification != null) {
			feature = notification.getFeature();
		}
		
		// A null notification means a full refresh. feature stays null in that case, so the
		// pressed check below never matches.
		if(notification == null || EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)) {
			Rectangle bounds = button.getBounds();
			this.border.setBounds(0, 0, bounds.width, bounds.height);
			this.surface.setBounds(0, 0, bounds.width, bounds.height);
			if(this.text != null) {
				// Keeps the middle-anchored label centered after a resize.
				this.text.setX(bounds.width/2);
			}
		}
		if(EPackage.eINSTANCE.WEB_WIDGET__PRESSING.equals(feature)) {
			boolean pressing = button.isPressing();
			if(pressing) {
				// These two fills must stay equal to the ones in getNotificationScript and the
				// constructor, so both paths show the same pressed and released look.
				this.border.setFillColor("#f6f6f6");
			} else {
				this.border.setFillColor("#f0f0f0");
			}
		}
		if((notification == null || EPackage.eINSTANCE.BUTTON__IMAGE_URL.equals(feature)) && this.imageShape != null) {
			String imageUrl = button.getImageUrl();
			this.imageShape.setHref(imageUrl);
		}
		if((notification == null || EPackage.eINSTANCE.BUTTON__TEXT.equals(feature)) && this.text != null) {
			String text = button.getText();
			this.text.setText(text);
		}
	}

	public String getNotificationScript(Notification notification) {
		String ret = null;
		// Unlike updateFigure, this needs a non-null notification. Features other than pressing,
		// image URL and text yield null.
		Button input = (Button)this.getInput();
		Feature feature = notification.getFeature();
		if(EPackage.eINSTANCE.WEB_WIDGET__PRESSING.equals(feature)) {
			boolean pressing = input.isPressing();
			ret = "var _elem = document.getElementById(\""+input.getId()+"__border\");";
			ret += "if (_elem) { ";
			if(pressing) {
				ret += "_elem.setAttributeNS(null, \"fill\", \"#f6f6f6\"); ";
			} else {
				ret += "_elem.setAttributeNS(null, \"fill\", \"#f0f0f0\"); ";
			}
			ret += "} ";
		} else if(EPackage.eINSTANCE.BUTTON__IMAGE_URL.equals(feature)) {
			ret = "var _elem = document.getElementById(\""+input.getId()+"__image\");";
			// Uses the current model value, escaped for the double-quoted literal.
			ret += "if (_elem) { _elem.setAttributeNS(null, \"href\", \""+escapeJs(input.getImageUrl())+"\"); } ";
		} else if(EPackage.eINSTANCE.BUTTON__TEXT.equals(feature)) {
			ret = "svg.select(\"#"+input.getId()+"__text\").text(\""+escapeJs(input.getText())+"\");";
		}
		
		return ret;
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
