package org.lansarix.wwt.widgets;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A line of a console, with keyed data.
 */
public class ConsoleItem {

	/**
	 * Set by ConsoleWidget when the item is added or made its prompt; null before that.
	 */
	protected ConsoleWidget console;
	protected String id;
	protected String content;
	protected Map<String, Object> dataMap = new HashMap<String, Object>();

	public ConsoleItem(String id, String content) {
		this.id = id;
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public boolean isPrompt() {
		return false;
	}

	public ConsoleWidget getConsole() {
		return console;
	}

	/** The item after this one in its console, or null for the last one. */
	public ConsoleItem getNextSibling() {
		if (console == null) {
			return null;
		}
		List<ConsoleItem> items = console.getItems();
		// -1 when this item is not in the list, as for the prompt item, which then gets null.
		int index = items.indexOf(this);
		// The last item has no next sibling because index size - 1 fails the second test.
		return index >= 0 && index < items.size() - 1 ? items.get(index + 1) : null;
	}

	public Object getData(String key) {
		return dataMap.get(key);
	}

	public void setData(String key, Object value) {
		dataMap.put(key, value);
	}
}
