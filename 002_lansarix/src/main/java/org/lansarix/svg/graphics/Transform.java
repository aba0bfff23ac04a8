package org.lansarix.svg.graphics;

/**
 * A translation by (x, y), written as the SVG transform {@code translate(x, y)}.
 */
public class Transform {

	private int x;
	private int y;

	public Transform(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** Offsets the translation by (dx, dy). */
	public void translate(int dx, int dy) {
		x += dx;
		y += dy;
	}

	/** Sets the vertical offset, so that repeated calls with the same value do not drift. */
	public void translateY(int y) {
		this.y = y;
	}

	/** True for the translation by (0, 0), which moves nothing. */
	public boolean isIdentity() {
		return x == 0 && y == 0;
	}

	@Override
	public String toString() {
		// For x = 10 and y = -5 this gives "translate(10, -5)".
		return "translate(" + x + ", " + y + ")";
	}
}
