package org.lansarix.svg.adapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A model object that delivers its notifications to the adapters registered on it.
 */
public class Notifier {

	private final List<Adapter> adapters = new ArrayList<Adapter>();

	public void addAdapter(Adapter adapter) {
		adapters.add(adapter);
	}

	public void removeAdapter(Adapter adapter) {
		adapters.remove(adapter);
	}

	public void eNotify(Notification notification) {
		// Iterates over a copy, so an adapter may add or remove adapters while being notified; the
		// change applies to the next notification.
		for (Adapter adapter : new ArrayList<Adapter>(adapters)) {
			adapter.notifyChanged(notification);
		}
	}

	/** Notifies a set value, only when it differs from the old one. */
	protected void notifySet(Feature feature, Object oldValue, Object newValue) {
		// Relies on the values' equals, so equal new Point, Rectangle or ViewBox objects send
		// nothing, and null to null is no change.
		if (!Objects.equals(oldValue, newValue)) {
			eNotify(new Notification(this, Notification.SET, feature, oldValue, newValue));
		}
	}
}
