package org.lansarix.svg.widgets.render;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.lansarix.svg.widgets.Control;

/**
 * The figure factories: each is registered under its name, and may be registered for a control
 * class too. The factory named "default" makes the figures of every control; it asks
 * getFactory(Class) first for a factory registered for the control's own class.
 */
public class FigureFactoryRegistry {

	public static final String DEFAULT = "default";

	/**
	 * Static maps, so every registration is shared by the whole process.
	 */
	protected static Map<String, FigureFactory> namedFactories = new HashMap<String, FigureFactory>();
	protected static Map<Class<?>, FigureFactory> typedFactories = new HashMap<Class<?>, FigureFactory>();

	/** Registers the factory under its name. */
	public static void register(FigureFactory factory) {
		// A factory with the same name replaces the one registered before it.
		namedFactories.put(factory.getName(), factory);
	}

	/** Registers the factory for the controls of exactly this class. */
	public static void register(Class<? extends Control> controlClass, FigureFactory factory) {
		typedFactories.put(controlClass, factory);
	}

	/** Takes the factory out, under its name and for every class it was registered for. */
	public static void unregister(FigureFactory factory) {
		// Removes the name only while it still maps to this factory, so a later factory under the
		// same name stays.
		namedFactories.remove(factory.getName(), factory);
		Iterator<FigureFactory> itor = typedFactories.values().iterator();
		while (itor.hasNext()) {
			// Compared by identity, not by equals.
			if (itor.next() == factory) {
				itor.remove();
			}
		}
	}

	/** The factory registered for exactly this class (not for a superclass), else null. */
	public static FigureFactory getFactory(Class<?> controlClass) {
		return typedFactories.get(controlClass);
	}

	/** The factory named "default", else null. */
	public static FigureFactory getDefaultFactory() {
		return namedFactories.get(DEFAULT);
	}
}
