package org.lansarix.svg;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDefinition;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.extensions.Style;
import org.lansarix.svg.extensions.impl.AttributesImpl;
import org.lansarix.svg.extensions.impl.ScriptsImpl;
import org.lansarix.svg.extensions.impl.StyleImpl;
import org.lansarix.svg.graphics.DisplayAttribute;
import org.lansarix.svg.graphics.Rectangle;

/**
 * An element of the SVG document model. A shape holds the SVG attributes its setters were given
 * (a property never set has no attribute), its children in document order, its parent, the widget
 * data the renderers attach (input, type, widget, widget style) and the adapters of
 * {@link #adapt(Class)}. {@link org.lansarix.svg.util.SVGDOMWriter} turns it into SVG text.
 */
public abstract class Shape implements DisplayAttribute {

	/**
	 * The geometry fields mirror the x, y, width and height attributes. A subclass that assigns a
	 * field directly must also set the matching attribute.
	 */
	protected String id;
	protected int x;
	protected int y;
	protected int width;
	protected int height;

	private Shape parent;
	private final List<Shape> children = new ArrayList<Shape>();
	/**
	 * Insertion order is kept, so attributes are written in the order they were first set, and
	 * replacing a value keeps its place.
	 */
	private final Map<String, String> svgAttributes = new LinkedHashMap<String, String>();
	/**
	 * Kept apart from svgAttributes, so setAttribute never overwrites a setter's stored attribute.
	 */
	private final Map<String, String> rawAttributes = new LinkedHashMap<String, String>();
	private final List<ScriptDefinition> extensionElements = new ArrayList<ScriptDefinition>();
	/**
	 * Keyed by the exact class, so lookups must use the interface, e.g. Scripts.class rather than
	 * ScriptsImpl.class.
	 */
	private final Map<Class<?>, Object> adapters = new HashMap<Class<?>, Object>();

	private Object input;
	private String type;
	private String widget;
	private Integer widgetStyle;

	/** Sets the four geometry fields and their attributes without calling overridable setters. */
	protected void initBounds(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		setSvgAttribute("x", x);
		setSvgAttribute("y", y);
		setSvgAttribute("width", width);
		setSvgAttribute("height", height);
	}

	/**
	 * Sets an SVG attribute of this element; a null value removes it. Numbers are written in their
	 * shortest form (1.0 as "1").
	 */
	protected void setSvgAttribute(String name, Object value) {
		if (value == null) {
			svgAttributes.remove(name);
		} else if (value instanceof Double) {
			// Whole doubles lose ".0", so 1.0 gives "1" and 0.5 stays "0.5". Infinity is excluded
			// because rint returns it unchanged. NaN fails the equality test and prints "NaN".
			double d = (Double) value;
			svgAttributes.put(name, d == Math.rint(d) && !Double.isInfinite(d) ? String.valueOf((long) d) : String.valueOf(d));
		} else {
			svgAttributes.put(name, String.valueOf(value));
		}
	}

	/**
	 * The SVG attributes of this element in the order they were first set, without id, widget data
	 * and adapters.
	 */
	public Map<String, String> getSvgAttributes() {
		// A copy: subclasses add computed attributes to it, and callers cannot change the stored
		// ones.
		return new LinkedHashMap<String, String>(svgAttributes);
	}

	// tree

	public void add(Shape shape) {
		// Only the new parent is recorded; the shape stays in any earlier parent's child list.
		children.add(shape);
		shape.parent = this;
	}

	public void add(Shape shape, int index) {
		// The index may run from 0 to the child count; outside that range ArrayList throws
		// IndexOutOfBoundsException before the parent is set.
		children.add(index, shape);
		shape.parent = this;
	}

	/** The live list of children, in document (and paint) order. */
	public List<Shape> getChildren() {
		// Not a copy: a shape added through this list gets no parent.
		return children;
	}

	public Shape getParent() {
		return parent;
	}

	// widget data

	public Object getInput() {
		return input;
	}

