package org.lansarix.wwt.widgets;

/**
 * A check box; its name is the name of its input.
 */
public class Checkbox extends WebWidget {

	/**
	 * Null until set; the setter sends no notification.
	 */
	protected String name;

	public Checkbox(String id) {
		super(id);
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
