package org.lansarix.wwt.widgets;

/**
 * An item of a combo: a value with a text and an optional image.
 */
public class ComboItem {

	protected String value;
	protected String text;
	/**
	 * Null unless setImage is called; the constructor sets only the value and the text.
	 */
	protected String image;

	public ComboItem(String value, String text) {
		this.value = value;
		this.text = text;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}
}
