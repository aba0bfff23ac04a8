package org.lansarix.svg.widgets.features;

import org.lansarix.svg.adapter.Feature;

/**
 * The features of the widgets, one constant per notifying property. A notification names one of
 * these as its feature; the feature's name is the property's name.
 */
public class EPackage {

	/**
	 * The single shared set of features, which notifications name.
	 */
	public static final EPackage eINSTANCE = new EPackage();

	// Control
	public final Feature CONTROL__BOUNDS = new Feature("bounds");
	public final Feature CONTROL__LOCATION = new Feature("location");
	public final Feature CONTROL__SIZE = new Feature("size");
	public final Feature CONTROL__X = new Feature("x");
	public final Feature CONTROL__Y = new Feature("y");
	public final Feature CONTROL__WIDTH = new Feature("width");
	public final Feature CONTROL__HEIGHT = new Feature("height");
	public final Feature CONTROL__VISIBLE = new Feature("visible");
	public final Feature CONTROL__CHILDREN = new Feature("children");
	public final Feature CONTROL__FOCUS = new Feature("focus");

	// Shell
	public final Feature SHELL__STATUS = new Feature("status");

	// Label, Button, Text
	public final Feature LABEL__TEXT = new Feature("text");
	public final Feature BUTTON__TEXT = new Feature("text");
	public final Feature TEXT__TEXT = new Feature("text");

	// Combo
	public final Feature COMBO__SELECTED_INDEX = new Feature("selectedIndex");

	// Table and Tree as a whole
	public final Feature TABLE = new Feature("table");
	public final Feature TREE = new Feature("tree");

	/**
	 * Protected, so the class can be subclassed but is otherwise reached through eINSTANCE.
	 */
	protected EPackage() {
	}
}
