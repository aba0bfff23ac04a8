package org.lansarix.wwt.widgets.notification;

import org.json.JSONObject;
import org.lansarix.svg.adapter.Notification;

/**
 * A figure that tells the browser of a change of its widget, by a script to run or by a message.
 */
public interface FigureNotificationHandler {

	/** The script that brings the browser's page up to date, or null for nothing to send. */
	String getNotificationScript(Notification notification);

	/** Fills the message (its "messageType" and data) for the change; leaves it as is otherwise. */
	void getNotificationMessage(Notification notification, JSONObject message);
}
