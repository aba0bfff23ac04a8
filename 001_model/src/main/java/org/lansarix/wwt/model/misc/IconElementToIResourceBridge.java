/*
 * Presents an IconElement as a file that always exists, named by the icon text, whose content is a
 * small JSON object built from the icon's attributes. Only naming, reading and adapter calls are
 * served; workspace, parent, path, writing, renaming and deleting throw
 * UnsupportedOperationException, while the two create overloads that take content return false.
 * Adapter registration and lookup forward to the icon, with the icon itself as the fallback for a
 * compatible type.
 */
package org.lansarix.wwt.model.misc;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Set;

import org.json.JSONObject;
import org.lansarix.common.resources.IFile;
import org.lansarix.common.resources.IPath;
import org.lansarix.common.resources.IResource;
import org.lansarix.common.resources.IWorkspace;
import org.lansarix.wwt.model.IconElement;

/**
 * Implementation of a {@link IResource} which reads data from an {@link IconElement}.
 */

public class IconElementToIResourceBridge implements IResource, IFile {

  protected IconElement icon;

  public IconElementToIResourceBridge(IconElement icon) {
    this.icon = icon;
  }

  @Override
  public IWorkspace getWorkspace() {
    throw new UnsupportedOperationException();
  }

  @Override
  public IResource getParent() throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public String getName() {
    return icon.getText();
  }

  @Override
  public String getFileExtension() {
    // The extension comes from an icon attribute, not from the name, and is null when that
    // attribute is unset.
    return icon.getAttribute("fileExtension");
  }

  @Override
  public IPath getFullPath() {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean exists() throws IOException {
    // Existence is reported without consulting the icon.
    return true;
  }

  @Override
  public boolean isDirectory() throws IOException {
    return false;
  }

  @Override
  public boolean create() throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean delete() throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean rename(String newName) throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setFilePermissions(Set<?> permissions) throws IOException {
    throw new UnsupportedOperationException();
  }

  /**
   * Builds the JSON text by hand from selected icon attributes, each value quoted as a JSON string.
   */
  @Override
  public InputStream getInputStream() throws IOException {
    // Read in properties from IconElement
    String type = icon.getAttribute("type");
    String source = icon.getAttribute("source");
    String url = icon.getAttribute("url");
    // The icon URL comes from the image href, not from an attribute.
    String iconUrl = icon.getImageHref();
    String fileExtension = icon.getAttribute("fileExtension");

    // Convert the above properties to a JSON object
    String content = "";
    content += "{";
    // Each field but the last is written with a trailing comma; a comma left before the closing
    // brace is dropped below.
    if (type != null) {
      content += "\"type\":" + JSONObject.quote(type) + ",";
    }
    if (source != null) {
      content += "\"source\":" + JSONObject.quote(source) + ",";
    }
    if (url != null) {
      content += "\"url\":" + JSONObject.quote(url) + ",";
    }
    if (iconUrl != null) {
      content += "\"iconUrl\":" + JSONObject.quote(iconUrl) + ",";
    }
    if (fileExtension != null) {
      content += "\"fileExtension\":" + JSONObject.quote(fileExtension);
    }
    // Example: with only type set to a, the text so far is {"type":"a", and removing the comma
    // gives {"type":"a"}; fileExtension carries no comma, and with nothing set the result is {}.
    if (content.endsWith(",")) {
      content = content.substring(0, content.length() - 1);
    }
    content += "}";
    // And return an input stream to read that JSON object
    byte[] bytes = content.getBytes(StandardCharsets.UTF_8);
    // A fresh stream is built on each call, so each caller reads the content from the start.
    return new ByteArrayInputStream(bytes);
  }

  @Override
  public OutputStream getOutputStream() throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public boolean create(InputStream source) throws IOException {
    // Creating from content is refused by returning false rather than by throwing, unlike the
    // no-argument create.
    return false;
  }

  @Override
  public boolean create(byte[] source) throws IOException {
    return false;
  }

  @Override
  public void setContents(InputStream newContents) throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setContents(byte[] newContents) throws IOException {
    throw new UnsupportedOperationException();
  }

  @Override
  public <T> void adapt(Class<T> adapterType, T adapter) {
    icon.adapt(adapterType, adapter);
  }

  @Override
  public <T> void adapt(Class<T>[] adapterTypes, T adapter) {
    throw new UnsupportedOperationException();
  }

  @SuppressWarnings("unchecked")
  @Override
  public <T> T getAdapter(Class<T> adapterType) {
    T value = icon.getAdapter(adapterType);
    // Falls back to the icon itself only when the icon gives no adapter and the requested type is
    // IconElement or a supertype, for example Object; a null type returns whatever the icon gave.
    if (value == null) {
      if (adapterType != null) {
        if (adapterType.isAssignableFrom(IconElement.class)) {
          value = (T) icon;
        }
      }
    }
    return value;
  }

  @Override
  public <T> Class<T>[] getAdaptedClasses() {
    return icon.getAdaptedClasses();
  }

  /**
   * Does nothing and leaves the wrapped icon untouched.
   */
  @Override
  public void dispose() {
  }

}
