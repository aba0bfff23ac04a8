package org.lansarix.svg.widgets;

import java.util.ArrayList;
import java.util.List;

import org.lansarix.svg.extensions.ScriptDefinition;

/**
 * The root of the widgets: the whole drawing area, holding the shells. Its width and height are
 * the size of the SVG document; its scripts are written into that document.
 */
public class Display extends Composite {

	protected List<ScriptDefinition> scripts = new ArrayList<ScriptDefinition>();

	public Display() {
	}

	public Display(String id) {
		super(id);
	}

	/** The script definitions, in order; add to this list to have them written. */
	public List<ScriptDefinition> getScripts() {
		// Returns the live list, not a copy; changing it sends no notification.
		return scripts;
	}
}
