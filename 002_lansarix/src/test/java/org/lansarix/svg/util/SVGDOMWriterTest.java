/*
 * Checks how SVGDOMWriter turns shapes into XML. It covers which properties become attributes, how
 * a group's transform is written, how adapters become extra attributes, style and event handlers,
 * and how escaping and namespaces differ between a document and a fragment. toXmlFragment gives
 * the element alone with a trailing newline, while toXml gives a namespaced svg document that a
 * namespace-aware DOM parser reads back. Each test builds its shapes fresh and shares no state.
 */
package org.lansarix.svg.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.Group;
import org.lansarix.svg.Pattern;
import org.lansarix.svg.Rect;
import org.lansarix.svg.SVG;
import org.lansarix.svg.Text;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.ScriptDefinition;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.extensions.Style;
import org.lansarix.svg.proxy.FilterProxy;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

class SVGDOMWriterTest {

	@Test
	void setPropertiesAreWrittenAndUnsetOnesLeftOut() {
		Rect rect = new Rect();
		rect.setId("r");
		// Zeros that were set explicitly are still written as 0, so the writer tells set
		// properties from unset ones instead of skipping zero values.
		rect.setStrokeWidth(0);
		rect.setFillOpacity(0);
		rect.setStrokeOpacity(0.5);
		rect.setFillColor("red");
		// A filter proxy is written as a url reference to the filter's id.
		rect.setFilter(new FilterProxy("shadow"));
		// The empty constructor leaves the geometry unset, so the element carries only the
		// attributes set above.
		assertEquals("<rect id=\"r\" stroke-width=\"0\" fill-opacity=\"0\" stroke-opacity=\"0.5\" fill=\"red\""
				+ " filter=\"url(#shadow)\"/>\n", new SVGDOMWriter(rect).toXmlFragment());

		rect.setFillColor(null);
		rect.setFilter(null);
		Pattern grid = new Pattern(0, 0, 10, 10);
		grid.setId("grid");
		// With the fill color cleared, the pattern supplies the fill as a url reference to its id.
		rect.setPattern(grid);
		String xml = new SVGDOMWriter(rect).toXmlFragment();
		assertTrue(xml.contains(" fill=\"url(#grid)\""), xml);
		// Clearing the filter drops its attribute, and stroke stays absent because no stroke color
		// was ever set.
		assertFalse(xml.contains("filter") || xml.contains(" x=") || xml.contains("stroke=\""), xml);
	}

	@Test
	void groupTranslationFollowsPositionAndKeepsOffsets() {
		Group group = new Group(10, 20, 100, 50);
		// The transform already holds an 18 unit x offset before the bounds move.
		group.getTransform().translate(18, 0);
		group.setBounds(new org.lansarix.svg.graphics.Rectangle(30, 20, 100, 50));
		// The written translation is the current position plus the stored offset: 30 + 18 = 48 and
		// 20 + 0 = 20.
		assertTrue(new SVGDOMWriter(group).toXmlFragment().contains(" transform=\"translate(48, 20)\""));
		// A group with no position and no offset writes no transform at all.
		assertFalse(new SVGDOMWriter(new Group()).toXmlFragment().contains("transform"));
	}

	@Test
	void adaptersBecomeAttributesStyleAndEventAttributes() {
		Rect rect = new Rect(0, 0, 5, 5);
		Text text = new Text(5, 16, 0, 0);
		ScriptDeclaration select = new ScriptDeclaration();
		// Arguments are joined by commas as given, so any quoted argument must carry its own
		// quotes, as in 'w1' and '10'.
		select.setDeclaration("onmousedown", "onSelectElement", new Object[] { "evt", "'w1'", "'" + 10 + "'" });
		ScriptDeclaration deselect = new ScriptDeclaration();
		// A declaration with no arguments is written with empty parentheses.
		deselect.setDeclaration("onmouseup", "deselect");
		rect.adapt(Scripts.class).addScriptDeclaration(select);
		rect.adapt(Scripts.class).addScriptDeclaration(deselect);
		// The same declaration object is added to two shapes, and each shape writes it.
		text.adapt(Scripts.class).addScriptDeclaration(select);
		// adapt answers the same Style adapter on each call, so the later setContent and
		// setProperty calls build up one style.
		assertSame(rect.adapt(Style.class), rect.adapt(Style.class));
		rect.adapt(Style.class).setContent("fill:blue");
		rect.adapt(Style.class).setProperty("cursor", "move");
		rect.adapt(Attributes.class).setAttribute("class", "noselect");
		// Setting class a second time replaces the first value, leaving only draggable.
		rect.adapt(Attributes.class).setAttribute("class", "draggable");
		// A non-string value is written as its text, false here.
		rect.adapt(Attributes.class).setAttribute("status", Boolean.FALSE);

		String xml = new SVGDOMWriter(rect).toXmlFragment();
		// The adapter output follows the shape's own attributes: extra attributes first, then the
		// style with each part ending in a semicolon, then the event handlers in the order added.
		assertTrue(xml.endsWith(" class=\"draggable\" status=\"false\" style=\"fill:blue; cursor:move;\""
				+ " onmousedown=\"onSelectElement(evt,'w1','10')\" onmouseup=\"deselect()\"/>\n"), xml);
		assertTrue(new SVGDOMWriter(text).toXmlFragment().contains(" onmousedown=\"onSelectElement(evt,'w1','10')\""));
	}

