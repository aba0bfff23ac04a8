package org.lansarix.wwt.model.util;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.model.DisplayElement;
import org.lansarix.wwt.model.DisplayInput;
import org.lansarix.wwt.model.IconElement;

public class DisplayModelWriter {

	/**
	 * Writes the model as one JSON object: "levels" lists each level that holds elements, in
	 * ascending order, with its "level" and its four layers "background", "ground", "foreground"
	 * and "decoration". Each element has its "bounds" (x, y, width, height) when set; an icon also
	 * has "text", "imageHref" and "attributes". The stream is flushed, not closed.
	 */
	public void write(DisplayInput displayModel, OutputStream outputStream, Map<?, ?> options) throws IOException {
		JSONArray levels = new JSONArray();
		for(int level : displayModel.getLevels()) {
			List<DisplayElement> background = displayModel.getBackgroundElements(level);
			List<DisplayElement> ground = displayModel.getGroundElements(level);
			List<DisplayElement> foreground = displayModel.getForegroundElements(level);
			List<DisplayElement> decoration = displayModel.getDecorationElements(level);
			if(background.isEmpty() && ground.isEmpty() && foreground.isEmpty() && decoration.isEmpty()) {
				continue;
			}
			JSONObject levelObj = new JSONObject();
			levelObj.put("level", level);
			levelObj.put("background", toJSON(background));
			levelObj.put("ground", toJSON(ground));
			levelObj.put("foreground", toJSON(foreground));
			levelObj.put("decoration", toJSON(decoration));
			levels.put(levelObj);
		}
		JSONObject root = new JSONObject();
		root.put("levels", levels);
		outputStream.write(root.toString(2).getBytes(StandardCharsets.UTF_8));
		outputStream.write('\n');
		outputStream.flush();
	}
	
	protected JSONArray toJSON(List<DisplayElement> elements) {
		JSONArray array = new JSONArray();
		for(DisplayElement element : elements) {
			JSONObject elementObj = new JSONObject();
			Rectangle bounds = element.getBounds();
			if(bounds != null) {
				JSONObject boundsObj = new JSONObject();
				boundsObj.put("x", bounds.x);
				boundsObj.put("y", bounds.y);
				boundsObj.put("width", bounds.width);
				boundsObj.put("height", bounds.height);
				elementObj.put("bounds", boundsObj);
			}
			if(element instanceof IconElement) {
				IconElement icon = (IconElement) element;
				// JSONObject drops a key put with null, so null is written as JSON null.
				elementObj.put("text", JSONObject.wrap(icon.getText()));
				elementObj.put("imageHref", JSONObject.wrap(icon.getImageHref()));
				JSONObject attributesObj = new JSONObject();
				for(Map.Entry<String, String> attribute : icon.getAttributes().entrySet()) {
					attributesObj.put(attribute.getKey(), JSONObject.wrap(attribute.getValue()));
				}
				elementObj.put("attributes", attributesObj);
			}
			array.put(elementObj);
		}
		return array;
	}

	/**
	 * Writes the desktop of DisplayInputReader to the file named by the first argument, or to
	 * standard output when there is none.
	 */
	public static void main(String[] args) {
		try {
			DisplayInput displayModel = new DisplayInputReader().read(null);
			DisplayModelWriter writer = new DisplayModelWriter();
			if(args.length > 0) {
				try(OutputStream outputStream = new FileOutputStream(args[0])) {
					writer.write(displayModel, outputStream, null);
				}
			} else {
				writer.write(displayModel, System.out, null);
			}
		} catch(IOException e) {
			throw new UncheckedIOException(e);
		}
	}

}
