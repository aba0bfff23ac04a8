/*
 * Checks the notifications that controls send to their adapters: a setter notifies only when the
 * value really changes, and moving a control between parents notifies each parent of the removal
 * and the addition. Each test fills the notifications list through an adapter, and because JUnit
 * makes a new instance per test, the list starts empty each time.
 */
package org.lansarix.svg.widgets;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.svg.widgets.features.EPackage;

class ControlTest {

	private final List<Notification> notifications = new ArrayList<Notification>();

	@Test
	void settersNotifyOnlyWhenTheValueChanges() {
		Label label = new Label("label");
		label.addAdapter(notifications::add);
		label.setText("a");
		label.setText("a");
		label.setBounds(1, 2, 3, 4);
		label.setBounds(new Rectangle(1, 2, 3, 4));
		label.setLocation(1, 2);
		label.setSize(3, 4);
		label.setVisible(true);
		label.setLocation(5, 6);

		// Only three of the eight calls change a value: the first setText, the first setBounds and
		// the last setLocation. The others repeat values already held, including setLocation(1, 2)
		// and setSize(3, 4), which match the bounds just set.
		assertEquals(3, notifications.size());
		Notification text = notifications.get(0);
		assertSame(label, text.getNotifier());
		assertEquals(Notification.SET, text.getEventType());
		assertSame(EPackage.eINSTANCE.LABEL__TEXT, text.getFeature());
		// An unset text reports its old value as the empty string, not null.
		assertEquals("", text.getOldValue());
		assertEquals("a", text.getNewValue());
		Notification bounds = notifications.get(1);
		assertSame(EPackage.eINSTANCE.CONTROL__BOUNDS, bounds.getFeature());
		// Bounds that were never set read as all zeros.
		assertEquals("0 0 0 0 / 1 2 3 4", rect(bounds.getOldValue()) + " / " + rect(bounds.getNewValue()));
		Notification location = notifications.get(2);
		assertSame(EPackage.eINSTANCE.CONTROL__LOCATION, location.getFeature());
		assertEquals("1 2 / 5 6", point(location.getOldValue()) + " / " + point(location.getNewValue()));
	}

	@Test
	void addingAndRemovingAChildNotifiesTheParent() {
		Display display = new Display("display");
		Composite other = new Composite("other");
		Shell shell = new Shell("shell");
		display.addAdapter(notifications::add);
		other.addAdapter(notifications::add);

		other.add(shell);
		// Adding to display takes the shell out of other first, so other's remove comes before
		// display's add.
		display.add(shell);
		assertSame(display, shell.getParent());
		assertSame(display, shell.getDisplay());
		assertEquals(List.of(shell), display.getChildren());
		assertEquals(List.of(), other.getChildren());
		display.remove(shell);
		// The second remove finds no shell and sends no notification.
		display.remove(shell);
		assertNull(shell.getParent());

		// Each entry gives notifier id, event type, old value and new value; an add carries only
		// the new child and a remove only the old one.
		assertEquals("other 3 null shell, other 4 shell null, display 3 null shell, display 4 shell null",
				String.join(", ", notifications.stream().map(n -> {
					assertSame(EPackage.eINSTANCE.CONTROL__CHILDREN, n.getFeature());
					return ((Control) n.getNotifier()).getId() + " " + n.getEventType() + " " + id(n.getOldValue()) + " " + id(n.getNewValue());
				}).toList()));
	}

	private static String rect(Object value) {
		Rectangle r = (Rectangle) value;
		return r.x + " " + r.y + " " + r.width + " " + r.height;
	}

	private static String point(Object value) {
		org.lansarix.svg.graphics.Point p = (org.lansarix.svg.graphics.Point) value;
		return p.x + " " + p.y;
	}

	private static String id(Object value) {
		return value == null ? null : ((Control) value).getId();
	}
}
