/*
 * Turns widget model change notifications into JSON messages for a web view. update fills in the
 * notifier's id, its container id and its position among its siblings. It then sets a messageType
 * and payload based on the changed feature, and adds any script that getEvalScript returns.
 * register and unregister add or remove one shared instance in WebViewUpdaterRegistry. The
 * generated scripts use names they never define themselves, such as notifySVG, elementId and
 * attrValue.
 */
package org.lansarix.svg.render.widget;

import org.json.JSONObject;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.graphics.Point;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.svg.util.SVGDOMWriter;
import org.lansarix.svg.widgets.Combo;
import org.lansarix.svg.widgets.Composite;
import org.lansarix.svg.widgets.Control;
import org.lansarix.svg.widgets.Display;
import org.lansarix.svg.widgets.Shell;
import org.lansarix.svg.widgets.features.EPackage;
import org.lansarix.svg.widgets.render.WebViewUpdater;
import org.lansarix.svg.widgets.render.WebViewUpdaterRegistry;
import org.lansarix.svg.widgets.report.Report;
import org.lansarix.svg.widgets.report.ReportUtil;

public class WidgetViewUpdater implements WebViewUpdater {
	
	/**
	 * This field is non-final and protected, and register and unregister read it at call time. If
	 * it is replaced between those calls, unregister receives a different object than the one
	 * registered.
	 */
	protected static WidgetViewUpdater INSTANCE = new WidgetViewUpdater();
	
	public static WidgetViewUpdater getInstance() {
		return INSTANCE;
	}

	public static void register() {
		WebViewUpdaterRegistry.getInstance().register(INSTANCE);
	}
	
	public static void unregister() {
		WebViewUpdaterRegistry.getInstance().unregister(INSTANCE);
	}
	
	/**
	 * Only controls whether getEvalScript prints the finished script to standard output.
	 */
	protected boolean debug = false;
	
	/**
	 * Accepts any notification with a non-null notifier, whatever its feature. Features with no
	 * matching branch in update are only logged there.
	 */
	public boolean isSupported(Notification notification) {
		Object notifier = notification.getNotifier();
		if (notifier != null) {
			return true;
		}
		return false;
	}

