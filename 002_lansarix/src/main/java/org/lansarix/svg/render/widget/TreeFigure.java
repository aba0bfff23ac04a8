/*
 * Holds a tree's markup in one full-size foreign object whose content comes from `getHtmlContent`.
 * Both the constructor and `updateFigure` call that method, so a subclass override runs during
 * construction.
 */
package org.lansarix.svg.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.widgets.Tree;

public class TreeFigure extends AbstractControlFigure {

	protected ForeignObject foreignObject;

	public TreeFigure(Tree tree) {
		super(tree);
		foreignObject = new ForeignObject();
		foreignObject.setId(id + "_html");
		foreignObject.setX(0);
		foreignObject.setY(0);
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent());
		add(foreignObject);
	}


	protected String getHtmlContent() {
		return null;
	}

	public void updateFigure() {
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent());
	}
}
