/*
 * Describes a menu item through independent flags: whether it belongs to a context menu or a
 * window menu, and whether it is a separator or a group. Setters assign without notification, and
 * nothing keeps the flags exclusive, so one item can carry several of them.
 */
package org.lansarix.wwt.widgets;

/**
 * An item of a context menu or of a window menu, a separator or a group.
 */
public class MenuItem extends WebWidget {

	/**
	 * Text and image address are null until set, unlike Label and Button, which start with empty
	 * text.
	 */
	protected String text;
	protected String imageUrl;
	protected boolean contextMenuItem;
	protected boolean windowMenuItem;
	protected boolean separator;
	protected boolean menuGroup;

	public MenuItem(String id) {
		super(id);
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public boolean isContextMenuItem() {
		return contextMenuItem;
	}

	public void setContextMenuItem(boolean contextMenuItem) {
		this.contextMenuItem = contextMenuItem;
	}

	public boolean isWindowMenuItem() {
		return windowMenuItem;
	}

	public void setWindowMenuItem(boolean windowMenuItem) {
		this.windowMenuItem = windowMenuItem;
	}

	public boolean isSeparator() {
		return separator;
	}

	public void setSeparator(boolean separator) {
		this.separator = separator;
	}

	public boolean isMenuGroup() {
		return menuGroup;
	}

	public void setMenuGroup(boolean menuGroup) {
		this.menuGroup = menuGroup;
	}
}
