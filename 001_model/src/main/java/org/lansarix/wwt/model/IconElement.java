/*
 * Display element for an icon with an image reference, a text and ordered string attributes, which
 * reports each real change through the inherited notify call. Each setter compares the old and new
 * values and notifies only when they differ, passing the feature that changed along with both
 * values. Adapters are kept in an AdaptorSupport, and both constructors register a bridge to
 * IResource, so getAdapter(IResource.class) works from the start.
 */
package org.lansarix.wwt.model;

import java.util.LinkedHashMap;
import java.util.Map;

import org.lansarix.common.adapter.AdaptorSupport;
import org.lansarix.common.adapter.IAdaptable;
import org.lansarix.common.resources.IResource;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.model.misc.IconElementToIResourceBridge;

public class IconElement extends DisplayElement implements IAdaptable {

	public static enum FEATURES {IMAGE_HREF, TEXT, ATTRIBUTE}
	
	protected String imageHref;
	protected String text;
	
	/**
	 * LinkedHashMap keeps attributes in the order their names were first set, and a later
	 * overwrite keeps that position.
	 */
	protected Map<String, String> attributes = new LinkedHashMap<String, String>();
	
	protected AdaptorSupport adaptorSupport = new AdaptorSupport();
	
	/**
	 * Bounds, image reference and text all stay null until they are set.
	 */
	public IconElement() {
		// add default adapter bridge
		adapt(IResource.class, new IconElementToIResourceBridge(this));
	}
	
	public IconElement(Rectangle bound, String imageHref, String text) {
		setBounds(bound);
		
		this.imageHref = imageHref;
		this.text = text;
		
		// add default adapter bridge
		adapt(IResource.class, new IconElementToIResourceBridge(this));
	}
	
	public String getImageHref() {
		return imageHref;
	}
	
	/**
	 * Null counts as a value: going from null to "a.png" notifies, and so does going from "a.png"
	 * to null, while setting the same string again does not.
	 */
	public void setImageHref(String imageHref) {
		String oldValue = this.imageHref;
		this.imageHref = imageHref;
		if((oldValue == null && this.imageHref != null) || (oldValue != null && !oldValue.equals(this.imageHref))) {
			notify(this, Notification.SET, FEATURES.IMAGE_HREF, oldValue, this.imageHref);
		}
	}

	public String getText() {
		return text;
	}
	
	public void setText(String text) {
		String oldValue = this.text;
		this.text = text;
		if((oldValue == null && this.text != null) || (oldValue != null && !oldValue.equals(this.text))) {
			notify(this, Notification.SET, FEATURES.TEXT, oldValue, this.text);
		}
	}
	
	public Map<String, String> getAttributes() {
		return attributes;
	}

	public String getAttribute(String name) {
		return attributes.get(name);
	}

	/**
	 * The feature sent is a string, not the enum, built from ATTRIBUTE and the name; for name
	 * "fill" it is "ATTRIBUTE:fill". A null value is stored as a null mapping, not removed, so the
	 * name stays in getAttributes.
	 */
	public void setAttribute(String name, String value) {
		String oldValue = attributes.get(name);
		attributes.put(name, value);
		if((oldValue == null && value != null) || (oldValue != null && !oldValue.equals(value))) {
			notify(this, Notification.SET, FEATURES.ATTRIBUTE + ":" + name, oldValue, value);
		}
	}
	
	@Override
	public <T> void adapt(Class<T> clazz, T adapter) {
		adaptorSupport.adapt(clazz, adapter);
	}

	public <T> void adapt(Class<T>[] classes, T adapter) {
		adaptorSupport.adapt(classes, adapter);
	}

	/**
	 * Unchecked cast of whatever the support object has registered for the class; the caller gets
	 * the type it asks for.
	 */
	public <T> T getAdapter(Class<T> adapter) {
		return (T) adaptorSupport.getAdapter(adapter);
	}
	
	public <T> Class<T>[] getAdaptedClasses() {
		return adaptorSupport.getAdaptedClasses();
	}

}
