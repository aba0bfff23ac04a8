package org.lansarix.svg;

import java.util.Objects;

/**
 * The visible area of an SVG viewport in user units, written as the viewBox attribute.
 */
public class ViewBox {

	/**
	 * Immutable, so a view box can be shared and compared by value.
	 */
	private final int x;
	private final int y;
	private final int width;
	private final int height;

	public ViewBox(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** The viewBox attribute text "minX minY width height". */
	public String getViewBoxString() {
		// Values are separated by single spaces: (0, 0, 800, 600) gives "0 0 800 600".
		return x + " " + y + " " + width + " " + height;
	}

	@Override
	public String toString() {
		return getViewBoxString();
	}

	/** Equal when every coordinate is equal, so that setters notify only a real change. */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof ViewBox)) {
			return false;
		}
		ViewBox other = (ViewBox) object;
		return x == other.x && y == other.y && width == other.width && height == other.height;
	}

	@Override
	public int hashCode() {
		// Uses the same four fields as equals, so equal view boxes hash alike.
		return Objects.hash(x, y, width, height);
	}
}
