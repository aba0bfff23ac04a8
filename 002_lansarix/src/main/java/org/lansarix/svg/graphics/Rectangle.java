package org.lansarix.svg.graphics;

import java.util.Objects;

/**
 * An area given by its top-left corner (x, y), its width and its height, in the
 * coordinates of its parent.
 */
public class Rectangle {

	/**
	 * Public mutable fields; Shape.setBounds copies the four ints and keeps no reference.
	 */
	public int x;
	public int y;
	public int width;
	public int height;

	public Rectangle(int x, int y, int width, int height) {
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

	/**
	 * True when the two areas overlap; touching edges, an empty area and null do not.
	 */
	public boolean intersects(Rectangle other) {
		// Edges are exclusive: (0,0,10,10) and (10,0,5,5) touch but do not intersect, while
		// (0,0,10,10) and (9,9,5,5) do. Sums such as x + width are int, so values near
		// Integer.MAX_VALUE wrap.
		return other != null && width > 0 && height > 0 && other.width > 0 && other.height > 0
				&& x < other.x + other.width && other.x < x + width
				&& y < other.y + other.height && other.y < y + height;
	}

	@Override
	public String toString() {
		return "Rectangle(" + x + ", " + y + ", " + width + ", " + height + ")";
	}

	/** Equal when every coordinate is equal, so that setters notify only a real change. */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Rectangle)) {
			return false;
		}
		Rectangle other = (Rectangle) object;
		return x == other.x && y == other.y && width == other.width && height == other.height;
	}

	@Override
	public int hashCode() {
		return Objects.hash(x, y, width, height);
	}
}
