package org.lansarix.svg.widgets.render;

import org.json.JSONObject;
import org.lansarix.svg.adapter.Notification;

/**
 * Turns a notification of a control into a JSON message for the browser showing it.
 */
public interface WebViewUpdater {

	/**
	 * Only an updater that answers true here has update called.
	 */
	boolean isSupported(Notification notification);

	/** Fills the given message in place. */
	void update(Notification notification, JSONObject message);
}
