/*
 * Parses a JSON object from a stream and copies only the configured attribute names into a new
 * model, so other keys in the JSON are dropped.
 */
package org.lansarix.wwt.model.misc;

import java.io.IOException;
import java.io.InputStream;

import org.json.JSONObject;
import org.lansarix.common.json.JSONUtil;
import org.lansarix.common.util.ReaderImpl;

public class IconElementReader extends ReaderImpl {

  protected IconElementModel model;

  protected String[] attributeNames;

  public IconElementReader(String[] attributeNames) {
    this.attributeNames = attributeNames;
  }

  public IconElementModel getModel() {
    return model;
  }

  @Override
  public void read(InputStream inputStream) throws IOException {
    // A null stream returns early and keeps any earlier model; otherwise the old model is cleared
    // first, so a load that yields null leaves getModel returning null.
    if (inputStream == null) {
      return;
    }
    model = null;
    JSONObject jsonObj = JSONUtil.load(inputStream, true);
    if (jsonObj != null) {
      model = new IconElementModelImpl();
      if (attributeNames != null) {
        for (String attrName: attributeNames) {
          String attrValue = null;
          if (jsonObj.has(attrName)) {
            attrValue = jsonObj.getString(attrName);
          }
          // A key missing from the JSON passes null here, which removes the name, so no entry is
          // created for it.
          model.setAttribute(attrName, attrValue);
        }
      }
    }
  }

}
