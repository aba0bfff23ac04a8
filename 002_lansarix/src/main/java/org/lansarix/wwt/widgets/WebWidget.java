package org.lansarix.wwt.widgets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.adapter.Notifier;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.features.EPackage;

/**
 * Base of the web widgets: an id, bounds in the parent's coordinates, style bits, listener codes,
 * child widgets and keyed data. Changes of properties that have a feature in {@link EPackage} are
 * notified to the adapters; a child added or removed is notified with event type
 * {@link Notification#ADD} or {@link Notification#REMOVE}.
 */
public abstract class WebWidget extends Notifier {

	protected String id;
	/**
	 * Starts empty at the origin. setBounds(null) is accepted, and the x, y, width and height
	 * getters then answer 0.
	 */
	protected Rectangle bounds = new Rectangle(0, 0, 0, 0);
	protected int style;
	/**
	 * A set: adding the same event type twice keeps one entry, and one removeListener drops it.
	 */
	protected Set<Integer> listeners = new HashSet<Integer>();
	protected WebWidget parent;
	protected List<WebWidget> children = new ArrayList<WebWidget>();
	protected boolean visible = true;
	protected boolean disposed;
	protected Map<String, Object> dataMap = new HashMap<String, Object>();
	/**
	 * Separate from dataMap: setData(Object) and setData(String, Object) never touch each other's
	 * value.
	 */
	protected Object data;

	protected boolean focus;
	protected boolean mouseOver;
	protected boolean pressing;
	protected boolean selected;
	protected boolean activated;
	/**
	 * -1 marks unset, so 0 remains a real, fully transparent value.
	 */
	protected double opacity = -1;
	protected double backgroundOpacity = -1;
	protected String filterId;

	public WebWidget(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	// BOUNDS

	public Rectangle getBounds() {
		return bounds;
	}

	/**
	 * Sets the bounds; notifies {@link EPackage#WEB_WIDGET__BOUNDS} when x, y, width or height
	 * changes.
	 */
	public void setBounds(Rectangle bounds) {
		// The old rectangle is kept to send with the new one. setBounds(int, int, int, int) always
		// passes a fresh rectangle, so old and new are distinct objects.
		Rectangle oldBounds = this.bounds;
		this.bounds = bounds;
		notifySet(EPackage.eINSTANCE.WEB_WIDGET__BOUNDS, oldBounds, bounds);
	}

	public void setBounds(int x, int y, int width, int height) {
		setBounds(new Rectangle(x, y, width, height));
	}

	public int getX() {
		return bounds != null ? bounds.x : 0;
	}

	public int getY() {
		return bounds != null ? bounds.y : 0;
	}

	public int getWidth() {
		return bounds != null ? bounds.width : 0;
	}

	public int getHeight() {
		return bounds != null ? bounds.height : 0;
	}

	// STYLE AND LISTENERS

	public int getStyle() {
		return style;
	}

	public void setStyle(int style) {
		this.style = style;
	}

	/** True when all bits of the given style are set. */
	public boolean hasStyle(int style) {
		// hasStyle(0) is always true. With style 6, hasStyle(2) is true and hasStyle(9) is false.
		return (this.style & style) == style;
	}

	public void addListener(int eventType) {
		listeners.add(eventType);
	}

	public void removeListener(int eventType) {
		// Set has only remove(Object), so the int is boxed and removed by value rather than by
		// position.
		listeners.remove(eventType);
	}

	public boolean containsListener(int eventType) {
		return listeners.contains(eventType);
	}

	// TREE

	public WebWidget getParent() {
		return parent;
	}

	/** The children in order; change them through addChild and removeChild. */
	public List<WebWidget> getChildren() {
		// A read-only view that still reflects later additions and removals.
		return Collections.unmodifiableList(children);
	}

	public int indexOf(WebWidget child) {
		return children.indexOf(child);
	}

	public void addChild(WebWidget child) {
		addChild(child, children.size());
	}

	/**
	 * Inserts the child at the index, taking it from its former parent, and notifies
	 * {@link EPackage#WEB_WIDGET__CHILDREN} with the child as new value.
	 */
	public void addChild(WebWidget child, int index) {
		// The former parent notifies REMOVE before this widget notifies ADD. The index counts
		// positions after the child has left its former parent, even when that parent is this
		// widget.
		if (child.parent != null) {
			child.parent.removeChild(child);
		}
		child.parent = this;
		children.add(index, child);
		eNotify(new Notification(this, Notification.ADD, EPackage.eINSTANCE.WEB_WIDGET__CHILDREN, null, child));
	}

	/**
	 * Removes the child and notifies {@link EPackage#WEB_WIDGET__CHILDREN} with the child as old
	 * value; a widget that is not a child is ignored.
	 */
	public void removeChild(WebWidget child) {
		// Matching uses equals. When the widget is absent nothing is notified and its parent is
		// left unchanged.
		if (children.remove(child)) {
			child.parent = null;
			eNotify(new Notification(this, Notification.REMOVE, EPackage.eINSTANCE.WEB_WIDGET__CHILDREN, child, null));
		}
	}

	/** The nearest display holding this widget, this widget itself when it is a display. */
	public Display getDisplay() {
		WebWidget widget = this;
		// Walks up the parents; null when no ancestor is a display.
		while (widget != null && !(widget instanceof Display)) {
			widget = widget.parent;
		}
		return (Display) widget;
	}

	// STATE

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		boolean old = this.visible;
		this.visible = visible;
		notifySet(EPackage.eINSTANCE.WEB_WIDGET__VISIBLE, old, visible);
	}

