/*
 * Keeps icon attributes in an insertion-ordered map, where storing a null value deletes the name
 * instead of keeping a null entry.
 */
package org.lansarix.wwt.model.misc;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IconElementModelImpl implements IconElementModel {

  /**
   * LinkedHashMap returns names in first-insertion order; setting an existing name again keeps its
   * original position.
   */
  protected Map<String, String> attributeMap = new LinkedHashMap<String, String>();

  @Override
  public String[] getAttributeNames() {
    List<String> attrNames = new ArrayList<String>();
    for (Iterator<String> itor = attributeMap.keySet().iterator(); itor.hasNext();) {
      String attrName = itor.next();
      attrNames.add(attrName);
    }
    return attrNames.toArray(new String[attrNames.size()]);
  }

  @Override
  public void setAttribute(String name, String value) {
    // A null name is ignored, not stored.
    if (name == null) {
      return;
    }
    if (value != null) {
      attributeMap.put(name, value);
    } else {
      attributeMap.remove(name);
    }
  }

  @Override
  public String getAttribute(String name) {
    // An unknown name yields null.
    return attributeMap.get(name);
  }

}
