package org.lansarix.common.adapter;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps adapters by class for an {@link IAdaptable}. A class has at most one adapter; registering
 * it again replaces the earlier one.
 */
public class AdaptorSupport {

	/**
	 * A LinkedHashMap keeps classes in the order of first registration; replacing an adapter keeps
	 * its place.
	 */
	protected Map<Class<?>, Object> adapters = new LinkedHashMap<Class<?>, Object>();

	public AdaptorSupport() {
	}

	public <T> void adapt(Class<T> adapterType, T adapter) {
		adapters.put(adapterType, adapter);
	}

	/**
	 * Registers the same adapter under each class, so a later lookup by any of them returns it.
	 */
	public <T> void adapt(Class<T>[] adapterTypes, T adapter) {
		for(Class<T> adapterType : adapterTypes) {
			adapt(adapterType, adapter);
		}
	}

	/**
	 * Looks up the exact class only. Returns null for null or a class without an adapter.
	 */
	public Object getAdapter(Class<?> adapterType) {
		return adapters.get(adapterType);
	}

	/**
	 * Returns a new array on each call.
	 */
	@SuppressWarnings("unchecked")
	public <T> Class<T>[] getAdaptedClasses() {
		// A new array on each call, so callers may change it freely.
		return adapters.keySet().toArray(new Class[adapters.size()]);
	}

}
