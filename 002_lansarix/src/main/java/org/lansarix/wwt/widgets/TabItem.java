package org.lansarix.wwt.widgets;

/**
 * A tab of a tab composite; its control is the page widget shown when the tab is selected.
 */
public class TabItem {

	protected TabComposite parent;
	protected String id;
	protected String text;
	protected WebWidget control;

	public TabItem(String id, String text) {
		this.id = id;
		this.text = text;
	}

	public String getId() {
		return id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public TabComposite getParent() {
		return parent;
	}

	/** The position among the tab composite's items, or -1 outside one. */
	public int getIndex() {
		// indexOf compares with equals; a tab not in the list also gives -1.
		return parent != null ? parent.getItems().indexOf(this) : -1;
	}

	public boolean isSelected() {
		// An identity test against the composite's selection.
		return parent != null && parent.getSelectedTabItem() == this;
	}

	public WebWidget getControl() {
		return control;
	}

	/**
	 * Makes the widget this tab's page: the page keeps the tab under the key of this class's name
	 * and is added to the tab composite when not yet its child.
	 */
	public void setControl(WebWidget control) {
		this.control = control;
		// Lets code that holds only the page find its tab under this class name.
		control.setData(TabItem.class.getName(), this);
		// The parent check stops a page from being added twice when setControl runs again, as
		// TabComposite.addItem does.
		if (parent != null && control.getParent() != parent) {
			parent.addChild(control);
		}
	}
}
