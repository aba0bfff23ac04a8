package org.lansarix.wwt.widgets;

import java.util.ArrayList;
import java.util.List;

import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.features.EPackage;

/**
 * A console: its lines and an input line with a prompt. A line added is notified as
 * {@link EPackage#CONSOLE__CHILDREN}; a change of width or height also as
 * {@link EPackage#CONSOLE__WIDTH} or {@link EPackage#CONSOLE__HEIGHT}.
 */
public class ConsoleWidget extends WebWidget {

	protected String backgroundColor;
	protected List<ConsoleItem> items = new ArrayList<ConsoleItem>();
	protected ConsoleInputItem promptItem;

	public ConsoleWidget(String id) {
		super(id);
		// The prompt's id derives from the console's: a console "c1" gets "c1_prompt", with "$" as
		// its prompt.
		promptItem = new ConsoleInputItem(id + "_prompt", "$");
		// The prompt is linked to this console but kept out of items, so getItemsCount excludes
		// it.
		promptItem.console = this;
	}

	public String getBackgroundColor() {
		return backgroundColor;
	}

	public void setBackgroundColor(String backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public List<ConsoleItem> getItems() {
		return items;
	}

	public int getItemsCount() {
		return items.size();
	}

	public ConsoleInputItem getPromptItem() {
		return promptItem;
	}

	/** Appends the line and notifies it as the new value of {@link EPackage#CONSOLE__CHILDREN}. */
	public void addItem(ConsoleItem item) {
		// The item is linked before the notification, so listeners see its console already set.
		item.console = this;
		items.add(item);
		eNotify(new Notification(this, Notification.ADD, EPackage.eINSTANCE.CONSOLE__CHILDREN, null, item));
	}

	@Override
	public void setBounds(Rectangle bounds) {
		// The size is read before super.setBounds replaces it, so each notification carries both
		// the old and the new value.
		int oldWidth = getWidth(), oldHeight = getHeight();
		super.setBounds(bounds);
		notifySet(EPackage.eINSTANCE.CONSOLE__WIDTH, oldWidth, getWidth());
		notifySet(EPackage.eINSTANCE.CONSOLE__HEIGHT, oldHeight, getHeight());
	}
}
