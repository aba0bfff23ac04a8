/*
 * Runs RendererExample.main with two temporary output paths while capturing what it prints, then
 * checks for expected substrings in the printed text and in both written files.
 */
package org.lansarix.example;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class RendererExampleTest {

	@Test
	void writesBothDocumentsAndPrintsTheUpdates(@TempDir Path dir) throws Exception {
		Path desktop = dir.resolve("desktop.svg");
		Path shell = dir.resolve("shell.svg");
		PrintStream out = System.out;
		ByteArrayOutputStream printed = new ByteArrayOutputStream();
		// Autoflush is on, and the charset matches the UTF-8 decoding of the buffer below.
		System.setOut(new PrintStream(printed, true, "UTF-8"));
		try {
			RendererExample.main(new String[] {desktop.toString(), shell.toString()});
		} finally {
			// Restored in finally so that a failure inside main does not leave later tests writing
			// into the buffer.
			System.setOut(out);
		}
		String text = printed.toString("UTF-8");
		assertTrue(text.contains("svg.select(\"#label__text\").text(\"Your full name:\");"));
		assertTrue(text.contains("figure bounds: 240, 90, 420, 260"));
		assertTrue(text.contains("added figure: <g id=\"status\""));
		assertTrue(text.contains("\"_attr_value\":\"Done\""));
		assertTrue(text.contains("\"messageType\":\"_children_add\""));

		String desktopSvg = Files.readString(desktop);
		// The desktop file must start with an XML declaration as well as contain both texts.
		assertTrue(desktopSvg.startsWith("<?xml") && desktopSvg.contains(">Your full name:<") && desktopSvg.contains(">Saved<"));
		assertTrue(desktopSvg.contains("id=\"dockItem1\""));
		String shellSvg = Files.readString(shell);
		assertTrue(shellSvg.contains("id=\"shellButton\"") && shellSvg.contains("Done"));
	}
}
