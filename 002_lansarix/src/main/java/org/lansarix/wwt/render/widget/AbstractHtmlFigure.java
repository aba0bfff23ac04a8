/*
 * Base for figures whose body is a single HTML fragment inside a foreign object sized to the
 * figure. Subclasses supply the markup, which is first built during this constructor, before
 * subclass fields are set. Every notification resizes the wrapper and rebuilds the markup.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.WebWidget;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public abstract class AbstractHtmlFigure extends AbstractFigure {

	protected ForeignObject html;

	public AbstractHtmlFigure(WebWidget input) {
		super(input);
		this.html = new ForeignObject();
		this.html.setId(this.id+"_html");
		this.html.setWidth(this.width);
		this.html.setHeight(this.height);
		html.setContent(getHtmlContent());
		this.add(html);
	}

	protected abstract String getHtmlContent();

	public void updateFigure(Notification notification) {
		this.html.setWidth(this.width);
		this.html.setHeight(this.height);
		html.setContent(getHtmlContent());
	}
	
}
