/*
 * Reads the built-in desktop from a null stream and checks where its icons sit on each level. It
 * then runs DisplayInput's area queries, contains and indexOf against it. Every desktop icon is
 * expected to be 90 by 80, and only the ground layer is filled.
 */
package org.lansarix.wwt.model.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.junit.jupiter.api.Test;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.model.BGElement;
import org.lansarix.wwt.model.DisplayElement;
import org.lansarix.wwt.model.DisplayInput;
import org.lansarix.wwt.model.IconElement;

class DisplayInputReaderTest {

	/**
	 * Finds an icon by its text and fails with that text as the message. Every element is cast to
	 * IconElement, so this works only on lists of icons.
	 */
	private static IconElement find(List<DisplayElement> elements, String text) {
		for(DisplayElement element : elements) {
			if(text.equals(((IconElement) element).getText())) {
				return (IconElement) element;
			}
		}
		throw new AssertionError(text);
	}

	private static void assertBounds(int x, int y, DisplayElement element) {
		Rectangle bounds = element.getBounds();
		// Comparing the four numbers as one list makes a failure show all of them.
		assertEquals(List.of(x, y, 90, 80), List.of(bounds.x, bounds.y, bounds.width, bounds.height));
	}

	@Test
	void desktopLayoutByLevel() throws Exception {
		DisplayInput input = new DisplayInputReader().read(null);

		assertEquals(List.of(0, 1, 2), input.getLevels());
		List<DisplayElement> level0 = input.getGroundElements(0);
		// On level 0 the x values step by 120 (25, 145, 265, 385, 505), and the y values seen are
		// 25, 280 and 790.
		assertBounds(25, 25, level0.get(0));
		assertEquals("My Computer", ((IconElement) level0.get(0)).getText());
		assertBounds(25, 790, find(level0, "Console"));
		assertBounds(145, 25, find(level0, "Great Building Day | S3 EP20"));
		assertBounds(265, 25, find(level0, "Animal Sakuga MAD"));
		assertBounds(385, 280, find(level0, "Tatsuro Yamashita - KISS"));
		assertBounds(505, 280, find(level0, "The Count of Monte Cristo.pdf"));
		assertBounds(905, 25, find(input.getGroundElements(1), "MineCraft"));
		assertBounds(785, 110, find(input.getGroundElements(1), "Foundation Introduction.txt"));
		List<DisplayElement> level2 = input.getGroundElements(2);
		assertEquals(3, level2.size());
		assertBounds(785, 25, find(level2, "Autumn Pastoral.txt"));
		for(int level = 0; level <= 2; level++) {
			assertTrue(input.getBackgroundElements(level).isEmpty());
			assertTrue(input.getForegroundElements(level).isEmpty());
			assertTrue(input.getDecorationElements(level).isEmpty());
		}
	}

	@Test
	void areaQueriesContainsAndIndexOf() throws Exception {
		DisplayInput input = new DisplayInputReader().read(null);
		List<DisplayElement> level2 = input.getGroundElements(2);

		// Only the icon at 785..875 overlaps; touching edges do not count.
		List<DisplayElement> hit = input.getGroundElements(2, new Rectangle(780, 20, 10, 10));
		// The area spans x 780 to 790 and y 20 to 30, which crosses the icon at x 785 to 875 and y
		// 25 to 105.
		assertEquals(List.of(find(level2, "Autumn Pastoral.txt")), hit);
		// This area meets the icon only at its right edge x 875 and its top edge y 25, so the list
		// is expected to be empty.
		assertTrue(input.getGroundElements(2, new Rectangle(875, 0, 30, 25)).isEmpty());
		// A strip from x 900 to 910 and y 0 to 200 catches two of the three level-2 icons.
		assertEquals(2, input.getGroundElements(2, new Rectangle(900, 0, 10, 200)).size());
		// A null area gives back the level's own list, the same object, not a filtered copy.
		assertSame(level2, input.getGroundElements(2, null));

		IconElement offering = find(level2, "The Offering.pdf");
		assertTrue(input.contains(2, offering));
		assertFalse(input.contains(1, offering));
		assertFalse(input.contains(2, null));
		// The icon is at index 1 of level 2. Another level, or null, gives -1.
		assertEquals(1, input.indexOf(2, offering));
		assertEquals(-1, input.indexOf(1, offering));
		assertEquals(-1, input.indexOf(2, null));

		// A background element: contains looks at the ground layer only, indexOf at all four.
		BGElement bg = new BGElement(new Rectangle(0, 0, 2000, 1000));
		input.addBackgroundElement(2, bg);
		// The second add of the same element is ignored, so the background list keeps one entry.
		input.addBackgroundElement(2, bg);
		// A new IconElement has no bounds, which the last assertion relies on.
		input.addForegroundElement(2, new IconElement());
		assertEquals(1, input.getBackgroundElements(2).size());
		assertFalse(input.contains(2, bg));
		// indexOf returns 0 for the background element even though contains reports false for it.
		assertEquals(0, input.indexOf(2, bg));
		// The 1 by 1 area at 10,10 lies inside the element's 2000 by 1000 bounds.
		assertEquals(List.of(bg), input.getBackgroundElements(2, new Rectangle(10, 10, 1, 1)));
		// An element without bounds is never inside an area.
		assertTrue(input.getForegroundElements(2, new Rectangle(0, 0, 2000, 1000)).isEmpty());
	}

}
