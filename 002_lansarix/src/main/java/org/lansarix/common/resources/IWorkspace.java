package org.lansarix.common.resources;

/**
 * The workspace that holds resources.
 */
public interface IWorkspace {

}
