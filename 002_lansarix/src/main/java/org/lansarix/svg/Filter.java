/*
 * Keeps each region and unit setting twice: as a String field for the getters and as an SVG
 * attribute for output. Every setter writes both. The int setters of Shape are overridden to go
 * through the String setters, so both paths keep the field and the attribute in step.
 */
package org.lansarix.svg;

/**
 * The SVG {@code filter} element; its children are the filter primitives. The region (x, y, width,
 * height) is kept as text so that percentages can be given; an unset value is null and not written.
 */
public class Filter extends Shape {

	private String filterX;
	private String filterY;
	private String filterWidth;
	private String filterHeight;
	private String filterUnits;
	private String primitiveUnits;
	private String colorInterpolationFilters;

	/**
	 * Only the id is set, so a new filter has no region or unit attributes.
	 */
	public Filter(String id) {
		this.id = id;
	}

	public String getX() {
		return filterX;
	}

	public void setX(String x) {
		filterX = x;
		setSvgAttribute("x", x);
	}

	@Override
	public void setX(int x) {
		// For example, setX(10) stores "10", so getX() returns "10" just as after setX("10").
		setX(String.valueOf(x));
	}

	public String getY() {
		return filterY;
	}

	public void setY(String y) {
		filterY = y;
		setSvgAttribute("y", y);
	}

	@Override
	public void setY(int y) {
		setY(String.valueOf(y));
	}

	public String getWidth() {
		return filterWidth;
	}

	public void setWidth(String width) {
		filterWidth = width;
		setSvgAttribute("width", width);
	}

	@Override
	public void setWidth(int width) {
		// Going through the String setter keeps filterWidth in step, which the inherited int
		// setter would not update.
		setWidth(String.valueOf(width));
	}

	public String getHeight() {
		return filterHeight;
	}

	public void setHeight(String height) {
		filterHeight = height;
		setSvgAttribute("height", height);
	}

	@Override
	public void setHeight(int height) {
		setHeight(String.valueOf(height));
	}

	public String getFilterUnits() {
		return filterUnits;
	}

	public void setFilterUnits(String filterUnits) {
		this.filterUnits = filterUnits;
		setSvgAttribute("filterUnits", filterUnits);
	}

	public String getPrimitiveUnits() {
		return primitiveUnits;
	}

	public void setPrimitiveUnits(String primitiveUnits) {
		this.primitiveUnits = primitiveUnits;
		setSvgAttribute("primitiveUnits", primitiveUnits);
	}

	public String getColorInterpolationFilters() {
		return colorInterpolationFilters;
	}

	public void setColorInterpolationFilters(String colorInterpolationFilters) {
		this.colorInterpolationFilters = colorInterpolationFilters;
		// The SVG attribute name is hyphenated, unlike the field and method names.
		setSvgAttribute("color-interpolation-filters", colorInterpolationFilters);
	}
}
