package org.lansarix.wwt.widgets;

/**
 * A reference to an SVG element defined elsewhere, drawn at the widget's bounds.
 */
public class UseCtrl extends WebWidget {

	protected String href;

	public UseCtrl(String id) {
		super(id);
	}

	public String getHref() {
		return href;
	}

	/**
	 * Not notified, unlike the notifying setters of WebWidget.
	 */
	public void setHref(String href) {
		this.href = href;
	}
}
