/*
 * Holds a shape's event handler declarations in the order added; getScriptDeclarations returns the
 * live list, so changes made through it change the stored declarations.
 */
package org.lansarix.svg.extensions.impl;

import java.util.ArrayList;
import java.util.List;

import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;

public class ScriptsImpl implements Scripts {

	private final List<ScriptDeclaration> declarations = new ArrayList<ScriptDeclaration>();

	@Override
	public void addScriptDeclaration(ScriptDeclaration declaration) {
		declarations.add(declaration);
	}

	@Override
	public List<ScriptDeclaration> getScriptDeclarations() {
		return declarations;
	}
}
