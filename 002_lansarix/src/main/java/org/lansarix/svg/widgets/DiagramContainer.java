package org.lansarix.svg.widgets;

import org.lansarix.svg.Shape;

/**
 * A figure that holds the figures of its control's children.
 */
public interface DiagramContainer {

	/** The shape the children's figures go into; null for the figure itself. */
	Shape getContainer();
}
