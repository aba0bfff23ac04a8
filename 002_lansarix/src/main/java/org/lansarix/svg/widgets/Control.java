package org.lansarix.svg.widgets;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.adapter.Notifier;
import org.lansarix.svg.graphics.Point;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.svg.widgets.features.EPackage;

/**
 * The base of all widgets. A control has an id, bounds within its parent, a visibility and a
 * focus, and keeps keyed data (the renderer stores the control's figure under "figure").
 * Its setters notify the adapters of a change only when the value changes.
 */
public class Control extends Notifier {

	protected String id;
	protected int x;
	protected int y;
	protected int width;
	protected int height;
	/**
	 * Visible by default.
	 */
	protected boolean visible = true;
	/** "1" when the control has the focus. */
	protected String focus;
	/**
	 * Set only by Composite.add and remove.
	 */
	protected Composite parent;
	protected Map<String, Object> data = new HashMap<String, Object>();

	public Control() {
	}

	public Control(String id) {
		this.id = id;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		// Sends no notification, unlike the other setters.
		this.id = id;
	}

	/**
	 * The id of the element a notification targets on the client; a control's notifications all
	 * target the control's own element.
	 */
	public String getId(Notification notification) {
		return getId();
	}

	public Composite getParent() {
		return parent;
	}

	/** The child controls; null for a control that holds none. */
	public List<Control> getChildren() {
		// Null rather than an empty list, so callers must test for null before iterating.
		return null;
	}

	public Object getData(String key) {
		return data.get(key);
	}

	public void setData(String key, Object value) {
		// Sends no notification.
		data.put(key, value);
	}

	public Rectangle getBounds() {
		// A new rectangle on each call, so changing it does not move the control.
		return new Rectangle(x, y, width, height);
	}

	public void setBounds(int x, int y, int width, int height) {
		// The old bounds are taken before the fields change, so the notification carries both the
		// old and the new values.
		Rectangle oldBounds = getBounds();
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		// One bounds notification covers all four values; no x, y, width or height notification is
		// sent.
		notifySet(EPackage.eINSTANCE.CONTROL__BOUNDS, oldBounds, getBounds());
	}

	public void setBounds(Rectangle bounds) {
		// The bounds must not be null.
		setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
	}

	public Point getLocation() {
		return new Point(x, y);
	}

	public void setLocation(int x, int y) {
		Point oldLocation = getLocation();
		this.x = x;
		this.y = y;
		// Sends only a location notification; the width and height are left unchanged.
		notifySet(EPackage.eINSTANCE.CONTROL__LOCATION, oldLocation, getLocation());
	}

	/** The size as a point: x is the width, y the height. */
	public Point getSize() {
		return new Point(width, height);
	}

	public void setSize(int width, int height) {
		Point oldSize = getSize();
		this.width = width;
		this.height = height;
		notifySet(EPackage.eINSTANCE.CONTROL__SIZE, oldSize, getSize());
	}

	public int getX() {
		return x;
	}

	public void setX(int x) {
		int oldX = this.x;
		this.x = x;
		notifySet(EPackage.eINSTANCE.CONTROL__X, oldX, x);
	}

	public int getY() {
		return y;
	}

	public void setY(int y) {
		int oldY = this.y;
		this.y = y;
		notifySet(EPackage.eINSTANCE.CONTROL__Y, oldY, y);
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		int oldWidth = this.width;
		this.width = width;
		notifySet(EPackage.eINSTANCE.CONTROL__WIDTH, oldWidth, width);
	}

	public int getHeight() {
		return height;
	}

	public void setHeight(int height) {
		int oldHeight = this.height;
		this.height = height;
		notifySet(EPackage.eINSTANCE.CONTROL__HEIGHT, oldHeight, height);
	}

	public boolean isVisible() {
		return visible;
	}

	public void setVisible(boolean visible) {
		boolean oldVisible = this.visible;
		this.visible = visible;
		notifySet(EPackage.eINSTANCE.CONTROL__VISIBLE, oldVisible, visible);
	}

	public String getFocus() {
		return focus;
	}

	/** "1" gives the control the focus, which brings a shell to the front. */
	public void setFocus(String focus) {
		String oldFocus = this.focus;
		this.focus = focus;
		notifySet(EPackage.eINSTANCE.CONTROL__FOCUS, oldFocus, focus);
	}

	@Override
	public String toString() {
		// A Button with the id "ok" gives "Button[ok]"; a control with no id gives
		// "Control[null]".
		return getClass().getSimpleName() + "[" + id + "]";
	}
}
