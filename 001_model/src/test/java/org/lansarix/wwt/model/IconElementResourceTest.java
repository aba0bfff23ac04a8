/*
 * Checks the resource view that an icon element gives through getAdapter(IResource.class): its
 * name, extension and existence, and the JSON content it serves. It also checks how adapters are
 * shared between the icon and its resource, and that each real change to the icon reaches a
 * listener once and shows in the resource.
 */
package org.lansarix.wwt.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lansarix.common.resources.IFile;
import org.lansarix.common.resources.IResource;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.model.misc.IconElementModel;
import org.lansarix.wwt.model.misc.IconElementReader;
import org.lansarix.wwt.model.util.DisplayInputReader;

class IconElementResourceTest {

	/**
	 * The reader keeps only those listed names that the content actually has, so the model may
	 * hold fewer names than the list.
	 */
	private static IconElementModel readJson(IResource resource) throws Exception {
		IconElementReader reader = new IconElementReader(new String[] {"type", "source", "url", "iconUrl", "fileExtension", "path"});
		reader.read(((IFile) resource).getInputStream());
		return reader.getModel();
	}

	@Test
	void desktopIconAsFile() throws Exception {
		// The element at index 2 of ground level 2 of the built-in desktop, read from a null
		// stream, is the file icon used here.
		IconElement icon = (IconElement) new DisplayInputReader().read(null).getGroundElements(2).get(2);
		IResource resource = icon.getAdapter(IResource.class);

		assertEquals("Autumn Pastoral.txt", resource.getName());
		assertEquals("txt", resource.getFileExtension());
		assertTrue(resource.exists());
		assertFalse(resource.isDirectory());
		IconElementModel json = readJson(resource);
		// Only three of the six listed names are in this icon's content, and they come back in the
		// order of the reader's list.
		assertArrayEquals(new String[] {"source", "iconUrl", "fileExtension"}, json.getAttributeNames());
		assertEquals("dfs", json.getAttribute("source"));
		assertEquals("./images/128x128/file_04_128x128.png", json.getAttribute("iconUrl"));

		// The icon and its resource share adapters. The resource hands back the icon and itself,
		// and an adapter added on the resource is seen from the icon. The icon has no adapter for
		// its own class, so IResource is its only adapted class until the String adapter is added.
		assertSame(icon, resource.getAdapter(IconElement.class));
		assertSame(resource, resource.getAdapter(IResource.class));
		assertNull(resource.getAdapter(String.class));
		assertNull(icon.getAdapter(IconElement.class));
		assertArrayEquals(new Class<?>[] {IResource.class}, icon.getAdaptedClasses());
		resource.adapt(String.class, "extra");
		assertEquals("extra", icon.getAdapter(String.class));
		// This resource refuses to be created, returning false, and throws
		// UnsupportedOperationException on delete.
		assertFalse(((IFile) resource).create(new byte[0]));
		assertThrows(UnsupportedOperationException.class, () -> resource.delete());
	}

	@Test
	void jsonWithoutFileExtensionStillReads() throws Exception {
		IconElement icon = new IconElement(new Rectangle(0, 0, 10, 10), "a.png", "a");
		// The value holds quotes and a backslash to test escaping. In the JSON text each quote
		// becomes \" and the backslash is doubled, and reading the text back gives the original
		// string.
		icon.setAttribute("type", "say \"hi\" C:\\temp");
		IResource resource = icon.getAdapter(IResource.class);
		String text = new String(((IFile) resource).getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// No fileExtension attribute is set, so that key is missing from the content, and the
		// reader still reads what is there.
		assertEquals("{\"type\":\"say \\\"hi\\\" C:\\\\temp\",\"iconUrl\":\"a.png\"}", text);
		IconElementModel json = readJson(resource);
		assertEquals("say \"hi\" C:\\temp", json.getAttribute("type"));
		assertEquals("a.png", json.getAttribute("iconUrl"));
	}

	@Test
	void changesReachListenerOnce() {
		IconElement icon = new IconElement(new Rectangle(0, 0, 10, 10), "a.png", "a.txt");
		icon.setAttribute("fileExtension", "txt");
		List<Object[]> events = new ArrayList<Object[]>();
		DisplayElementListener listener = (notifier, eventType, feature, oldValue, newValue) -> events.add(new Object[] {notifier, eventType, feature, oldValue, newValue});
		icon.addListener(listener);

		// None of these three calls changes anything: the same text, the same extension, and null
		// for an attribute never set. So no event is expected.
		icon.setText("a.txt");
		icon.setAttribute("fileExtension", "txt");
		icon.setAttribute("note", null);
		assertTrue(events.isEmpty());

		icon.setText("b.md");
		icon.setAttribute("fileExtension", "md");
		icon.setImageHref(null);
		// Each real change gives one event with event type 1. Attribute changes use "ATTRIBUTE:"
		// plus the name as the feature, while text and image use the FEATURES constants.
		assertEquals(3, events.size());
		assertArrayEquals(new Object[] {icon, 1, IconElement.FEATURES.TEXT, "a.txt", "b.md"}, events.get(0));
		assertArrayEquals(new Object[] {icon, 1, "ATTRIBUTE:fileExtension", "txt", "md"}, events.get(1));
		assertArrayEquals(new Object[] {icon, 1, IconElement.FEATURES.IMAGE_HREF, "a.png", null}, events.get(2));
		// The resource's name and extension follow the icon's current text and fileExtension
		// attribute.
		IResource resource = icon.getAdapter(IResource.class);
		assertEquals("b.md", resource.getName());
		assertEquals("md", resource.getFileExtension());

		icon.removeListener(listener);
		// After removeListener, a further change adds no event.
		icon.setText("c");
		assertEquals(3, events.size());
	}

}
