package org.lansarix.svg;

import java.util.Map;

import org.lansarix.svg.graphics.BoundAttribute;
import org.lansarix.svg.graphics.BoundsAttribute;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.svg.graphics.Transform;

/**
 * The SVG {@code g} element. SVG ignores x and y on a group, so the group keeps its transform's
 * translation in step with them: setting x, y or the bounds moves the transform by the same amount,
 * and further offsets given through {@code getTransform().translate(..)} are kept.
 */
public class Group extends Shape implements BoundAttribute, BoundsAttribute {

	/**
	 * Starts at zero translation to match x and y of 0, so later setX and setY deltas keep the
	 * transform and the position in step.
	 */
	private Transform transform = new Transform(0, 0);

	public Group() {
	}

	public Group(int x, int y, int width, int height) {
		initBounds(x, y, width, height);
		transform = new Transform(x, y);
	}

	/** A group at the given bounds; null bounds (a control not yet laid out) set no geometry. */
	public Group(Rectangle bounds) {
		if (bounds != null) {
			initBounds(bounds.x, bounds.y, bounds.width, bounds.height);
			transform = new Transform(bounds.x, bounds.y);
		}
	}

	@Override
	public void setX(int x) {
		// The delta must be taken before super.setX stores the new x: moving from 10 to 25
		// translates by 15.
		transform.translate(x - this.x, 0);
		super.setX(x);
	}

	@Override
	public void setY(int y) {
		transform.translate(0, y - this.y);
		super.setY(y);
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

	/** The group's translation, never null; it is changed in place by translate and translateY. */
	public Transform getTransform() {
		return transform;
	}

	public void setTransform(Transform transform) {
		// A null transform becomes a zero translation, so getTransform and getSvgAttributes never
		// see null.
		this.transform = transform != null ? transform : new Transform(0, 0);
	}

	/** Adds the transform attribute when the translation moves the group. */
	@Override
	public Map<String, String> getSvgAttributes() {
		Map<String, String> attributes = super.getSvgAttributes();
		if (!transform.isIdentity()) {
			attributes.put("transform", transform.toString());
		}
		return attributes;
	}
}
