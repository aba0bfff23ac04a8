/*
 * Bag of attributes keyed by any object. The map constructor copies the entries it is given, so
 * later changes to the caller's map are not seen here. A null value passed to setAttribute removes
 * the key, so hasAttribute reports only keys that have a value.
 */
package org.lansarix.wwt.model;

import java.util.HashMap;
import java.util.Map;

public class ValueElement {

	protected Map<Object, Object> attributes = new HashMap<Object, Object>();
	
	public ValueElement() {
	}
	
	public ValueElement(Map<Object, Object> attributes) {
		if(attributes != null) {
			this.attributes.putAll(attributes);
		}
	}
	
	public boolean hasAttribute(Object key) {
		return attributes.containsKey(key);
	}
	
	public void setAttribute(Object key, Object value) {
		if(value != null) {
			attributes.put(key, value);
		} else {
			attributes.remove(key);
		}
	}
	
	public Object getAttribute(Object key) {
		return attributes.get(key);
	}
	
	public Object[] getAttributeKeys(){
		return attributes.keySet().toArray(new Object[attributes.size()]);
	}
	
	public Map<Object, Object> getAttributes(){
		return attributes;
	}
	
}
