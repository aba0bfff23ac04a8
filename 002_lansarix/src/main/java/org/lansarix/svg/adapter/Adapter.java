package org.lansarix.svg.adapter;

/**
 * A listener of a {@link Notifier}: it is told of each change.
 */
public interface Adapter {

	/**
	 * Called once per notification by Notifier.eNotify, in the order the adapters were registered.
	 */
	void notifyChanged(Notification notification);
}
