package org.lansarix.svg.widgets;

/**
 * An item of a combo: the text shown, the value sent back when it is chosen, and an image.
 */
public class ComboItem {

	protected String value;
	protected String text;
	protected String image;

	/**
	 * This constructor leaves value, text and image null; the two-argument one leaves only image
	 * null.
	 */
	public ComboItem() {
	}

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
