package org.lansarix.wwt.widgets;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.lansarix.svg.ViewBox;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.ScriptDefinition;
import org.lansarix.svg.graphics.Point;
import org.lansarix.svg.graphics.Size;
import org.lansarix.wwt.widgets.features.EPackage;

/**
 * The desktop, rendered as an SVG root; a display inside another display is a sub-display with a
 * level and its own opacities. Extension attributes are extra attributes of the SVG element; a
 * change of one is notified with a feature named "extensionAttribute.&lt;name&gt;".
 */
public class Display extends Composite {

	public static final String EXTENSION_ATTRIBUTE_PREFIX = "extensionAttribute.";

	protected int level;
	protected ViewBox viewBox;
	protected String pointerEvents;
	protected List<ScriptDefinition> scripts = new ArrayList<ScriptDefinition>();
	/**
	 * Linked, so getExtensionAttributeNames keeps the order in which names were first set.
	 */
	protected Map<String, Object> extensionAttributes = new LinkedHashMap<String, Object>();
	/**
	 * Caches one Feature per name, so repeated changes of an attribute notify with the same
	 * Feature object.
	 */
	protected Map<String, Feature> extensionAttributeFeatures = new HashMap<String, Feature>();

	public Display(String id) {
		super(id);
	}

	/** True when this display lies inside another widget. */
	public boolean isSubDisplay() {
		// Any parent counts here, not only a display.
		return parent != null;
	}

	public boolean isMainDisplay() {
		return parent == null;
	}

	public int getLevel() {
		return level;
	}

	public void setLevel(int level) {
		this.level = level;
	}

	// VIEW BOX

	public ViewBox getViewBox() {
		return viewBox;
	}

	public void setViewBox(ViewBox viewBox) {
		ViewBox old = this.viewBox;
		this.viewBox = viewBox;
		notifySet(EPackage.eINSTANCE.DISPLAY__VIEW_BOX, old, viewBox);
	}

	/**
	 * Moves the view box, keeping its size; notifies {@link EPackage#DISPLAY__VIEW_BOX_LOCATION}
	 * with the old and new location as Points.
	 */
	public void setViewBoxLocation(int x, int y) {
		ViewBox old = viewBox;
		// Without a view box, the widget's own size is used. At 800 by 600, setViewBoxLocation(10,
		// 20) gives 10, 20, 800, 600.
		int w = old != null ? old.getWidth() : getWidth();
		int h = old != null ? old.getHeight() : getHeight();
		viewBox = new ViewBox(x, y, w, h);
		// The old location is null when there was no view box before.
		notifySet(EPackage.eINSTANCE.DISPLAY__VIEW_BOX_LOCATION, old != null ? new Point(old.getX(), old.getY()) : null, new Point(x, y));
	}

	/**
	 * Resizes the view box, keeping its location; notifies {@link EPackage#DISPLAY__VIEW_BOX_SIZE}
	 * with the old and new Size.
	 */
	public void setViewBoxSize(int width, int height) {
		ViewBox old = viewBox;
		// Without a view box, the location starts at 0, 0.
		int x = old != null ? old.getX() : 0;
		int y = old != null ? old.getY() : 0;
		viewBox = new ViewBox(x, y, width, height);
		notifySet(EPackage.eINSTANCE.DISPLAY__VIEW_BOX_SIZE, old != null ? new Size(old.getWidth(), old.getHeight()) : null, new Size(width, height));
	}

	// SCRIPTS

	/** The script definitions written into the display's SVG, in order. */
	public List<ScriptDefinition> getScripts() {
		return scripts;
	}

	public void addScript(ScriptDefinition script) {
		scripts.add(script);
	}

	/** Asks the client to run the script: notifies {@link EPackage#DISPLAY__SCRIPT} with it. */
	public void runScript(String script) {
		// Nothing is stored; the script travels only in the notification, with a null old value.
		eNotify(new Notification(this, Notification.SET, EPackage.eINSTANCE.DISPLAY__SCRIPT, null, script));
	}

	// ATTRIBUTES

	public String getPointerEvents() {
		return pointerEvents;
	}

	public void setPointerEvents(String pointerEvents) {
		this.pointerEvents = pointerEvents;
	}

	public boolean isExtensionAttributesEmpty() {
		return extensionAttributes.isEmpty();
	}

	public String[] getExtensionAttributeNames() {
		// The names are copied into a new array, so changing the array leaves the attributes
		// untouched.
		return extensionAttributes.keySet().toArray(new String[0]);
	}

	public Object getExtensionAttribute(String name) {
		return extensionAttributes.get(name);
	}

	/** Sets the attribute and notifies its change with the feature of that attribute. */
	public void setExtensionAttribute(String name, Object value) {
		// put returns the previous value, or null for a new name, and that becomes the
		// notification's old value.
		Object old = extensionAttributes.put(name, value);
		notifySet(getExtensionAttributeFeature(name), old, value);
	}

	/** The feature, named "extensionAttribute.&lt;name&gt;", that notifies the attribute's changes. */
	public Feature getExtensionAttributeFeature(String name) {
		Feature feature = extensionAttributeFeatures.get(name);
		if (feature == null) {
			// The name "opacity" gives the feature "extensionAttribute.opacity".
			feature = new Feature(EXTENSION_ATTRIBUTE_PREFIX + name);
			extensionAttributeFeatures.put(name, feature);
		}
		return feature;
	}
}
