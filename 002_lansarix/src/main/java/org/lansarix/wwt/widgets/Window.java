/*
 * Holds the state of a desktop window: title, a status string, resize and maximise-toggle flags, a
 * full-window flag, and colours and opacities for the outer and inner backgrounds. Only setStatus
 * reports a change, through notifySet under WINDOW__STATUS; the other setters just store the
 * value.
 */
package org.lansarix.wwt.widgets;

import org.lansarix.wwt.widgets.features.EPackage;

/**
 * A window of the desktop: a title, an outer background around its content, optional resize
 * handles and a buttons bar. Its status is one of the STATUS_ constants.
 */
public class Window extends Composite {

	/**
	 * Status values; setStatus accepts any string and does not check it against these.
	 */
	public static final String STATUS_NORMAL = "normal";
	public static final String STATUS_MAXIMIZED = "maximized";
	public static final String STATUS_MINIMIZED = "minimized";

	protected String title;
	protected String status = STATUS_NORMAL;
	/**
	 * Resizing and the maximise toggle are on by default; full window is off.
	 */
	protected boolean resizable = true;
	protected boolean toggleMax = true;
	protected boolean fullWindow;
	protected boolean innerBackgroundVisible = true;
	protected String outerBackgroundColor = "#dfdfdf";
	/**
	 * A boxed Double that starts null, unlike the inner opacity, which is a primitive starting at
	 * 1.0.
	 */
	protected Double outerBackgroundOpacity;
	protected String innerBackgroundColor = "#ffffff";
	protected double innerBackgroundOpacity = 1.0;

	public Window(String id) {
		super(id);
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		// The old status is read first so the notification carries both values.
		String old = this.status;
		this.status = status;
		notifySet(EPackage.eINSTANCE.WINDOW__STATUS, old, status);
	}

	public boolean isMaximized() {
		// The constant is the receiver, so a null status answers false instead of throwing; only
		// the exact string "maximized" matches.
		return STATUS_MAXIMIZED.equals(status);
	}

	public boolean isResizable() {
		return resizable;
	}

	public void setResizable(boolean resizable) {
		this.resizable = resizable;
	}

	public boolean hasToggleMax() {
		return toggleMax;
	}

	public void setToggleMax(boolean toggleMax) {
		this.toggleMax = toggleMax;
	}

	public boolean isFullWindow() {
		return fullWindow;
	}

	public void setFullWindow(boolean fullWindow) {
		this.fullWindow = fullWindow;
	}

	public boolean isInnerBackgroundVisible() {
		return innerBackgroundVisible;
	}

	public void setInnerBackgroundVisible(boolean innerBackgroundVisible) {
		this.innerBackgroundVisible = innerBackgroundVisible;
	}

	public String getOuterBackgroundColor() {
		return outerBackgroundColor;
	}

	public void setOuterBackgroundColor(String outerBackgroundColor) {
		this.outerBackgroundColor = outerBackgroundColor;
	}

	/** The outer background opacity, or null for the default of the activation state. */
	public Double getOuterBackgroundOpacity() {
		return outerBackgroundOpacity;
	}

	public void setOuterBackgroundOpacity(Double outerBackgroundOpacity) {
		this.outerBackgroundOpacity = outerBackgroundOpacity;
	}

	public String getInnerBackgroundColor() {
		return innerBackgroundColor;
	}

	public void setInnerBackgroundColor(String innerBackgroundColor) {
		this.innerBackgroundColor = innerBackgroundColor;
	}

	public double getInnerBackgroundOpacity() {
		return innerBackgroundOpacity;
	}

	public void setInnerBackgroundOpacity(double innerBackgroundOpacity) {
		this.innerBackgroundOpacity = innerBackgroundOpacity;
	}
}