	public void setInput(Object input) {
		this.input = input;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getWidget() {
		return widget;
	}

	public void setWidget(String widget) {
		this.widget = widget;
	}

	/** The widget style bits, or null when never set. */
	public Integer getWidgetStyle() {
		return widgetStyle;
	}

	/**
	 * Stored boxed so that null can mean "never set".
	 */
	public void setWidgetStyle(int widgetStyle) {
		this.widgetStyle = widgetStyle;
	}

	// geometry

	public void setX(int x) {
		this.x = x;
		setSvgAttribute("x", x);
	}

	public void setY(int y) {
		this.y = y;
		setSvgAttribute("y", y);
	}

	public void setWidth(int width) {
		this.width = width;
		setSvgAttribute("width", width);
	}

	public void setHeight(int height) {
		this.height = height;
		setSvgAttribute("height", height);
	}

	/**
	 * Goes through the overridable setters, so a Group moves its transform here too.
	 */
	public void setBounds(int x, int y, int width, int height) {
		setX(x);
		setY(y);
		setWidth(width);
		setHeight(height);
	}

	public void setBounds(Rectangle bounds) {
		// A null rectangle throws NullPointerException here; only Group's constructor accepts
		// null.
		setBounds(bounds.x, bounds.y, bounds.width, bounds.height);
	}

	/** The same as {@link #setBounds(Rectangle)}, in the spelling of the svg widget renderers. */
	public void setBound(Rectangle bound) {
		setBounds(bound);
	}

	// presentation

	@Override
	public void setDisplay(String display) {
		setSvgAttribute("display", display);
	}

	public void setFillColor(String fillColor) {
		setSvgAttribute("fill", fillColor);
	}

	public void setFillColor(int red, int green, int blue) {
		// The components are written as given, with no clamping: (255, 128, 0) gives
		// "rgb(255,128,0)".
		setSvgAttribute("fill", "rgb(" + red + "," + green + "," + blue + ")");
	}

	public void setFillOpacity(double fillOpacity) {
		// Passed as a Double, so 1.0 is written as "1".
		setSvgAttribute("fill-opacity", fillOpacity);
	}

	public void setStrokeColor(String strokeColor) {
		setSvgAttribute("stroke", strokeColor);
	}

	public void setStrokeWidth(int strokeWidth) {
		setSvgAttribute("stroke-width", strokeWidth);
	}

	public void setStrokeOpacity(double strokeOpacity) {
		setSvgAttribute("stroke-opacity", strokeOpacity);
	}

	public void setStrokeLineCap(String strokeLineCap) {
		setSvgAttribute("stroke-linecap", strokeLineCap);
	}

	public void setStrokeDasharray(String strokeDasharray) {
		setSvgAttribute("stroke-dasharray", strokeDasharray);
	}

	public void setOpacity(double opacity) {
		setSvgAttribute("opacity", opacity);
	}

	/** Sets the clip-path attribute, a reference such as {@code url(#clip1)}. */
	public void setClipPathURL(String clipPathURL) {
		setSvgAttribute("clip-path", clipPathURL);
	}

	/** Sets an attribute written as given, after the attributes of the setters. */
	public void setAttribute(String name, String value) {
		// The name is not checked against the setters' attributes; both maps are kept and returned
		// by their own getters.
		if (value == null) {
			rawAttributes.remove(name);
		} else {
			rawAttributes.put(name, value);
		}
	}

	public Map<String, String> getExtraAttributes() {
		return new LinkedHashMap<String, String>(rawAttributes);
	}

	// extensions

	/** Adds an element written as a child before the shapes, such as a script definition. */
	public void addExtensionElement(ScriptDefinition element) {
		extensionElements.add(element);
	}

	public List<ScriptDefinition> getExtensionElements() {
		// The live list, so callers can change it in place.
		return extensionElements;
	}

	/**
	 * The adapter of the given type. Scripts, Attributes and Style adapters are created on the first
	 * call and the same one is returned afterwards; other types give only a registered adapter, else
	 * null.
	 */
	public <T> T adapt(Class<T> type) {
		// Only the exact class is looked up, so adapt(ScriptsImpl.class) finds nothing and creates
		// nothing.
		Object adapter = adapters.get(type);
		if (adapter == null) {
			if (type == Scripts.class) {
				adapter = new ScriptsImpl();
			} else if (type == Attributes.class) {
				adapter = new AttributesImpl();
			} else if (type == Style.class) {
				adapter = new StyleImpl();
			}
			// Other types are not stored, so they keep returning null until adapt(type, adapter)
			// registers one.
			if (adapter != null) {
				adapters.put(type, adapter);
			}
		}
		return type.cast(adapter);
	}

	/** Registers the adapter of the given type, replacing an earlier one. */
	public <T> void adapt(Class<T> type, T adapter) {
		// Registering null makes the next adapt(type) create a fresh built-in adapter, because get
		// then returns null.
		adapters.put(type, adapter);
	}

	/** The adapter of the given type if one exists, without creating one. */
	public <T> T getExistingAdapter(Class<T> type) {
		return type.cast(adapters.get(type));
	}
}
