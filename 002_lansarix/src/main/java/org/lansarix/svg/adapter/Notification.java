package org.lansarix.svg.adapter;

/**
 * A change of a model object: who changed (the notifier), how (the event type), which
 * property (the feature), and the values before and after.
 */
public class Notification {

	/** A value was set; old and new value are the property's values. */
	public static final int SET = 1;
	/** A child was added; the new value is the child. */
	public static final int ADD = 3;
	/** A child was removed; the old value is the child. */
	public static final int REMOVE = 4;

	private final Object notifier;
	private final int eventType;
	/**
	 * Listeners must compare the feature by identity, because Feature has no equals.
	 */
	private final Feature feature;
	/**
	 * For SET created by notifySet, the old and new values always differ by Objects.equals.
	 */
	private final Object oldValue;
	private final Object newValue;

	public Notification(Object notifier, int eventType, Feature feature, Object oldValue, Object newValue) {
		this.notifier = notifier;
		this.eventType = eventType;
		this.feature = feature;
		this.oldValue = oldValue;
		this.newValue = newValue;
	}

	public Object getNotifier() {
		return notifier;
	}

	public int getEventType() {
		return eventType;
	}

	public Feature getFeature() {
		return feature;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}
}
