package org.lansarix.svg.graphics;

import java.util.Objects;

/**
 * A width and a height.
 */
public class Size {

	private final int width;
	private final int height;

	public Size(int width, int height) {
		this.width = width;
		this.height = height;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	/** Equal when every coordinate is equal, so that setters notify only a real change. */
	@Override
	public boolean equals(Object object) {
		if (!(object instanceof Size)) {
			return false;
		}
		Size other = (Size) object;
		return width == other.width && height == other.height;
	}

	@Override
	public int hashCode() {
		// Built from the same two fields as equals, so sizes that compare equal also hash alike.
		return Objects.hash(width, height);
	}
}
