package org.lansarix.svg.extensions;

import java.util.List;

/**
 * The event handlers of a shape, obtained with {@code shape.adapt(Scripts.class)}. Each declaration
 * is written as an event attribute of the shape's element.
 */
public interface Scripts {

	/** Appends the declaration; one declaration may be added to several shapes. */
	void addScriptDeclaration(ScriptDeclaration declaration);

	/** The declarations in the order they were added. */
	List<ScriptDeclaration> getScriptDeclarations();
}
