package org.lansarix.common.adapter;

/**
 * An object that hands out adapters registered for a class.
 */
public interface IAdaptable {

	/**
	 * Registers the adapter for the given class.
	 */
	<T> void adapt(Class<T> adapterType, T adapter);

	/**
	 * Registers the same adapter for each of the given classes.
	 */
	<T> void adapt(Class<T>[] adapterTypes, T adapter);

	/**
	 * Returns the adapter registered for exactly this class, or null when there is none.
	 */
	<T> T getAdapter(Class<T> adapterType);

	/**
	 * Returns the classes that have an adapter, in the order they were first registered.
	 */
	<T> Class<T>[] getAdaptedClasses();

}
