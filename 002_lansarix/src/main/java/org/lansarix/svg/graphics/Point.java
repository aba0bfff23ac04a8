package org.lansarix.svg.graphics;

/**
 * A location, or a size with x as the width and y as the height.
 */
public class Point {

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
}
