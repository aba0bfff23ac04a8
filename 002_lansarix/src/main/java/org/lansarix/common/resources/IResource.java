package org.lansarix.common.resources;

import java.io.IOException;
import java.util.Set;

import org.lansarix.common.adapter.IAdaptable;

/**
 * A file or directory of a workspace.
 */
public interface IResource extends IAdaptable {

	IWorkspace getWorkspace();

	/**
	 * Looking up the parent may need I/O and can fail.
	 */
	IResource getParent() throws IOException;

	String getName();

	/**
	 * The extension without the dot, or null when the name has none.
	 */
	String getFileExtension();

	IPath getFullPath();

	boolean exists() throws IOException;

	boolean isDirectory() throws IOException;

	boolean create() throws IOException;

	/**
	 * Returns false when nothing was deleted; some resources throw UnsupportedOperationException
	 * instead.
	 */
	boolean delete() throws IOException;

	boolean rename(String newName) throws IOException;

	void setFilePermissions(Set<?> permissions) throws IOException;

	/**
	 * Releases what this resource owns.
	 */
	void dispose();

}
