/*
 * Round-trips icon attributes between JSON text and IconElementModel through IconElementReader and
 * IconElementWriter. It also fixes how the reader treats null, blank and malformed input, and that
 * the writer needs a model before it can give content.
 */
package org.lansarix.wwt.model.misc;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.junit.jupiter.api.Test;

class IconElementJsonTest {

	private static InputStream in(String text) {
		return new ByteArrayInputStream(text.getBytes(StandardCharsets.UTF_8));
	}

	@Test
	void readListedNamesAndWriteThemBack() throws Exception {
		// The reader keeps only the names in its list that the JSON has, so "other" is dropped and
		// "missing" does not appear. Names come in list order, which puts url before type although
		// the JSON has type first.
		IconElementReader reader = new IconElementReader(new String[] {"url", "type", "missing"});
		reader.read(in("{\"type\":\"hyperlink\",\"other\":\"x\",\"url\":\"https://café.example/a\"}"));
		IconElementModel model = reader.getModel();
		assertArrayEquals(new String[] {"url", "type"}, model.getAttributeNames());
		assertNull(model.getAttribute("other"));

		IconElementWriter writer = new IconElementWriter();
		writer.setModel(model);
		// The writer keeps the model's name order and writes non-ASCII text unescaped.
		// getContentBytes is that same text in UTF-8.
		String expected = "{\"url\":\"https://café.example/a\",\"type\":\"hyperlink\"}";
		assertEquals(expected, writer.getContent());
		assertArrayEquals(expected.getBytes(StandardCharsets.UTF_8), writer.getContentBytes());
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		writer.write(out);
		assertEquals(expected, out.toString(StandardCharsets.UTF_8));

		// The model is changed after setModel and the next getContentBytes shows the change, so
		// the writer reads the model when asked for content.
		model.setAttribute("url", "C:\\temp\\notes.txt say \"hi\"");
		reader.read(new ByteArrayInputStream(writer.getContentBytes()));
		assertEquals("C:\\temp\\notes.txt say \"hi\"", reader.getModel().getAttribute("url"));

		writer.setModel(new IconElementModelImpl());
		assertEquals("{}", writer.getContent());
	}

	@Test
	void noJsonOrBadJsonLeavesNoModel() throws Exception {
		IconElementReader reader = new IconElementReader(new String[] {"type"});
		reader.read(in("{\"type\":\"a\"}"));
		// A null stream leaves the previous model in place, while blank text replaces it with
		// null.
		reader.read(null);
		assertEquals("a", reader.getModel().getAttribute("type"));
		reader.read(in("  "));
		assertNull(reader.getModel());

		reader.read(in("{\"type\":\"a\"}"));
		// A JSON array is not an object, so it throws IOException and clears the model. A listed
		// name with a non-string value throws JSONException instead.
		assertThrows(IOException.class, () -> reader.read(in("[1, 2]")));
		assertNull(reader.getModel());
		assertThrows(JSONException.class, () -> reader.read(in("{\"type\":1}")));

		// A null name list gives a model with no attributes, whatever the JSON holds.
		IconElementReader noNames = new IconElementReader(null);
		noNames.read(in("{\"type\":\"a\"}"));
		assertEquals(0, noNames.getModel().getAttributeNames().length);
	}

	@Test
	void writerNeedsModelButNotForNullStream() throws Exception {
		IconElementWriter writer = new IconElementWriter();
		// write(null) returns without a model, but getContent and getContentBytes throw
		// IllegalStateException.
		writer.write(null);
		assertThrows(IllegalStateException.class, () -> writer.getContent());
		assertThrows(IllegalStateException.class, () -> writer.getContentBytes());
	}

}
