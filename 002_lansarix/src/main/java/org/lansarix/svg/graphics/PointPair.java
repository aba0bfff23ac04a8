package org.lansarix.svg.graphics;

/**
 * The two end points of a line, from (x1, y1) to (x2, y2).
 */
public class PointPair {

	public int x1;
	public int y1;
	public int x2;
	public int y2;

	public PointPair(int x1, int y1, int x2, int y2) {
		this.x1 = x1;
		this.y1 = y1;
		this.x2 = x2;
		this.y2 = y2;
	}
}
