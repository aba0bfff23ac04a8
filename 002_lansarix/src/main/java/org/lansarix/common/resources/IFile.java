package org.lansarix.common.resources;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * A resource with content.
 */
public interface IFile extends IResource {

	InputStream getInputStream() throws IOException;

	OutputStream getOutputStream() throws IOException;

	/**
	 * Creates the file with the given content. Returns false when the file was not created.
	 */
	boolean create(InputStream source) throws IOException;

	/**
	 * Same as create(InputStream); returns false when the file was not created.
	 */
	boolean create(byte[] source) throws IOException;

	void setContents(InputStream newContents) throws IOException;

	void setContents(byte[] newContents) throws IOException;

}
