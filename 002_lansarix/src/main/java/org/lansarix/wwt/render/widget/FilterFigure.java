/*
 * Mirrors the Filter held by a FilterCtrl as this figure itself, copying the filter's region, unit
 * and colour-interpolation attributes and then its child shapes. Both the constructor and
 * updateFigure assert a non-null filter. updateFigure copies every attribute again and rebuilds
 * the child list from scratch, whatever the message says. Child widget figures go in at the
 * child's index within its parent, or at the end when no index is found.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Filter;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.FilterCtrl;
import org.lansarix.wwt.widgets.WebWidget;
import org.lansarix.wwt.widgets.render.FigureUpdateHandler;
import org.lansarix.wwt.widgets.util.Assert;

public class FilterFigure extends Filter implements FigureUpdateHandler {
	public FilterFigure(FilterCtrl input) {
		// super receives the control's id, but that id is replaced with the filter's own id just
		// below.
		super(input.getId());
		Filter filter = input.getFilter();
		Assert.isNotNull(filter);

		this.setId(filter.getId());
		this.setX(filter.getX());
		this.setY(filter.getY());
		this.setWidth(filter.getWidth());
		this.setHeight(filter.getHeight());
		this.setFilterUnits(filter.getFilterUnits());
		this.setPrimitiveUnits(filter.getPrimitiveUnits());
		this.setColorInterpolationFilters(filter.getColorInterpolationFilters());
		
		// Looping over an array copy means the loop does not walk the live child list while shapes
		// are being added to this figure.
		Shape[] filterArray = filter.getChildren().toArray(new Shape[filter.getChildren().size()]);
		for(Shape shape : filterArray) {
			add(shape);
		}
	}

	@Override
	public void updateFigure(Notification message) {		
		FilterCtrl input = (FilterCtrl) getInput();
		Filter filter = input.getFilter();
		Assert.isNotNull(filter);

		this.setId(filter.getId());
		this.setX(filter.getX());
		this.setY(filter.getY());
		this.setWidth(filter.getWidth());
		this.setHeight(filter.getHeight());
		this.setFilterUnits(filter.getFilterUnits());
		this.setPrimitiveUnits(filter.getPrimitiveUnits());
		this.setColorInterpolationFilters(filter.getColorInterpolationFilters());
	
		// Clearing first stops each update from appending a second copy of every child shape.
		getChildren().clear();
		Shape[] filterArray = filter.getChildren().toArray(new Shape[filter.getChildren().size()]);
		for(Shape shape : filterArray) {
			add(shape);
		}
	}

	@Override
	public Shape getContentContainerFigure() {
		return this;
	}

	@Override
	public void addChildFigure(WebWidget child, Shape childFigure) {
		Shape containerFigure = this;

		// Here getContentContainerFigure returns this, so containerFigure stays this unless a
		// subclass overrides that method.
		Shape parentContentContainerFigure = getContentContainerFigure();
		if(parentContentContainerFigure != null && parentContentContainerFigure != containerFigure) {
			containerFigure = parentContentContainerFigure;
		}

		// A missing parent or a negative indexOf result leaves -1, and the figure is then appended
		// instead of inserted.
		int widgetIndex = -1;
		if(child.getParent() != null)
			widgetIndex = child.getParent().indexOf(child);

		if(widgetIndex >= 0) {
			containerFigure.add(childFigure, widgetIndex);
		} else {
			containerFigure.add(childFigure);
		}
	}

	@Override
	public void postCreateFigure() {
	}
}
