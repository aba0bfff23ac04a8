/*
 * Holds one table row: its id, a selection flag, per-column texts and images as parallel arrays,
 * and a map of extra values by key.
 */
package org.lansarix.wwt.widgets;

import java.util.HashMap;
import java.util.Map;

/**
 * A row of a table: its texts and images by column, and keyed data.
 */
public class TableItem {

	protected String id;
	protected boolean selected;
	protected String[] text;
	protected String[] image;

	protected Map<String, Object> dataMap = new HashMap<String, Object>();

	/**
	 * The texts arrive as varargs: new TableItem("r1", "a", "b") stores {"a", "b"}, and giving no
	 * texts stores an empty array.
	 */
	public TableItem(String id, String... text) {
		this.id = id;
		this.text = text;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}

	public String[] getText() {
		return text;
	}

	public void setText(String[] text) {
		this.text = text;
	}

	public String[] getImage() {
		return image;
	}

	public void setImage(String[] image) {
		this.image = image;
	}

	public Object getData(String key) {
		return dataMap.get(key);
	}

	/**
	 * A null value is stored as a mapping, unlike WebWidget.setData, which removes the key.
	 */
	public void setData(String key, Object value) {
		dataMap.put(key, value);
	}
}
