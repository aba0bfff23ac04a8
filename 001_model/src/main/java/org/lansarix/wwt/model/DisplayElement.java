package org.lansarix.wwt.model;

import java.util.ArrayList;
import java.util.List;

import org.lansarix.svg.graphics.Rectangle;

/**
 * An element of a display with its bounds. Changes reported through notify reach the listeners
 * registered on the element.
 */
public class DisplayElement {

	/**
	 * Null until setBounds is called; getBounds hands out this same object.
	 */
	protected Rectangle bounds;
	
	protected List<DisplayElementListener> listeners = new ArrayList<DisplayElementListener>();
	
	/**
	 * Null until setBounds is called.
	 */
	public Rectangle getBounds() {
		return bounds;
	}

	public void setBounds(Rectangle bounds) {
		this.bounds = bounds;
	}
	
	public void addListener(DisplayElementListener listener) {
		// Null and already registered listeners are ignored, so each listener is told of a change
		// only once.
		if(listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}
	
	public void removeListener(DisplayElementListener listener) {
		// Removing a listener that was never added changes nothing.
		listeners.remove(listener);
	}
	
	/**
	 * Passes the change to every registered listener. Callers notify only on a real change.
	 */
	protected void notify(Object notifier, int eventType, Object feature, Object oldValue, Object newValue) {
		// Iterates over a copy, so a listener may add or remove listeners while being notified.
		for(DisplayElementListener listener : new ArrayList<DisplayElementListener>(listeners)) {
			listener.elementChanged(notifier, eventType, feature, oldValue, newValue);
		}
	}
	
}