	/**
	 * Fills the caller's message in place. The four identity keys are always written; messageType
	 * is only written by feature branches that produce a client update.
	 */
	public void update(Notification notification, JSONObject message) {
		Feature feature = notification.getFeature();
		String attributeName = feature.getFeatureField().getName();
		int eventType = notification.getEventType();
		Object model = notification.getNotifier();
		String containerId = null;
		// Stays -1 for a Display, for a notifier with no parent, for a notifier of another type,
		// or when indexOf does not find the child.
		int index = -1;
		String id = null;
		String notificationId = null;
		if (model instanceof Display) {
			Display display = (Display) model;
			id = display.getId();
			notificationId = display.getId(notification);
		} else if (model instanceof Shell) {
			Shell shell = (Shell) model;
			Display parent = shell.getDisplay();
			if (parent != null) {
				containerId = parent.getId();
				index = parent.getChildren().indexOf(shell);
			}
			id = shell.getId();
			notificationId = shell.getId(notification);
		} else if (model instanceof Control) {
			Control control = (Control) model;
			Composite parent = control.getParent();
			if (parent != null) {
				containerId = parent.getId();
				index = parent.getChildren().indexOf(control);
			}
			id = control.getId();
			notificationId = control.getId(notification);
		}
		// In org.json, put with a null value removes the key. JSONObject.NULL keeps the key
		// present as an explicit JSON null.
		message.put("containerId", containerId != null ? containerId : JSONObject.NULL);
		message.put("id", id != null ? id : JSONObject.NULL);
		message.put("index", index);
		message.put("notificationId", notificationId != null ? notificationId : JSONObject.NULL);
		// A visibility change writes no messageType. The message then holds only the identity keys
		// plus the display script from getEvalScript.
		if (EPackage.eINSTANCE.CONTROL__VISIBLE.equals(feature)) {
			// visibility is applied only through the eval script
		} else if (EPackage.eINSTANCE.CONTROL__LOCATION.equals(feature)) {
			message.put("messageType", "_update_location");
			// These casts assume the notification's new value has the feature's type; a different
			// type throws ClassCastException.
			Point newLocation = (Point) notification.getNewValue();
			message.put("x", newLocation.getX());
			message.put("y", newLocation.getY());
		} else if (EPackage.eINSTANCE.CONTROL__SIZE.equals(feature)) {
			message.put("messageType", "_update_size");
			Point newSize = (Point) notification.getNewValue();
			message.put("width", newSize.getX());
			message.put("height", newSize.getY());
		} else if (EPackage.eINSTANCE.CONTROL__BOUNDS.equals(feature)) {
			message.put("messageType", "_update_bounds");
			Rectangle newBounds = (Rectangle) notification.getNewValue();
			message.put("x", newBounds.getX());
			message.put("y", newBounds.getY());
			message.put("width", newBounds.getWidth());
			message.put("height", newBounds.getHeight());			
		} else if (EPackage.eINSTANCE.CONTROL__FOCUS.equals(feature)){
			// It's focus for control
			message.put("messageType", "_update_focus");
			String focus = (String) notification.getNewValue();
			message.put("focus", focus);
		} else if (EPackage.eINSTANCE.SHELL__STATUS.equals(feature)) {
			message.put("messageType", "_update_shell_status");
			String status = (String) notification.getNewValue();
			message.put("status", status);
		} else if (EPackage.eINSTANCE.BUTTON__TEXT.equals(feature)) {
			message.put("messageType", "_update_html_button_text");
			String newValue = (String) notification.getNewValue();
			message.put("_attr_name", attributeName);
			message.put("_attr_value", newValue);
		} else if (EPackage.eINSTANCE.TEXT__TEXT.equals(feature)) {
			message.put("messageType", "_update_text");
			String newValue = (String) notification.getNewValue();
			message.put("_attr_name", attributeName);
			message.put("_attr_value", newValue);
		} else if (EPackage.eINSTANCE.LABEL__TEXT.equals(feature)) {
			message.put("messageType", "_update_attribute");
			String newValue = (String) notification.getNewValue();
			message.put("_attr_name", attributeName);
			message.put("_attr_value", newValue);
		} else if (EPackage.eINSTANCE.COMBO__SELECTED_INDEX.equals(feature)) {
			// If the notifier is not a Combo, no messageType or payload is added, and only the
			// identity keys go out.
			if (model instanceof Combo) {
				message.put("messageType", "_update_attribute");
				int newIndex = (Integer) notification.getNewValue();
				message.put("_attr_name", attributeName);
				message.put("_attr_value", newIndex);
			}
		} else if (EPackage.eINSTANCE.CONTROL__CHILDREN.equals(feature)) {
			Object oldValue = notification.getOldValue();
			Object newValue = notification.getNewValue();
			// A removal sets only the messageType. The removed control's shape is serialised to
			// XML just for console output and is not put into the message.
			if (Notification.REMOVE == eventType) {
				message.put("messageType", "_children_remove");
				if (oldValue instanceof Control) {
					Control oldControl = (Control) oldValue;
					
					Report report = ReportUtil.getReport(oldControl);
					Shape oldShape = report.getShape();
					SVGDOMWriter writer = new SVGDOMWriter(oldShape);
					String xmlStr = writer.toXml();
					System.out.println("oldControl is removed -> " + oldControl);
					System.out.println("oldShape is -> " + xmlStr);
				}
			} else if (Notification.ADD == eventType)  {
				message.put("messageType", "_children_add");
				if (newValue instanceof Control) {
					Control newControl = (Control) newValue;
					
					Report report = ReportUtil.getReport(newControl);
					Shape newShape = report.getShape();
					SVGDOMWriter writer = new SVGDOMWriter(newShape);
					String xmlStr = writer.toXml();
					System.out.println("newControl is added -> " + newControl);
					System.out.println("newShape is -> " + xmlStr);

					// The payload is the SVG fragment of the added control's shape, taken from its
					// Report, and is sent under the feature's toString as attribute name.
					message.put("_attr_name", EPackage.eINSTANCE.CONTROL__CHILDREN.toString());
					message.put("_attr_value", writer.toXmlFragment());
				}
			} else {
				System.err.println("WidgetViewUpdater.notifyChanged(Notification notification) ###### unsupported notification for feature -> " + feature.getFeatureField().getName());
				System.err.println("notification.getOldValue() is " + oldValue);
				System.err.println("notification.getNewValue() is " + newValue);
			}
		} else {
			System.err.println("WidgetViewUpdater.notifyChanged(Notification notification) ###### unsupported feature -> " + feature.getFeatureField().getName());
		}
		// getEvalScript returns null when it has no script, so the eval key is written only for
		// features that produce one.
		String evalScript = getEvalScript(notification);
		if (evalScript != null && !evalScript.isEmpty()) {
			message.put("eval", evalScript);
		}        			
	}
	
