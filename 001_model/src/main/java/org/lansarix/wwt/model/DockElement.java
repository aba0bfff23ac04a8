/*
 * Display element subtype that adds no fields or behavior of its own.
 */
package org.lansarix.wwt.model;

public class DockElement extends DisplayElement {

}
