/*
 * Stores the look of an image widget: the image address and size, a caption with its own box size
 * and colour, whether the caption shows, and whether a selection border is drawn. Every setter
 * assigns its field directly, with no range check and no change notification.
 */
package org.lansarix.wwt.widgets;

/**
 * Common properties of the image widgets (Image, DockItem): an image with an optional text below.
 */
public abstract class AbstractImage extends WebWidget {

	/**
	 * Null until set; nothing here checks the address.
	 */
	protected String imageURL;
	/**
	 * The image starts 48 by 48 until set.
	 */
	protected int imageWidth = 48;
	protected int imageHeight = 48;
	/**
	 * Starts empty rather than null, so getText returns a string before any setText.
	 */
	protected String text = "";
	protected boolean textVisible = true;
	/**
	 * The caption box defaults to 80 wide and 20 high and is sized apart from the image.
	 */
	protected int textWidth = 80;
	protected int textHeight = 20;
	/**
	 * Hex colour string, black by default.
	 */
	protected String textColor = "#000000";
	/**
	 * False by default, so no selection border until set.
	 */
	protected boolean selectionBorder;

	public AbstractImage(String id) {
		super(id);
	}

	public String getImageURL() {
		return imageURL;
	}

	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

	public int getImageHeight() {
		return imageHeight;
	}

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public boolean isTextVisible() {
		return textVisible;
	}

	public void setTextVisible(boolean textVisible) {
		this.textVisible = textVisible;
	}

	public int getTextWidth() {
		return textWidth;
	}

	public void setTextWidth(int textWidth) {
		this.textWidth = textWidth;
	}

	public int getTextHeight() {
		return textHeight;
	}

	public void setTextHeight(int textHeight) {
		this.textHeight = textHeight;
	}

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	public boolean hasSelectionBorder() {
		return selectionBorder;
	}

	public void setSelectionBorder(boolean selectionBorder) {
		this.selectionBorder = selectionBorder;
	}
}
