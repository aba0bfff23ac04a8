/*
 * Holds one Feature per notified widget property, as instance fields of the single shared
 * eINSTANCE. Widgets pass these objects to notifySet or Notification, and receivers learn which
 * property changed from the object they get. Several names repeat across features, so a receiver
 * has to tell them apart by the object, not by its name.
 */
package org.lansarix.wwt.widgets.features;

import org.lansarix.svg.adapter.Feature;

/**
 * The features of the web widgets: each names a property whose change a widget notifies. The
 * instances are singletons and compared by identity.
 */
public class EPackage {

	/**
	 * The instance every widget reads its features from; features of another instance would be
	 * different objects.
	 */
	public static final EPackage eINSTANCE = new EPackage();

	// WebWidget
	public final Feature WEB_WIDGET__BOUNDS = new Feature("bounds");
	/**
	 * WebWidget.setBounds notifies WEB_WIDGET__BOUNDS, not these finer features.
	 */
	public final Feature WEB_WIDGET__LOCATION = new Feature("location");
	public final Feature WEB_WIDGET__SIZE = new Feature("size");
	public final Feature WEB_WIDGET__X = new Feature("x");
	public final Feature WEB_WIDGET__Y = new Feature("y");
	public final Feature WEB_WIDGET__WIDTH = new Feature("width");
	public final Feature WEB_WIDGET__HEIGHT = new Feature("height");
	public final Feature WEB_WIDGET__VISIBLE = new Feature("visible");
	public final Feature WEB_WIDGET__CHILDREN = new Feature("children");
	public final Feature WEB_WIDGET__FOCUS = new Feature("focus");
	public final Feature WEB_WIDGET__MOUSE_OVER = new Feature("mouseOver");
	public final Feature WEB_WIDGET__PRESSING = new Feature("pressing");
	public final Feature WEB_WIDGET__SELECTION = new Feature("selection");
	public final Feature WEB_WIDGET__OPACITY = new Feature("opacity");
	public final Feature WEB_WIDGET__BACKGROUND_OPACITY = new Feature("backgroundOpacity");
	public final Feature WEB_WIDGET__ACTIVATED = new Feature("activated");
	public final Feature WEB_WIDGET__FILTER_ID = new Feature("filterId");

	// Window
	public final Feature WINDOW__STATUS = new Feature("status");

	// Display
	public final Feature DISPLAY__VIEW_BOX = new Feature("viewBox");
	/**
	 * Shares the name "viewBox" with the two features around it, so the name alone does not say
	 * which of the three changed.
	 */
	public final Feature DISPLAY__VIEW_BOX_LOCATION = new Feature("viewBox");
	public final Feature DISPLAY__VIEW_BOX_SIZE = new Feature("viewBox");
	public final Feature DISPLAY__SCRIPT = new Feature("script");

	// Composite
	public final Feature COMPOSITE__V_SCROLL = new Feature("vScroll");

	// Button
	public final Feature BUTTON__TEXT = new Feature("text");
	public final Feature BUTTON__IMAGE_URL = new Feature("imageUrl");

	// Icon
	public final Feature ICON__IMAGE_HREF = new Feature("imageHref");
	/**
	 * "text" is also the name of BUTTON__TEXT, LABEL__TEXT and TEXT__TEXT.
	 */
	public final Feature ICON__TEXT = new Feature("text");

	// Label
	public final Feature LABEL__TEXT = new Feature("text");

	// Text
	public final Feature TEXT__TEXT = new Feature("text");

	// Scale
	public final Feature SCALE__SCROLL_OFFSET = new Feature("scrollOffset");

	// Console
	public final Feature CONSOLE__CHILDREN = new Feature("children");
	/**
	 * These use the same names as WEB_WIDGET__WIDTH and WEB_WIDGET__HEIGHT, just as
	 * CONSOLE__CHILDREN repeats "children".
	 */
	public final Feature CONSOLE__WIDTH = new Feature("width");
	public final Feature CONSOLE__HEIGHT = new Feature("height");

	// BGTile1
	public final Feature BGTILE1__GRID_WIDTH = new Feature("gridWidth");
	public final Feature BGTILE1__GRID_OPACITY = new Feature("gridOpacity");
	public final Feature BGTILE1__GRID_COLOR = new Feature("gridColor");
	public final Feature BGTILE1__GRID_LINE_CAP = new Feature("gridLineCap");
	public final Feature BGTILE1__GRID_TEXT_OPACITY = new Feature("gridTextOpacity");

	/**
	 * Protected, so only the package and subclasses can make further instances.
	 */
	protected EPackage() {
	}
}
