package org.lansarix.svg.util;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.lansarix.svg.Circle;
import org.lansarix.svg.ClipPath;
import org.lansarix.svg.Definitions;
import org.lansarix.svg.Filter;
import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.Group;
import org.lansarix.svg.ImageShape;
import org.lansarix.svg.Line;
import org.lansarix.svg.Path;
import org.lansarix.svg.Pattern;
import org.lansarix.svg.Rect;
import org.lansarix.svg.SVG;
import org.lansarix.svg.Shape;
import org.lansarix.svg.Text;
import org.lansarix.svg.Use;
import org.lansarix.svg.extensions.Attribute;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.ScriptDefinition;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.extensions.Style;
import org.lansarix.svg.proxy.FilterProxy;

/**
 * Writes a shape and its subtree as SVG text.
 * <p>
 * Each element carries, in this order: {@code id}; the attributes of the shape's setters (a property
 * never set is left out); the widget data as {@code type}, {@code widget}, {@code widgetStyle} and,
 * on a sub-display, {@code level}; attributes set with {@code setAttribute}; the {@link Attributes}
 * adapter's attributes; the {@link Style} adapter as the {@code style} attribute; and one event
 * attribute per event of the {@link Scripts} adapter, such as
 * {@code onmousedown="onSelectElement(evt,'w1','10')"} (declarations for the same event are joined
 * with ";"). A later attribute of the same name replaces an earlier one. Extension elements become
 * {@code script} elements before the children; foreignObject content is written as it is; text and
 * attribute values are escaped for XML.
 */
public class SVGDOMWriter {

	private static final String INDENT = "\t";

	private final Shape shape;

	public SVGDOMWriter(Shape shape) {
		this.shape = shape;
	}

	/**
	 * A standalone SVG document: the XML declaration and an svg root declaring the SVG and XLink
	 * namespaces. A shape that is not an {@link SVG} is wrapped in an svg root.
	 */
	public String toXml() {
		// The declaration says UTF-8, so whoever writes the returned string out must encode it as
		// UTF-8.
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		// Insertion order puts xmlns before xmlns:xlink in the output.
		Map<String, String> namespaces = new LinkedHashMap<String, String>();
		namespaces.put("xmlns", SVGConstants.SVG_NAMESPACE);
		namespaces.put("xmlns:xlink", SVGConstants.XLINK_NAMESPACE);
		// An svg root takes the namespaces itself; any other shape gets a wrapping root and is
		// indented one tab under it.
		if (shape instanceof SVG) {
			write(xml, shape, namespaces, "");
		} else {
			xml.append("<svg");
			writeAttributes(xml, namespaces);
			xml.append(" version=\"").append(SVGConstants.VERSION_1_1).append("\">\n");
			write(xml, shape, null, INDENT);
			xml.append("</svg>\n");
		}
		return xml.toString();
	}

	/** The shape's element and its subtree alone, without XML declaration or namespaces. */
	public String toXmlFragment() {
		StringBuilder xml = new StringBuilder();
		write(xml, shape, null, "");
		return xml.toString();
	}

	/** The element name of the shape, or null for a shape that is not written (a filter proxy). */
	protected String getElementName(Shape shape) {
		// Tested before Filter because a proxy is also a Filter; moved lower, proxies would be
		// written as filter elements.
		if (shape instanceof FilterProxy) {
			return null;
		} else if (shape instanceof SVG) {
			return "svg";
		} else if (shape instanceof Group) {
			return "g";
		} else if (shape instanceof Rect) {
			return "rect";
		} else if (shape instanceof Circle) {
			return "circle";
		} else if (shape instanceof Line) {
			return "line";
		} else if (shape instanceof Path) {
			return "path";
		} else if (shape instanceof Text) {
			return "text";
		} else if (shape instanceof ImageShape) {
			return "image";
		} else if (shape instanceof ForeignObject) {
			return "foreignObject";
		} else if (shape instanceof Use) {
			return "use";
		} else if (shape instanceof Definitions) {
			return "defs";
		} else if (shape instanceof Pattern) {
			return "pattern";
		} else if (shape instanceof ClipPath) {
			return "clipPath";
		} else if (shape instanceof Filter) {
			return "filter";
		}
		// A shape of any other class is written as a group.
		return "g";
	}

