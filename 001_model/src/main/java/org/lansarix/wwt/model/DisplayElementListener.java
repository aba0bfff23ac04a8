package org.lansarix.wwt.model;

/**
 * Told of each change of a {@link DisplayElement} it is registered on.
 */
public interface DisplayElementListener {

	/**
	 * @param notifier the element that changed
	 * @param eventType Notification.SET when a value was set
	 * @param feature what changed, for example IconElement.FEATURES.TEXT or "ATTRIBUTE:width"
	 */
	void elementChanged(Object notifier, int eventType, Object feature, Object oldValue, Object newValue);

}
