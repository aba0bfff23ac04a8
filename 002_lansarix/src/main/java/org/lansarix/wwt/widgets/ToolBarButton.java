package org.lansarix.wwt.widgets;

/**
 * A tool bar button; style 67108864 shows its text, 33554432 adds a drop down arrow and 256 makes it a push button. Its data may be a ToolBarButtonElement placing it in a group.
 */
public class ToolBarButton extends WebWidget {

	protected String text;
	protected String imageUrl;

	public ToolBarButton(String id) {
		super(id);
	}

	public String getText() {
		return text;
	}

	/**
	 * Unlike Text.setText, neither setter here notifies the adapters.
	 */
	public void setText(String text) {
		this.text = text;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
}