	/**
	 * Builds a JavaScript snippet by string concatenation for the changed feature and returns null
	 * when there is none. Features such as bounds, focus, labels and combo selection get no
	 * script. For example, hiding a control yields notifySVG.attr("display", 'none');.
	 */
	public String getEvalScript(Notification notification) {
		String eval = "";
		Feature feature = notification.getFeature();
		Object notifier = notification.getNotifier();
		if (EPackage.eINSTANCE.SHELL__STATUS.equals(feature)) {
			// The script removes the figure only when the status value sent in the message equals
			// "4".
			eval += "if (\"4\" == status) {";
			eval += "\tfigureSVG.remove();";
			eval += "}";
        } else if (EPackage.eINSTANCE.CONTROL__VISIBLE.equals(feature)) {
        	if (notifier instanceof Control) {
        		// Visibility is read from the control's current state, not from the notification's
        		// new value.
        		boolean isVisible = ((Control) notifier).isVisible();
        		if (isVisible) {
        			eval += "notifySVG.attr(\"display\", 'inline');";
        		} else {
        			eval += "notifySVG.attr(\"display\", 'none');";
        		}
        	}
        } else if (EPackage.eINSTANCE.CONTROL__LOCATION.equals(feature)) {
        	// The selected widget is skipped. For any other element, x and y are set and a
        	// translate transform is built, so x=10 and y=20 give translate(10,20).
        	eval += "if (elementId != selectedWidgetId) {";
        	eval += "    var domElement = notifySVG.node();";
			eval += "    domElement.setAttributeNS(null, \"x\", x);";
			eval += "    domElement.setAttributeNS(null, \"y\", y);";
			eval += "    domElement.setAttributeNS(null, \"transform\", \"translate(\" + x + \",\" + y + \")\");";
			eval += "}";
        } else if (EPackage.eINSTANCE.CONTROL__SIZE.equals(feature)) {
			eval += "notifySVG.attr(\"width\", width);";
			eval += "notifySVG.attr(\"height\", height);";
        } else if (EPackage.eINSTANCE.BUTTON__TEXT.equals(feature)) {
			eval += "var html_button = notifySVG.select(\"#\" + elementId + \"_button\");";
			eval += "html_button.text(attrValue);";
        } else if (EPackage.eINSTANCE.TEXT__TEXT.equals(feature)) {
			// The focused element is skipped, so an input is not rewritten while it has focus.
			// Otherwise the value attribute, the text content and the DOM value property are all
			// set.
			eval += "if (elementId != focusedElementId) {";
			eval += "    var html_input = notifySVG.select(\"#\" + elementId + \"_input\");";
			eval += "    html_input.attr(\"value\", attrValue);";
			eval += "    html_input.text(attrValue);";
			eval += "    html_input.node().value = attrValue;";
        	eval += "}";
        }
		// eval starts as an empty string and is never null here, so this returns null exactly when
		// no branch appended anything.
		if (eval == null || eval.trim().isEmpty()) {
			return null;
		}
		if (debug) {
			System.out.println(getClass().getSimpleName() + ".getEvalScript() eval script is: " + eval);
		}
		return eval;
	}
	
}
