/*
 * Declares a store of string attributes keyed by name, able to list, read and write them.
 */
package org.lansarix.wwt.model.misc;

public interface IconElementModel {

  String[] getAttributeNames();

  void setAttribute(String name, String value);

  String getAttribute(String name);

}
