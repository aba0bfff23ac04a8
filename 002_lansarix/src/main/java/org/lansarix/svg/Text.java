package org.lansarix.svg;

/**
 * The SVG {@code text} element. It is drawn at (x + dx, y + dy); y is the baseline.
 */
public class Text extends Shape {

	private String text;

	public Text(int x, int y, int dx, int dy) {
		// The fields are set directly; dx and dy exist only as attributes.
		this.x = x;
		this.y = y;
		setSvgAttribute("x", x);
		setSvgAttribute("y", y);
		setSvgAttribute("dx", dx);
		setSvgAttribute("dy", dy);
	}

	/** The text content; null writes none. */
	public String getText() {
		return text;
	}

	public void setText(String text) {
		// The content is not an SVG attribute and never appears in getSvgAttributes.
		this.text = text;
	}

	/** "start", "middle" or "end". */
	public void setTextAnchor(String textAnchor) {
		setSvgAttribute("text-anchor", textAnchor);
	}

	public void setFontFamily(String fontFamily) {
		setSvgAttribute("font-family", fontFamily);
	}

	public void setFontSize(int fontSize) {
		setSvgAttribute("font-size", fontSize);
	}
}
