/*
 * Checks that changes to live controls both update their figures and produce the JSON messages
 * meant for the browser. The adapter plays the caller's part: on each notification it first
 * updates the notifier's figure through the factory, then asks the web view updater registry for a
 * message and keeps it in the message field. The test renders the shared desktop, attaches the
 * adapter to every control, and then changes one thing at a time, checking the last message and
 * the figure's XML after each change. The factory and the updater are registered once for the
 * class and unregistered afterwards.
 */
package org.lansarix.svg.render.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Adapter;
import org.lansarix.svg.util.SVGDOMWriter;
import org.lansarix.svg.widgets.Button;
import org.lansarix.svg.widgets.Combo;
import org.lansarix.svg.widgets.Control;
import org.lansarix.svg.widgets.Display;
import org.lansarix.svg.widgets.Label;
import org.lansarix.svg.widgets.Shell;
import org.lansarix.svg.widgets.Text;
import org.lansarix.svg.widgets.render.WebViewUpdaterRegistry;

class WidgetViewUpdaterTest {

	@BeforeAll
	static void register() {
		WidgetFigureFactory.register();
		// Both registrations are needed, because the adapter uses the factory to update figures
		// and the updater registry to build messages.
		WidgetViewUpdater.register();
	}

	@AfterAll
	static void unregister() {
		WidgetFigureFactory.unregister();
		WidgetViewUpdater.unregister();
	}

	/**
	 * Holds only the latest message; each notification overwrites it, so every check must come
	 * right after the change it is about.
	 */
	private JSONObject message;

	/** The caller's part: each change updates the control's figure and gives the browser's message. */
	private final Adapter adapter = notification -> {
		// The figure is updated before the message is built, so a message that carries figure XML,
		// such as the one for an added shell, reflects the updated figure.
		WidgetFigureFactory.getInstance().updateFigure((Control) notification.getNotifier(), notification);
		message = WebViewUpdaterRegistry.getInstance().update(notification);
	};

	/**
	 * Adapters are attached per control, so a control added later has to be passed to listen
	 * itself, as the added shell is after its add.
	 */
	private void listen(Control control) {
		control.addAdapter(adapter);
		for (Control child : control.getChildren() != null ? control.getChildren() : List.<Control>of()) {
			listen(child);
		}
	}

	@Test
	void changesUpdateTheFiguresAndGiveTheBrowsersMessages() {
		Display display = WidgetFigureFactoryTest.desktop();
		Shape displayFigure = WidgetFigureFactory.getInstance().createFigure(display);
		// The adapter is attached only after the first render, so building the figures leaves
		// message unset.
		listen(display);
		Shell shell = (Shell) display.getChildren().get(0);
		List<Control> controls = shell.getChildren();

		((Label) controls.get(0)).setText("Last name");
		// expect compares whole maps, so the message must hold exactly the container, the control,
		// its index, the notifier, the message type and the changed attribute with its new value.
		expect("{containerId:shell,id:label,index:0,notificationId:label,messageType:_update_attribute,_attr_name:text,_attr_value:Last name}");
		assertTrue(xml(controls.get(0)).contains(">Last name</label>"));

		((Button) controls.get(1)).setText("Cancel");
		assertEquals("_update_html_button_text", message.get("messageType"));
		// A button's message carries an eval script addressing the element with the _button
		// suffix, not a plain attribute update.
		assertTrue(message.getString("eval").contains("elementId + \"_button\""));
		assertTrue(xml(controls.get(1)).contains(">Cancel</button>"));

		// Only the figure is checked after the resize: its foreignObject must now be 200 by 30 at
		// the origin.
		controls.get(0).setSize(200, 30);
		assertTrue(xml(controls.get(0)).contains("<foreignObject id=\"label_html\" x=\"0\" y=\"0\" width=\"200\" height=\"30\""));

		((Text) controls.get(2)).setText("world");
		// Text changes use their own message type, with the new value in _attr_value.
		assertEquals("_update_text world", message.get("messageType") + " " + message.get("_attr_value"));
		assertTrue(xml(controls.get(2)).contains("value = \"world\""));

		((Combo) controls.get(3)).setSelectedIndex(0);
		assertEquals("_update_attribute selectedIndex 0", message.get("messageType") + " " + message.get("_attr_name") + " " + message.get("_attr_value"));
		assertTrue(xml(controls.get(3)).contains("<option value=\"a\" selected=\"true\">"));

		shell.setLocation(50, 60);
		// The location message's eval script holds a translate, and it is removed before the
		// comparison so that only the fixed keys are compared.
		assertTrue(message.getString("eval").contains("translate"));
		message.remove("eval");
		expect("{containerId:display,id:shell,index:0,notificationId:shell,messageType:_update_location,x:50,y:60}");
		assertTrue(xml(shell).contains("transform=\"translate(50, 60)\""));

		shell.setVisible(false);
		// Hiding sends only an eval script with no messageType, and the figure gains display=none.
		assertEquals("notifySVG.attr(\"display\", 'none');", message.get("eval"));
		assertFalse(message.has("messageType"));
		assertTrue(xml(shell).contains("display=\"none\""));

		// The display already has the adapter, so this add makes the updater create a ShellFigure
		// under the display's figure and send its XML fragment as the add message's value.
		Shell added = WidgetFigureFactoryTest.add(display, new Shell("shell2"), 100, 100, 300, 200);
		Shape addedFigure = (Shape) added.getData("figure");
		assertInstanceOf(ShellFigure.class, addedFigure);
		assertSame(displayFigure, addedFigure.getParent());
		assertEquals("_children_add children", message.get("messageType") + " " + message.get("_attr_name"));
		assertEquals(new SVGDOMWriter(addedFigure).toXmlFragment(), message.get("_attr_value"));
		assertTrue(message.getString("_attr_value").startsWith("<g id=\"shell2\""));
		listen(added);

		// Focusing the shell moves its figure to the end of the display figure's children, and in
		// SVG the later sibling is painted on top.
		shell.setFocus("1");
		assertEquals("_update_focus 1", message.get("messageType") + " " + message.get("focus"));
		List<Shape> figures = displayFigure.getChildren();
		assertSame(shell.getData("figure"), figures.get(figures.size() - 1));

		// The status message's eval script removes the figure from the page, while the figure
		// itself records status=4.
		added.setStatus("4");
		assertEquals("_update_shell_status 4", message.get("messageType") + " " + message.get("status"));
		assertTrue(message.getString("eval").contains("figureSVG.remove();"));
		assertTrue(xml(added).contains("status=\"4\""));

		display.remove(added);
		// The remove is reported by the display with a null container and index -1, and the
		// removed shell's figure leaves the display figure's children.
		expect("{containerId:null,id:display,index:-1,notificationId:display,messageType:_children_remove}");
		assertFalse(displayFigure.getChildren().contains(addedFigure));
	}

	private void expect(String expected) {
		// Comparing the toMap results makes key order irrelevant, and the expected text is written
		// with unquoted keys and values.
		assertEquals(new JSONObject(expected).toMap(), message.toMap());
	}

	private static String xml(Control control) {
		// Fragments are used so that the assertions see the element without the svg document
		// wrapper.
		return new SVGDOMWriter((Shape) control.getData("figure")).toXmlFragment();
	}
}