	public boolean isDisposed() {
		return disposed;
	}

	public void dispose() {
		// Only sets the flag: the widget stays in its parent and nothing is notified.
		disposed = true;
	}

	public boolean isFocus() {
		return focus;
	}

	/**
	 * Gives or takes the focus; notifies {@link EPackage#WEB_WIDGET__FOCUS} with "1" on gain and
	 * "0" on loss.
	 */
	public void setFocus(boolean focus) {
		boolean old = this.focus;
		this.focus = focus;
		// The values are sent as the strings "1" and "0", not as booleans.
		notifySet(EPackage.eINSTANCE.WEB_WIDGET__FOCUS, old ? "1" : "0", focus ? "1" : "0");
	}

	public boolean isMouseOver() {
		return mouseOver;
	}

	public void setMouseOver(boolean mouseOver) {
		boolean old = this.mouseOver;
		this.mouseOver = mouseOver;
		notifySet(EPackage.eINSTANCE.WEB_WIDGET__MOUSE_OVER, old, mouseOver);
	}

	public boolean isPressing() {
		return pressing;
	}

	public void setPressing(boolean pressing) {
		boolean old = this.pressing;
		this.pressing = pressing;
		notifySet(EPackage.eINSTANCE.WEB_WIDGET__PRESSING, old, pressing);
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		boolean old = this.selected;
		this.selected = selected;
		notifySet(EPackage.eINSTANCE.WEB_WIDGET__SELECTION, old, selected);
	}

	public boolean isActivated() {
		return activated;
	}

	public void setActivated(boolean activated) {
		boolean old = this.activated;
		this.activated = activated;
		notifySet(EPackage.eINSTANCE.WEB_WIDGET__ACTIVATED, old, activated);
	}

	/** The opacity, or -1 when unset. */
	public double getOpacity() {
		return opacity;
	}

	public void setOpacity(double opacity) {
		double old = this.opacity;
		this.opacity = opacity;
		notifySet(EPackage.eINSTANCE.WEB_WIDGET__OPACITY, old, opacity);
	}

	/** The background opacity, or -1 when unset. */
	public double getBackgroundOpacity() {
		return backgroundOpacity;
	}

	public void setBackgroundOpacity(double backgroundOpacity) {
		double old = this.backgroundOpacity;
		this.backgroundOpacity = backgroundOpacity;
		notifySet(EPackage.eINSTANCE.WEB_WIDGET__BACKGROUND_OPACITY, old, backgroundOpacity);
	}

	public String getFilterId() {
		return filterId;
	}

	public void setFilterId(String filterId) {
		String old = this.filterId;
		this.filterId = filterId;
		notifySet(EPackage.eINSTANCE.WEB_WIDGET__FILTER_ID, old, filterId);
	}

	// DATA

	public Object getData(String key) {
		return dataMap.get(key);
	}

	/** Keeps the value under the key; null removes it. */
	public void setData(String key, Object value) {
		if (value == null) {
			dataMap.remove(key);
		}
		else {
			dataMap.put(key, value);
		}
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;
	}
}
