package org.lansarix.svg.widgets.render;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.lansarix.svg.adapter.Notification;

/**
 * The web view updaters, in the order they were registered.
 */
public class WebViewUpdaterRegistry {

	protected static WebViewUpdaterRegistry INSTANCE = new WebViewUpdaterRegistry();

	public static WebViewUpdaterRegistry getInstance() {
		return INSTANCE;
	}

	protected List<WebViewUpdater> updaters = new ArrayList<WebViewUpdater>();

	public void register(WebViewUpdater updater) {
		// Duplicates by equals are ignored, and the first position is kept.
		if (!updaters.contains(updater)) {
			updaters.add(updater);
		}
	}

	public void unregister(WebViewUpdater updater) {
		updaters.remove(updater);
	}

	public List<WebViewUpdater> getUpdaters() {
		// A copy, so changing it does not change the registry.
		return new ArrayList<WebViewUpdater>(updaters);
	}

	/**
	 * The message for the browser: filled by the first registered updater that supports the
	 * notification, or null when none does.
	 */
	public JSONObject update(Notification notification) {
		// Registration order decides: the first updater that supports the notification wins, and
		// the later ones never see it.
		for (WebViewUpdater updater : updaters) {
			if (updater.isSupported(notification)) {
				JSONObject message = new JSONObject();
				updater.update(notification, message);
				return message;
			}
		}
		return null;
	}
}
