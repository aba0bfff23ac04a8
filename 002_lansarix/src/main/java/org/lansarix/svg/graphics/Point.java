package org.lansarix.svg.graphics;

import java.util.Objects;

/**
 * A location, or a size with x as the width and y as the height.
 */
public class Point {

	/**
	 * Public and mutable: changing a field after the point was hashed into a set or map breaks its
	 * lookup.
	 */
	public int x;
	public int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int getX() {
		return x;
	}

	public int getY() {
		return y;
	}

	@Override
	public String toString() {
		return "Point(" + x + ", " + y + ")";
	}

	/** Equal when every coordinate is equal, so that setters notify only a real change. */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Point)) {
			return false;
		}
		Point other = (Point) object;
		return x == other.x && y == other.y;
	}

	@Override
	public int hashCode() {
		// Uses the same fields as equals, so equal points hash alike.
		return Objects.hash(x, y);
	}
}
