package org.lansarix.wwt.widgets.render;

import org.json.JSONObject;
import org.lansarix.svg.Group;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.WebWidget;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;

/**
 * Base of the widget figures: a group at the widget's bounds whose id is the widget's id and
 * whose input is the widget. The constants are the modes the figures pass to the page's mouse
 * handlers.
 */
public abstract class AbstractFigure extends Group implements FigureUpdateHandler, FigureNotificationHandler {

	/** Resize to the east. */
	public static final int EAST = 2;
	/** Resize to the south. */
	public static final int SOUTH = 3;
	/** Resize to the south east. */
	public static final int SOUTH_EAST = 6;
	/** Starts a move. */
	public static final int MOVE = 10;
	/** A click selects the element itself, without moving it. */
	public static final int NONE = 20;
	/** Starts a drag selection. */
	public static final int DRAG_SELECTION = 21;
	/** Drags a horizontal scroll thumb. */
	public static final int H_SCROLL = 22;
	/** Drags a vertical scroll thumb. */
	public static final int V_SCROLL = 23;

	/**
	 * Sets the bounds, id and input from the widget without calling overridable methods, so
	 * subclasses can read x, y, width, height, id and getInput() once this returns.
	 */
	public AbstractFigure(WebWidget widget) {
		// A widget without bounds gives an empty rectangle at the origin, matching the 0 answered
		// by the widget's getters.
		super(widget.getBounds() != null ? widget.getBounds() : new Rectangle(0, 0, 0, 0));
		this.id = widget.getId();
		setInput(widget);
	}

	/**
	 * Declared again as abstract so that every figure must supply its own update.
	 */
	@Override
	public abstract void updateFigure(Notification notification);

	/** The figure itself; figures wrapping their content answer the inner container. */
	@Override
	public Shape getContentContainerFigure() {
		return this;
	}

	/**
	 * Inserts the figure into the content container at the child's index in its parent, or
	 * appends it when the child has no parent or is not found there.
	 */
	@Override
	public void addChildFigure(WebWidget childWidget, Shape figure) {
		Shape parentFigure = getContentContainerFigure();
		// The interface allows null to mean the figure itself.
		if (parentFigure == null) {
			parentFigure = this;
		}
		int index = -1;
		if (childWidget.getParent() != null) {
			index = childWidget.getParent().indexOf(childWidget);
		}
		// An index equal to the size appends at the end. A larger index, for example child index 3
		// with only 2 figures present, falls back to appending at position 2.
		if (index >= 0 && index <= parentFigure.getChildren().size()) {
			parentFigure.add(figure, index);
		}
		else {
			parentFigure.add(figure);
		}
	}

	/**
	 * Empty by default; figures override it for work that needs their children's figures.
	 */
	@Override
	public void postCreateFigure() {
	}

	/** No script: null. */
	@Override
	public String getNotificationScript(Notification notification) {
		return null;
	}

	/** Leaves the message as is. */
	@Override
	public void getNotificationMessage(Notification notification, JSONObject message) {
	}
}
