/*
 * Renders a Display widget as an svg element whose position, size, view box and opacity follow the
 * widget, and turns its change notifications into client messages. The constructor copies the
 * initial state, installs four script hooks on the element and copies extension attributes.
 * updateFigure re-syncs bounds and view box on every notification and handles opacity and
 * extension-attribute changes by feature. getNotificationMessage fills a JSON message for view box
 * features, and getNotificationScript returns script text for the script feature.
 */
package org.lansarix.wwt.render.widget;

import org.json.JSONObject;
import org.lansarix.svg.Rect;
import org.lansarix.svg.SVG;
import org.lansarix.svg.Shape;
import org.lansarix.svg.ViewBox;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attribute;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.extensions.Style;
import org.lansarix.svg.extensions.impl.AttributeImpl;
import org.lansarix.svg.extensions.impl.AttributesImpl;
import org.lansarix.svg.graphics.Point;
import org.lansarix.svg.graphics.Size;
import org.lansarix.svg.util.FontConstants;
import org.lansarix.svg.util.SVGConstants;
import org.lansarix.wwt.widgets.Display;
import org.lansarix.wwt.widgets.WebWidget;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;
import org.lansarix.wwt.widgets.render.FigureUpdateHandler;

public class DisplayFigure extends SVG implements FigureUpdateHandler, FigureNotificationHandler {
	protected Rect rect ;
	
	public DisplayFigure(Display display) {
		super(display.getX()
				, display.getY()
				, display.getWidth()
				, display.getHeight());
		
		this.setVersion(SVGConstants.VERSION_1_1);
		this.setBaseProfile(SVGConstants.BASE_PROFILE_FULL);
		
		// Only a sub-display carries a level.
		if(display.isSubDisplay()){
			this.setLevel(display.getLevel());
		}
		
		ViewBox viewBox = display.getViewBox() ;
		if(viewBox!=null){
			this.setViewBox(viewBox);
		}
		
		// A top-level display gets the base font; a sub-display instead takes its opacity and
		// background opacity, where -1 means unset and leaves the attribute out.
		if(!display.isSubDisplay()){
			this.setFontFamily(FontConstants.LUCIDA_GRANDE);
			this.setFontSize(11);
		}
		else{
			if(display.getOpacity()!=-1) this.setOpacity(display.getOpacity());
			if(display.getBackgroundOpacity()!=-1) this.setFillOpacity(display.getBackgroundOpacity());
		}

		// Hooks on the root element: mouse move and mouse down pass evt, mouse up calls deselect
		// with no arguments, and onload calls makeDraggable with event.
		ScriptDeclaration script = new ScriptDeclaration();
		script.setDeclaration("onmousemove", "onMouseMove", new Object[]{"evt"}) ;
		adapt(Scripts.class).addScriptDeclaration(script);

		script = new ScriptDeclaration();
		script.setDeclaration("onmousedown", "onMouseDown", new Object[]{"evt"}) ;
		adapt(Scripts.class).addScriptDeclaration(script);

		script = new ScriptDeclaration();
		script.setDeclaration("onmouseup", "deselect", new Object[]{}) ;
		adapt(Scripts.class).addScriptDeclaration(script);

		script = new ScriptDeclaration();
		script.setDeclaration("onload", "makeDraggable", new Object[]{"event"}) ;
		adapt(Scripts.class).addScriptDeclaration(script);
		
		// Extension attributes are copied one by one onto the Attributes adapter, which is created
		// and registered first when adapt returns null.
		if(!display.isExtensionAttributesEmpty()){
			Attributes attrs = adapt(Attributes.class) ;
			if(attrs==null){
				attrs = new AttributesImpl() ;
				adapt(Attributes.class, attrs) ;
			}
			
			String names[] = display.getExtensionAttributeNames();
			for(String name : names){
				Object value = display.getExtensionAttribute(name) ;
				Attribute attr = new AttributeImpl() ;
				attr.setName(name);
				attr.setValue(value);
				attrs.addAttribute(attr);
			}
		}
		
		// Unlike Attributes, the Style adapter is used without a null check; only a non-null,
		// non-empty pointer-events value is written.
		Style style = adapt(Style.class) ;
		
		String pointerEvents = display.getPointerEvents();
		if(pointerEvents!=null && !pointerEvents.isEmpty()){
			style.setProperty("pointer-events", pointerEvents);
		}
	}

