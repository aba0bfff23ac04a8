/*
 * Checks the JSON that DisplayModelWriter produces: a "levels" array whose entries carry a level
 * number and one array per layer. Each element is written with its text, imageHref, attributes and
 * bounds. One test goes through main with a file path, and the other writes a hand-built input to
 * a stream.
 */
package org.lansarix.wwt.model.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.model.BGElement;
import org.lansarix.wwt.model.DisplayInput;
import org.lansarix.wwt.model.IconElement;

class DisplayModelWriterTest {

	@Test
	void mainWritesDesktopToFile(@TempDir Path dir) throws Exception {
		Path file = dir.resolve("desktop.json");
		// main takes the output path as its first argument and writes the built-in desktop there.
		DisplayModelWriter.main(new String[] {file.toString()});

		// The output is one JSON object, and its "levels" array has one entry for each level, 0 to
		// 2 here.
		JSONArray levels = new JSONObject(Files.readString(file)).getJSONArray("levels");
		assertEquals(3, levels.length());
		JSONObject level0 = levels.getJSONObject(0);
		assertEquals(0, level0.getInt("level"));
		assertTrue(level0.getJSONArray("background").isEmpty());
		JSONObject myComputer = level0.getJSONArray("ground").getJSONObject(0);
		assertEquals("My Computer", myComputer.getString("text"));
		assertEquals("./images/128x128/mycomputer_02_128x128.png", myComputer.getString("imageHref"));
		assertEquals("mycomputer", myComputer.getJSONObject("attributes").getString("type"));
		JSONObject bounds = myComputer.getJSONObject("bounds");
		assertEquals(25, bounds.getInt("x"));
		assertEquals(25, bounds.getInt("y"));
		assertEquals(90, bounds.getInt("width"));
		assertEquals(80, bounds.getInt("height"));
		JSONObject level2 = levels.getJSONObject(2);
		assertEquals(2, level2.getInt("level"));
		// Ground index 2 of level 2 is the same text file icon that the reader tests find, here
		// with its path attribute.
		JSONObject autumn = level2.getJSONArray("ground").getJSONObject(2);
		assertEquals("Autumn Pastoral.txt", autumn.getString("text"));
		assertEquals("/config/Autumn Pastoral.txt", autumn.getJSONObject("attributes").getString("path"));
	}

	@Test
	void emptyLevelsSkippedAndNullValuesKept() throws Exception {
		DisplayInput input = new DisplayInput();
		// Level 5 is queried but never filled. The single entry expected below means it is not
		// written.
		input.getGroundElements(5);
		input.addDecorationElement(7, new BGElement(new Rectangle(1, 2, 3, 4)));
		IconElement icon = new IconElement();
		// An attribute set to null is still expected as a key in the output.
		icon.setAttribute("note", null);
		input.addForegroundElement(7, icon);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new DisplayModelWriter().write(input, out, null);
		JSONArray levels = new JSONObject(out.toString(StandardCharsets.UTF_8)).getJSONArray("levels");

		assertEquals(1, levels.length());
		JSONObject level7 = levels.getJSONObject(0);
		assertEquals(7, level7.getInt("level"));
		JSONObject bg = level7.getJSONArray("decoration").getJSONObject(0);
		assertEquals(3, bg.getJSONObject("bounds").getInt("width"));
		// A BGElement gets no "text" key at all, while the icon's null text is written as JSON
		// null. The icon has no bounds, so it has no "bounds" key.
		assertFalse(bg.has("text"));
		JSONObject iconObj = level7.getJSONArray("foreground").getJSONObject(0);
		assertFalse(iconObj.has("bounds"));
		assertTrue(iconObj.isNull("text"));
		assertTrue(iconObj.getJSONObject("attributes").has("note"));
	}

}
