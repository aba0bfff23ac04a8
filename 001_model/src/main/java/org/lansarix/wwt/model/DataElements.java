/*
 * Holds the root elements of data trees in insertion order and marks each element as a root when
 * it is added. dispose disposes every root, and with it each root's subtree, then empties the
 * list.
 */
package org.lansarix.wwt.model;

import java.util.ArrayList;
import java.util.List;

public class DataElements {

	protected List<DataElement> rootElements = new ArrayList<DataElement>();

	public DataElement[] getRootElements() {
		return rootElements.toArray(new DataElement[rootElements.size()]);
	}

	/**
	 * Null and already registered elements are rejected and return false. Removing an element
	 * later does not reset its root flag.
	 */
	public boolean addRootElement(DataElement element) {
		if(element != null && !rootElements.contains(element)) {
			if(!element.isRoot()) {
				element.setRoot(true);
			}
			return rootElements.add(element);
		}
		return false;
	}

	public boolean removeRootElement(DataElement element) {
		if(element != null && rootElements.contains(element)) {
			return rootElements.remove(element);
		}
		return false;
	}
	
	public void dispose() {
		for(DataElement rootElement : rootElements) {
			rootElement.dispose();
		}
		rootElements.clear();
	}
	
}
