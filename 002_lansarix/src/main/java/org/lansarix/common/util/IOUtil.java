package org.lansarix.common.util;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class IOUtil {

	/**
	 * Writes the whole string as UTF-8 and flushes the stream, which stays open.
	 */
	public static void copy(String content, OutputStream outputStream) throws IOException {
		outputStream.write(content.getBytes(StandardCharsets.UTF_8));
		outputStream.flush();
	}

	/**
	 * Closes the stream, flushing it first when flush is true, and ignores any IOException. A null
	 * stream is ignored.
	 */
	public static void closeQuietly(Closeable closeable, boolean flush) {
		if(closeable == null) {
			return;
		}
		// A failed flush is ignored, and closing is still attempted.
		try {
			if(flush && closeable instanceof Flushable) {
				((Flushable) closeable).flush();
			}
		} catch(IOException e) {
			// ignore
		}
		// This is a separate try, so the stream is closed even when flushing failed.
		try {
			closeable.close();
		} catch(IOException e) {
			// ignore
		}
	}

}
