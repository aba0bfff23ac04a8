package org.lansarix.common.json;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

public class JSONUtil {

	/**
	 * Reads the stream as UTF-8 text and parses it as one JSON object. Returns null when the text is
	 * empty or blank. Text that is not a JSON object throws an IOException. The stream is closed
	 * when closeInput is true.
	 */
	public static JSONObject load(InputStream inputStream, boolean closeInput) throws IOException {
		String text;
		try {
			text = new String(inputStream.readAllBytes(), StandardCharsets.UTF_8);
		} finally {
			if(closeInput) {
				inputStream.close();
			}
		}
		// Blank text returns null before parsing, so "  " is not an error.
		if(text.isBlank()) {
			return null;
		}
		try {
			return new JSONObject(text);
		} catch(JSONException e) {
			// The JSONException is wrapped so that callers deal only with IOException; the cause
			// is kept.
			throw new IOException("Not a JSON object: " + e.getMessage(), e);
		}
	}

}
