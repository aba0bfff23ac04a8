package org.lansarix.wwt.model.util;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Map;

import org.lansarix.wwt.model.DisplayInput;

public class DisplayModelWriter {

	public void write(DisplayInput displayModel, OutputStream outputStream, Map<?, ?> options) throws IOException {
		
	}

	public static void main(String[] args) {

	}

}
