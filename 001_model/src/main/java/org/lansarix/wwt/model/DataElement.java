/*
 * Tree node for data: each element carries a text, a list of value elements, keyed data, free
 * attributes and child elements. A tree hangs off a DataElements container, but only the node that
 * was given the container stores it; the others find it by walking up their parents. The
 * collections refuse null and duplicates on add, and storing a null value removes the key instead.
 * dispose empties the whole subtree depth first and cuts its links to the parent and the
 * container.
 */
package org.lansarix.wwt.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DataElement {

	protected DataElements container;
	protected DataElement parent;
	/**
	 * Set by DataElements.addRootElement when the element is registered as a root; the element
	 * never sets it itself.
	 */
	protected boolean isRoot = false;
	protected String text;
	
	protected List<ValueElement> values = new ArrayList<ValueElement>();
	
	protected Map<String, Object> dataMap = new HashMap<String, Object>();
	protected Map<Object, Object> attributes = new HashMap<Object, Object>();
	
	protected List<DataElement> children = new ArrayList<DataElement>();
	
	public DataElement(String text) {
		this.text = text;
	}

	public DataElement(DataElement parent, String text) {
		this.parent = parent;
		this.text = text;
	}
	
	/**
	 * Walks up the parent chain and returns the first container it finds, so a child three levels
	 * deep reports the container stored on its root; null if no ancestor has one.
	 */
	public DataElements getContainer() {
		if(container != null) {
			return container;
		} else if(parent != null) {
			return parent.getContainer();
		} else {
			return null;
		}
	}

	public void setContainer(DataElements container) {
		this.container = container;
	}

	public DataElement getParent() {
		return parent;
	}

	public void setParent(DataElement parent) {
		this.parent = parent;
	}
	
	public boolean isRoot() {
		return isRoot;
	}
	
	public void setRoot(boolean isRoot) {
		this.isRoot = isRoot;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
	
	public List<ValueElement> getValues() {
		return values;
	}
	
	/**
	 * Copies the given entries into the existing list rather than keeping the caller's list, so a
	 * reference from an earlier getValues stays valid; null or empty leaves the list cleared.
	 */
	public void setValues(List<ValueElement> values) {
		this.values.clear();
		if(values != null && !values.isEmpty()) {
			this.values.addAll(values);
		}
	}
	
	/**
	 * Duplicates are found with contains, so they depend on ValueElement equality; false for null
	 * or an entry already present.
	 */
	public boolean addValue(ValueElement value) {
		if(value != null && !values.contains(value)) {
			return values.add(value);
		}
		return false;
	}
	
	public boolean removeValue(ValueElement value) {
		if(value != null && values.contains(value)) {
			return values.remove(value);
		}
		return false;
	}
	
	/**
	 * Set data with "data" key.
	 * 
	 * @param value
	 */
	public void setData(Object value) {
		setData("data", value);
	}
	
	/**
	 * Set customer data for specified key.
	 * 
	 * @param key
	 * @param value
	 */
	public void setData(String key, Object value) {
		if(key == null) {
			throw new IllegalArgumentException("key is null.");
		}
		
		if(value != null) {
			dataMap.put(key, value);
		} else {
			dataMap.remove(key);
		}
	}
	
	/**
	 * Get data bounded with "data" key.
	 * 
	 * @return result of setData(Object), null if no any data.
	 */
	public Object getData() {
		return getData("data");
	}
	
	/**
	 * Get customer data bounded with specified key.
	 * 
	 * @param key
	 * @return result of setData(String, Object), null if no any data.
	 */
	public Object getData(String key) {
		if(key == null) {
			throw new IllegalArgumentException("key is null.");
		}
		return dataMap.get(key);
	}
	
	public int getChildrenCount() {
		return children.size();
	}
	
	public boolean hasChildren() {
		return !children.isEmpty();
	}
	
	/**
	 * Returns the live list, so changes to it bypass the null and duplicate checks in add.
	 */
	public List<DataElement> getChildren() {
		return children;
	}
	
	public DataElement[] getChildrenArray() {
		return children.toArray(new DataElement[children.size()]);
	}

	/**
	 * Keeps the given list itself, not a copy; later add, remove and dispose work on that list.
	 */
	public void setChildren(List<DataElement> children) {
		this.children = children;
	}
	
	public boolean add(DataElement child) {
		if(child != null && !children.contains(child)) {
			return children.add(child);
		}
		return false;
	}
	
	public boolean remove(DataElement child) {
		if(child != null && children.contains(child)) {
			return children.remove(child);
		}
		return false;
	}
	
	/**
	 * Mirrors setData: a null value removes the key, so hasAttribute turns false for it. Keys here
	 * may be any object and null is not rejected.
	 */
	public void setAttribute(Object key, Object value) {
		if(value != null) {
			attributes.put(key, value);
		} else {
			attributes.remove(key);
		}
	}
	
	public boolean hasAttribute(Object key) {
		return attributes.containsKey(key);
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
	
	/**
	 * Children are disposed before the list is cleared, so each node in the subtree clears its own
	 * maps and links. Afterwards getText returns null and getContainer returns null.
	 */
	public void dispose() {
		for(DataElement child : children) {
			child.dispose();
		}
		children.clear();
		
		if(dataMap != null) {
			dataMap.clear();
		}
		
		if(attributes != null) {
			attributes.clear();
		}
		
		text = null;
		
		if(parent != null) {
			parent = null;
		}
		
		if(container != null) {
			container = null;
		}
	}
	
}
