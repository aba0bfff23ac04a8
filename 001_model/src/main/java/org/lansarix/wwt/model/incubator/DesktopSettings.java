/*
 * Holds desktop display options: three show flags, all on by default, and an icon width and height
 * that start at 48; the getters and setters read and write the public fields with no range checks.
 */
package org.lansarix.wwt.model.incubator;

public class DesktopSettings {

	public int DEFAULT_ICON_WIDTH = 48;

	public int DEFAULT_ICON_HEIGHT = 48;

	public boolean show_my_computer = true;

	public boolean show_my_programs = true;

	public boolean show_my_preferences = true;

	/**
	 * Instance field initializers run in declaration order, so this copies the 48 already stored
	 * in DEFAULT_ICON_WIDTH; changing that default later leaves an existing width as it is.
	 */
	public int icon_width = DEFAULT_ICON_WIDTH;

	public int icon_height = DEFAULT_ICON_HEIGHT;

	public DesktopSettings() {
	}

	public boolean isShowMyComputer() {
		return show_my_computer;
	}

	public void setShowMyComputer(boolean show_my_computer) {
		this.show_my_computer = show_my_computer;
	}

	public boolean isShowMyPrograms() {
		return show_my_programs;
	}

	public void setShowMyPrograms(boolean show_my_programs) {
		this.show_my_programs = show_my_programs;
	}

	public boolean isShowMyPreferences() {
		return show_my_preferences;
	}

	public void setShowMyPreferences(boolean show_my_preferences) {
		this.show_my_preferences = show_my_preferences;
	}

	public int getIcon_width() {
		return icon_width;
	}

	public void setIcon_width(int icon_width) {
		this.icon_width = icon_width;
	}

	public int getIcon_height() {
		return icon_height;
	}

	public void setIcon_height(int icon_height) {
		this.icon_height = icon_height;
	}

}
