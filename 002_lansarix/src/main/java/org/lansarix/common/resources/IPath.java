package org.lansarix.common.resources;

/**
 * The full path of a resource in its workspace.
 */
public interface IPath {

}
