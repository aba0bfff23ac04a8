package org.lansarix.wwt.widgets;

/**
 * A title of a menu bar, or a separator.
 */
public class MenuTag extends WebWidget {

	/**
	 * Null until set; a separator tag may have no text.
	 */
	protected String text;
	protected boolean separator;

	public MenuTag(String id) {
		super(id);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isSeparator() {
		return separator;
	}

	public void setSeparator(boolean separator) {
		this.separator = separator;
	}
}