	@Override
	public void updateFigure(Notification notification) {
		// A null notification is ignored here, whereas DockFigure treats null as a full refresh.
		if(notification==null) return ;

		Display display = (Display) this.getInput() ;
		Feature feature = notification.getFeature() ;
		
		// Bounds and view box are re-read on every notification, whatever the feature, so they
		// stay in step with the widget even after unrelated changes.
		this.setBounds(display.getBounds());
		
		ViewBox viewBox = display.getViewBox() ;
		if(viewBox!=null){
			this.setViewBox(viewBox);
		}
		// -1 means unset, so the attribute is dropped and the SVG default applies again.
		if(EPackage.eINSTANCE.WEB_WIDGET__OPACITY.equals(feature)){
			if(display.getOpacity()!=-1) this.setOpacity(display.getOpacity());
			else this.setSvgAttribute("opacity", null);
		}
		if(EPackage.eINSTANCE.WEB_WIDGET__BACKGROUND_OPACITY.equals(feature)){
			if(display.getBackgroundOpacity()!=-1) this.setFillOpacity(display.getBackgroundOpacity());
			else this.setSvgAttribute("fill-opacity", null);
		}
		
		// Extension attributes are recognised by feature name: a feature named
		// extensionAttribute.title sets attribute title to the notification's new value, creating
		// the adapter if needed.
		String prop = feature.getFeatureField().getName() ;
		if(prop!=null && prop.startsWith("extensionAttribute.")){
			prop = prop.substring("extensionAttribute.".length()) ;
			
			Attributes attrs = adapt(Attributes.class) ;
			if(attrs==null){
				attrs = new AttributesImpl() ;
				adapt(Attributes.class, attrs) ;
			}
			attrs.setAttribute(prop, notification.getNewValue());
		}
	}

	@Override
	public Shape getContentContainerFigure() {
		return this;
	}

	@Override
	public void addChildFigure(WebWidget childWidget, Shape figure) {
		Shape thisFigure = this;
		
		Shape parentFigure = thisFigure ;
		
		Shape contentFigure = getContentContainerFigure()  ;
		if(contentFigure!=null && contentFigure!=thisFigure){
			parentFigure = contentFigure ;
		}
		
		// Same ordering rule as the definitions figure: insert at the child's index in its parent
		// widget, or append when there is no parent or the index is -1.
		int index = -1 ;
		if(childWidget.getParent()!=null) index = childWidget.getParent().indexOf(childWidget) ;
		if(index>=0) parentFigure.add(figure, index);
		else parentFigure.add(figure) ;
	}

	@Override
	public void postCreateFigure() {
	}

	/**
	 * Writes into message only for the three view box features and leaves it unchanged otherwise;
	 * each case sets messageType, the feature name as _attr_name, and the values.
	 */
	public void getNotificationMessage(Notification notification, JSONObject message) {
		Feature feature = notification.getFeature();
		String name = feature.getFeatureField().getName();
		
		if(EPackage.eINSTANCE.DISPLAY__VIEW_BOX.equals(feature)){
			Object newValue = notification.getNewValue();
			if(newValue instanceof ViewBox){
				ViewBox value =  (ViewBox) newValue;
				message.put("messageType", "_update_viewBox") ;
				message.put("_attr_name", name) ;
				message.put("_attr_value", value.getViewBoxString()) ;
			}
		}
		else if(EPackage.eINSTANCE.DISPLAY__VIEW_BOX_LOCATION.equals(feature)){
			Object newValue = notification.getNewValue();
			if(newValue instanceof Point){
				Point value =  (Point) newValue;
				message.put("messageType", "_update_viewBox_location") ;
				message.put("_attr_name", name) ;
				message.put("x", value.getX()) ;
				message.put("y", value.getY()) ;
			}
			else if(newValue instanceof ViewBox){
				ViewBox value =  (ViewBox) newValue;
				message.put("messageType", "_update_viewBox") ;
				message.put("_attr_name", name) ;
				message.put("_attr_value", value.getViewBoxString()) ;
			}
		}
		else if(EPackage.eINSTANCE.DISPLAY__VIEW_BOX_SIZE.equals(feature)){
			Object newValue = notification.getNewValue();
			if(newValue instanceof Size){
				Size value =  (Size) newValue;
				message.put("messageType", "_update_viewBox_size") ;
				message.put("_attr_name", name) ;
				message.put("width", value.getWidth()) ;
				message.put("height", value.getHeight()) ;
			}
		}
	}

	/**
	 * Returns the new value only for the script feature and only when it is a String; in every
	 * other case the result is null.
	 */
	public String getNotificationScript(Notification notification) {
		String script = null ;
		Feature feature = notification.getFeature();
		
		if(EPackage.eINSTANCE.DISPLAY__SCRIPT.equals(feature)){
			Object newValue = notification.getNewValue();
			if(newValue instanceof String){
				script = (String)newValue ;
			}
		}
		
		return script ;
	}
}
