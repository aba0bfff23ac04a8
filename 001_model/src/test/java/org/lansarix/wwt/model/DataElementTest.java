/*
 * Builds one data element tree and then takes it apart, checking the result of each step. The
 * steps cover root and child links, how the container is found, values, the plain and keyed data
 * slots and attributes. Disposing the container at the end is expected to empty every node that
 * the test reached.
 */
package org.lansarix.wwt.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class DataElementTest {

	@Test
	void treeWithContainerValuesDataAndDispose() {
		DataElements elements = new DataElements();
		DataElement root = new DataElement("root");
		// Only the root gets a container. The leaf never gets one set, yet it is expected to
		// report the same container, while an element with no parent and no container reports
		// null.
		root.setContainer(elements);
		assertTrue(elements.addRootElement(root));
		// Adding an element that is already there returns false, and nothing is added. The same
		// rule is checked for add and for addValue below.
		assertFalse(elements.addRootElement(root));
		assertTrue(root.isRoot());
		DataElement child = new DataElement(root, "child");
		DataElement leaf = new DataElement(child, "leaf");
		assertTrue(root.add(child));
		assertFalse(root.add(child));
		assertTrue(child.add(leaf));
		assertSame(elements, leaf.getContainer());
		assertNull(new DataElement("alone").getContainer());
		// getChildrenArray holds only direct children, so the leaf, a grandchild, is not in it.
		assertArrayEquals(new DataElement[] {child}, root.getChildrenArray());

		ValueElement value = new ValueElement(Map.<Object, Object>of("col", 1));
		assertTrue(leaf.addValue(value));
		assertFalse(leaf.addValue(value));
		List<ValueElement> given = new ArrayList<ValueElement>(List.of(value));
		// setValues is expected to keep its own copy: clearing the caller's list afterwards leaves
		// the value in place.
		leaf.setValues(given);
		given.clear();
		assertEquals(List.of(value), leaf.getValues());
		assertEquals(1, value.getAttribute("col"));

		leaf.setData("payload");
		// The plain data slot and the keyed slots are separate, so setting "k" leaves getData() at
		// "payload". Setting a key to null clears it, and a null key throws
		// IllegalArgumentException on both set and get.
		leaf.setData("k", 7);
		assertEquals("payload", leaf.getData());
		assertEquals(7, leaf.getData("k"));
		leaf.setData("k", null);
		assertNull(leaf.getData("k"));
		assertThrows(IllegalArgumentException.class, () -> leaf.setData(null, 1));
		assertThrows(IllegalArgumentException.class, () -> leaf.getData(null));

		leaf.setAttribute("a", "b");
		assertTrue(leaf.hasAttribute("a"));
		// Setting an attribute to null removes it rather than storing null.
		leaf.setAttribute("a", null);
		assertFalse(leaf.hasAttribute("a"));
		leaf.setAttribute("c", "d");

		// dispose on the container is expected to reach every level: the roots are dropped, the
		// child lists are emptied, and the leaf loses its parent, text, data, attributes and
		// container.
		elements.dispose();
		assertEquals(0, elements.getRootElements().length);
		assertFalse(root.hasChildren());
		assertFalse(child.hasChildren());
		assertNull(leaf.getParent());
		assertNull(leaf.getText());
		assertNull(leaf.getData());
		assertFalse(leaf.hasAttribute("c"));
		assertNull(leaf.getContainer());
		assertNull(root.getContainer());
	}

}
