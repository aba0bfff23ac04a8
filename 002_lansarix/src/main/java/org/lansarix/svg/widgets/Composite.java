package org.lansarix.svg.widgets;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.widgets.features.EPackage;

/**
 * A control that holds child controls. Adding and removing a child notifies the composite's
 * adapters (CONTROL__CHILDREN; ADD with the child as new value, REMOVE with it as old value).
 */
public class Composite extends Control {

	protected List<Control> children = new ArrayList<Control>();

	public Composite() {
	}

	public Composite(String id) {
		super(id);
	}

	/** The children, in order; read only, change them through add and remove. */
	@Override
	public List<Control> getChildren() {
		// A read-only view of the live list, so later adds and removes show through.
		return Collections.unmodifiableList(children);
	}

	/** Appends the child, taking it from its former parent. */
	public void add(Control child) {
		// Detaching first keeps a child in one list only and sends REMOVE before ADD; adding a
		// child to its own parent moves it to the end.
		if (child.parent != null) {
			child.parent.remove(child);
		}
		children.add(child);
		child.parent = this;
		eNotify(new Notification(this, Notification.ADD, EPackage.eINSTANCE.CONTROL__CHILDREN, null, child));
	}

	public void remove(Control child) {
		// A control that is not a child changes nothing and sends no notification.
		if (children.remove(child)) {
			child.parent = null;
			eNotify(new Notification(this, Notification.REMOVE, EPackage.eINSTANCE.CONTROL__CHILDREN, child, null));
		}
	}
}