	@Test
	void documentIsNamespacedAndEscapedWhileFragmentIsTheElementAlone() throws Exception {
		Group group = new Group(0, 0, 200, 100);
		// The id holds a quote, angle brackets and an ampersand to check attribute escaping.
		group.setId("a\"<&>");
		group.setType("org.x.Window");
		group.setWidget("window");
		group.setWidgetStyle(8);
		Text text = new Text(5, 16, 0, 0);
		// In text content the writer escapes < and & but leaves double quotes as they are.
		text.setText("1 < 2 & \"3\"");
		group.add(text);
		ForeignObject foreignObject = new ForeignObject();
		// ForeignObject content is copied in as markup rather than escaped text, so its elements
		// and the numeric entity appear as written.
		foreignObject.setContent("<div xmlns=\"http://www.w3.org/1999/xhtml\"><b>bold</b>&#160;</div>");
		group.add(foreignObject);

		String fragment = new SVGDOMWriter(group).toXmlFragment();
		assertTrue(fragment.startsWith("<g id=\"a&quot;&lt;&amp;&gt;\""), fragment);
		assertTrue(fragment.contains(" type=\"org.x.Window\" widget=\"window\" widgetStyle=\"8\""), fragment);
		assertTrue(fragment.contains(">1 &lt; 2 &amp; \"3\"</text>"), fragment);
		assertTrue(fragment.contains("><div xmlns=\"http://www.w3.org/1999/xhtml\"><b>bold</b>&#160;</div></foreignObject>"));
		// The fragment carries no SVG namespace declaration; only toXml adds it.
		assertFalse(fragment.contains("xmlns=\"" + SVGConstants.SVG_NAMESPACE), fragment);

		// Parsing the full document back shows that the output is well-formed and that the escaped
		// id and text return to their original values.
		Element root = parse(new SVGDOMWriter(group).toXml()).getDocumentElement();
		assertEquals("svg", root.getLocalName());
		assertEquals(SVGConstants.SVG_NAMESPACE, root.getNamespaceURI());
		Element g = (Element) root.getElementsByTagNameNS(SVGConstants.SVG_NAMESPACE, "g").item(0);
		assertEquals("a\"<&>", g.getAttribute("id"));
		assertEquals("1 < 2 & \"3\"", g.getElementsByTagNameNS("*", "text").item(0).getTextContent());
		// The XHTML b element keeps its own namespace inside the SVG document.
		assertEquals(1, root.getElementsByTagNameNS("http://www.w3.org/1999/xhtml", "b").getLength());

		SVG svg = new SVG(300, 200);
		// An SVG shape written as a document becomes the root itself, keeping its width and level,
		// with no svg element nested inside it.
		svg.setLevel(2);
		// The script holds <, && and a literal ]]>, and the parsed text must still match exactly,
		// even though a literal ]]> would end a single CDATA section.
		svg.addExtensionElement(new ScriptDefinition("if (a < b && c) f(']]>');"));
		Element svgRoot = parse(new SVGDOMWriter(svg).toXml()).getDocumentElement();
		assertEquals("300", svgRoot.getAttribute("width"));
		assertEquals("2", svgRoot.getAttribute("level"));
		assertEquals(0, svgRoot.getElementsByTagNameNS("*", "svg").getLength());
		assertEquals("if (a < b && c) f(']]>');", svgRoot.getElementsByTagNameNS("*", "script").item(0).getTextContent());
	}

	private static Document parse(String xml) throws Exception {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// Namespace awareness is needed for getLocalName, getNamespaceURI and the NS lookups to
		// give results.
		factory.setNamespaceAware(true);
		return factory.newDocumentBuilder().parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}
}
