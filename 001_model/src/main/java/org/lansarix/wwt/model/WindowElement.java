/*
 * Display element with a bounds rectangle and a name, which passes each change of name to the
 * inherited notify call.
 */
package org.lansarix.wwt.model;

import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.graphics.Rectangle;

public class WindowElement extends DisplayElement {

	public static enum FEATURES {NAME}
	
	protected String name;
	
	public WindowElement() {
	}
	
	public WindowElement(Rectangle bound, String name) {
		setBounds(bound);
		
		this.name = name;
	}
	
	public String getName() {
		return name;
	}
	
	/**
	 * Notifies only on a real change, with null counted as a value: null to "main" notifies, and
	 * "main" to "main" does not.
	 */
	public void setName(String name) {
		String oldValue = this.name;
		this.name = name;
		if((oldValue == null && this.name != null) || (oldValue != null && !oldValue.equals(this.name))) {
			notify(this, Notification.SET, FEATURES.NAME, oldValue, this.name);
		}
	}

}
