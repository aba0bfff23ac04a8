package org.lansarix.wwt.widgets.render;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.lansarix.wwt.widgets.WebWidget;

/**
 * The figure handlers: those registered for an exact widget class, and those registered by name,
 * asked in registration order whether they support a widget. The handler named "default" is the
 * fallback for every widget.
 */
public class FigureHandlerRegistry {

	public static final String DEFAULT_NAME = "default";

	private static final Map<Class<?>, FigureHandler> typedHandlers = new HashMap<Class<?>, FigureHandler>();
	/**
	 * Kept in insertion order. Registering a name again replaces the handler but keeps the name's
	 * first position.
	 */
	private static final Map<String, FigureHandler> namedHandlers = new LinkedHashMap<String, FigureHandler>();

	/** Registers the handler under its name, replacing one of the same name. */
	public static void register(FigureHandler figureHandler) {
		namedHandlers.put(figureHandler.getName(), figureHandler);
	}

	/** Registers the handler for widgets of exactly this class. */
	public static void register(Class<? extends WebWidget> widgetClass, FigureHandler figureHandler) {
		typedHandlers.put(widgetClass, figureHandler);
	}

	public static void unregister(FigureHandler figureHandler) {
		// Removes one matching entry from each map, so a handler registered for two classes keeps
		// one of them.
		namedHandlers.values().remove(figureHandler);
		typedHandlers.values().remove(figureHandler);
	}

	/** The handler registered for exactly this class, or null. */
	public static FigureHandler getFigureHandler(Class<?> widgetClass) {
		// Looks at the class map only, with no fallback to named handlers.
		return typedHandlers.get(widgetClass);
	}

	/**
	 * The first handler supporting the widget, else the handler named "default".
	 * 
	 * @throws IllegalStateException when no handler named "default" is registered
	 */
	public static FigureHandler getFigureHandler(WebWidget webWidget) {
		// The default handler is also in this map, so if it is reached first and supports the
		// widget, it wins over later handlers.
		for (FigureHandler figureHandler : namedHandlers.values()) {
			if (figureHandler.isSupported(webWidget)) {
				return figureHandler;
			}
		}
		FigureHandler defaultHandler = namedHandlers.get(DEFAULT_NAME);
		if (defaultHandler == null) {
			throw new IllegalStateException("No figure handler named \"" + DEFAULT_NAME + "\" is registered");
		}
		return defaultHandler;
	}
}
