package org.lansarix.svg.util;

import java.awt.Font;
import java.awt.font.FontRenderContext;

/**
 * Measures text with AWT font metrics.
 */
public final class GraphicsUtil {

	private static final Font FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 11);
	/**
	 * No transform, with antialiasing and fractional metrics, so widths do not depend on a screen.
	 */
	private static final FontRenderContext CONTEXT = new FontRenderContext(null, true, true);

	private GraphicsUtil() {
	}

	/** The width in pixels of the text in an 11 point sans-serif font; 0 for null. */
	public static int getAwtTextWidth(String text) {
		if (text == null || text.isEmpty()) {
			return 0;
		}
		// Rounded up: a measured width of 10.2 gives 11, never less than measured.
		return (int) Math.ceil(FONT.getStringBounds(text, CONTEXT).getWidth());
	}
}