	/** All attributes of the shape's element, in the order described in the class comment. */
	protected Map<String, String> getAttributes(Shape shape) {
		// Putting a name already present replaces its value but keeps the attribute at its first
		// position.
		Map<String, String> attributes = new LinkedHashMap<String, String>();
		if (shape.getId() != null) {
			attributes.put("id", shape.getId());
		}
		attributes.putAll(shape.getSvgAttributes());
		if (shape.getType() != null) {
			attributes.put("type", shape.getType());
		}
		if (shape.getWidget() != null) {
			attributes.put("widget", shape.getWidget());
		}
		if (shape.getWidgetStyle() != null) {
			attributes.put("widgetStyle", String.valueOf(shape.getWidgetStyle()));
		}
		if (shape instanceof SVG && ((SVG) shape).getLevel() != null) {
			attributes.put("level", String.valueOf(((SVG) shape).getLevel()));
		}
		attributes.putAll(shape.getExtraAttributes());
		Attributes extensionAttributes = shape.getExistingAdapter(Attributes.class);
		if (extensionAttributes != null) {
			for (Attribute attribute : extensionAttributes.getAttributes()) {
				// An attribute without a name or a value is left out.
				if (attribute.getName() != null && attribute.getValue() != null) {
					attributes.put(attribute.getName(), String.valueOf(attribute.getValue()));
				}
			}
		}
		Style style = shape.getExistingAdapter(Style.class);
		// An empty style writes no style attribute.
		if (style != null && !style.getCssText().isEmpty()) {
			attributes.put("style", style.getCssText());
		}
		Scripts scripts = shape.getExistingAdapter(Scripts.class);
		if (scripts != null) {
			Map<String, String> events = new LinkedHashMap<String, String>();
			for (ScriptDeclaration declaration : scripts.getScriptDeclarations()) {
				// A declaration without event or function is left out.
				if (declaration.getEvent() == null || declaration.getFunction() == null) {
					continue;
				}
				String before = events.get(declaration.getEvent());
				// Two onmousedown declarations with scripts "a()" and "b()" give
				// onmousedown="a();b()".
				events.put(declaration.getEvent(), (before != null ? before + ";" : "") + declaration.getScript());
			}
			attributes.putAll(events);
		}
		return attributes;
	}

	private void write(StringBuilder xml, Shape shape, Map<String, String> namespaces, String indent) {
		String name = getElementName(shape);
		// A proxy's whole subtree is skipped, its children included.
		if (name == null) {
			return;
		}
		xml.append(indent).append('<').append(name);
		if (namespaces != null) {
			writeAttributes(xml, namespaces);
		}
		writeAttributes(xml, getAttributes(shape));

		String text = shape instanceof Text ? ((Text) shape).getText() : null;
		String content = shape instanceof ForeignObject ? ((ForeignObject) shape).getContent() : null;
		List<ScriptDefinition> scripts = shape.getExtensionElements();
		List<Shape> children = shape.getChildren();
		// Self-closing only when there is nothing inside; empty text is not null and gives an open
		// and a close tag.
		if (text == null && content == null && scripts.isEmpty() && children.isEmpty()) {
			xml.append("/>\n");
			return;
		}
		xml.append('>');
		if (text != null) {
			// Text keeps quotes and line breaks; only the attribute form escapes them.
			xml.append(escape(text, false));
		}
		if (content != null) {
			// The content is not escaped, so it must already be well-formed XML.
			xml.append(content);
		}
		// The line break and the closing indent come only with nested elements, so a text-only
		// element stays on one line.
		if (!scripts.isEmpty() || !children.isEmpty()) {
			xml.append('\n');
			for (ScriptDefinition script : scripts) {
				// Scripts come before the children.
				writeScript(xml, script, indent + INDENT);
			}
			for (Shape child : children) {
				// Children get no namespace attributes; they take them from the root.
				write(xml, child, null, indent + INDENT);
			}
			xml.append(indent);
		}
		xml.append("</").append(name).append(">\n");
	}

	private void writeScript(StringBuilder xml, ScriptDefinition script, String indent) {
		xml.append(indent).append("<script");
		Map<String, String> attributes = new LinkedHashMap<String, String>();
		if (script.getType() != null) {
			attributes.put("type", script.getType());
		}
		if (script.getHref() != null) {
			attributes.put("href", script.getHref());
		}
		writeAttributes(xml, attributes);
		// Null or empty code gives an empty script element.
		if (script.getCode() == null || script.getCode().isEmpty()) {
			xml.append("></script>\n");
			return;
		}
		// CDATA keeps the code readable; a "]]>" inside it is split over two sections.
		xml.append("><![CDATA[").append(script.getCode().replace("]]>", "]]]]><![CDATA[>")).append("]]></script>\n");
	}

	private static void writeAttributes(StringBuilder xml, Map<String, String> attributes) {
		for (Map.Entry<String, String> attribute : attributes.entrySet()) {
			// Names are not escaped and must already be valid XML names; values must not be null,
			// because escape reads their length.
			xml.append(' ').append(attribute.getKey()).append("=\"").append(escape(attribute.getValue(), true)).append('"');
		}
	}

	/** Escapes the XML special characters; in an attribute also quotes and line breaks. */
	static String escape(String value, boolean attribute) {
		StringBuilder escaped = new StringBuilder(value.length());
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			switch (c) {
			case '&':
				escaped.append("&amp;");
				break;
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			// Apostrophes stay as they are, since every attribute value is quoted with double
			// quotes.
			case '"':
				escaped.append(attribute ? "&quot;" : "\"");
				break;
			// XML attribute normalisation turns a raw line break or tab into a space; a character
			// reference keeps it.
			case '\n':
				escaped.append(attribute ? "&#10;" : "\n");
				break;
			case '\r':
				escaped.append(attribute ? "&#13;" : "\r");
				break;
			case '\t':
				escaped.append(attribute ? "&#9;" : "\t");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}
}
