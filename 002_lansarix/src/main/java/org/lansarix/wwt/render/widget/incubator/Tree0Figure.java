/*
 * Wraps HTML in a foreignObject sized to the figure, and fills it from getHtmlContent both in the
 * constructor and again on every update.
 */
package org.lansarix.wwt.render.widget.incubator;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.incubator.Tree0;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class Tree0Figure extends AbstractFigure {

	protected ForeignObject foreignObject;
	
	public Tree0Figure(Tree0 tree0) {
		super(tree0);
		
		foreignObject = new ForeignObject();
		{
			foreignObject.setId(id +"_html");
			foreignObject.setX(0);
			foreignObject.setY(0);
			foreignObject.setWidth(width);
			foreignObject.setHeight(height);
			foreignObject.setContent(getHtmlContent());
		}
		this.add(foreignObject);
	}
	
	/**
	 * Returns null here, and subclasses override it. The constructor already calls it, so an
	 * override runs before the subclass constructor body and must not rely on fields that body
	 * sets.
	 */
	protected String getHtmlContent(){
		return null;
	}

	@Override
	public void updateFigure(Notification n) {
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getHtmlContent());
	}
}
