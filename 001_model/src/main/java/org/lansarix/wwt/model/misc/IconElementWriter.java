/*
 * Serializes a model into a flat JSON object of string pairs in the model's name order and writes
 * it to a stream; getContent and getContentBytes run the same write into an in-memory buffer. A
 * model must be set first, or writing fails with IllegalStateException.
 */
package org.lansarix.wwt.model.misc;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.lansarix.common.util.IOUtil;
import org.lansarix.common.util.WriterImpl;

public class IconElementWriter extends WriterImpl {

  protected IconElementModel model;

  public IconElementWriter() {
  }

  public IconElementModel getModel() {
    return model;
  }

  public void setModel(IconElementModel model) {
    this.model = model;
  }

  protected void checkData() {
    if (model == null) {
      throw new IllegalStateException("model is null.");
    }
  }

  @Override
  public void write(OutputStream outputStream) throws IOException {
    // A null stream returns quietly, before the model is checked.
    if (outputStream == null) {
      return;
    }
    checkData();
    String content = "";
    content += "{";
    String[] attrNames = model.getAttributeNames();
    int len = attrNames.length;
    for (int i = 0; i < len; i++) {
      String attrName = attrNames[i];
      String attrValue = model.getAttribute(attrName);
      // Names and values are written as JSON strings; a value removed between listing names and
      // reading them would be written as "".
      content += JSONObject.quote(attrName) + ":" + JSONObject.quote(attrValue);
      // A comma goes only between entries; for example, names a and b with values x and y give
      // {"a":"x","b":"y"}, and an empty model gives {}.
      if (i < len - 1) {
        content += ",";
      }
    }
    content += "}";
    IOUtil.copy(content, outputStream);
  }

  public String getContent() throws IOException {
    String content = null;
    ByteArrayOutputStream outputStream = null;
    try {
      outputStream = new ByteArrayOutputStream();
      write(outputStream);
      content = new String(outputStream.toByteArray(), StandardCharsets.UTF_8);
    } finally {
      // The buffer is closed in finally even when write throws, and an IllegalStateException from
      // a missing model still reaches the caller.
      IOUtil.closeQuietly(outputStream, true);
    }
    return content;
  }

  public byte[] getContentBytes() throws IOException {
    byte[] contentBytes = null;
    ByteArrayOutputStream outputStream = null;
    try {
      outputStream = new ByteArrayOutputStream();
      write(outputStream);
      // Returns the bytes exactly as write produced them, with no decoding.
      contentBytes = outputStream.toByteArray();
    } finally {
      IOUtil.closeQuietly(outputStream, true);
    }
    return contentBytes;
  }

}
