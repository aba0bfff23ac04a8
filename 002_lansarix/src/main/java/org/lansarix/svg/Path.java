package org.lansarix.svg;

/**
 * The SVG {@code path} element with its path data {@code d}.
 */
public class Path extends Shape {

	private String d;

	public Path(String d) {
		setD(d);
	}

	public String getD() {
		return d;
	}

	public void setD(String d) {
		// The field and the d attribute are kept together; null removes the attribute.
		this.d = d;
		setSvgAttribute("d", d);
	}
}
