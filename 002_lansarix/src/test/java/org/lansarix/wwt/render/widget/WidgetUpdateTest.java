package org.lansarix.wwt.render.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.jupiter.api.Test;
import org.lansarix.svg.Shape;
import org.lansarix.svg.ViewBox;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.Button;
import org.lansarix.wwt.widgets.Composite;
import org.lansarix.wwt.widgets.ConsoleItem;
import org.lansarix.wwt.widgets.ConsoleWidget;
import org.lansarix.wwt.widgets.Display;
import org.lansarix.wwt.widgets.Icon;
import org.lansarix.wwt.widgets.Label;
import org.lansarix.wwt.widgets.Layer;
import org.lansarix.wwt.widgets.MenuTag;
import org.lansarix.wwt.widgets.SelectionBox;
import org.lansarix.wwt.widgets.WebWidget;
import org.lansarix.wwt.widgets.Window;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;
import org.lansarix.wwt.widgets.render.FigureHandlerRegistry;

/** Live updates: widget notifications handed to updateFigure, and the browser scripts and messages. */
class WidgetUpdateTest extends WwtTestBase {

	/** Hands each notification of the widgets to the handler, as a caller's adapter does. */
	static List<Notification> follow(WebWidget... widgets) {
		List<Notification> seen = new ArrayList<Notification>();
		for (WebWidget widget : widgets) {
			widget.addAdapter(n -> {
				seen.add(n);
				FigureHandlerRegistry.getFigureHandler(widget).updateFigure(widget, n);
			});
		}
		return seen;
	}

	static Shape figure(WebWidget widget) {
		return (Shape) widget.getData("figure");
	}

	static List<Object> inputs(Shape parent) {
		List<Object> inputs = new ArrayList<Object>();
		for (Shape child : parent.getChildren()) {
			inputs.add(child.getInput());
		}
		return inputs;
	}

	@Test
	void boundsMoveAndHidingSetsDisplayNone() {
		Display desktop = at(new Display("desk"), 0, 0, 800, 600);
		Button button = at(new Button("ok"), 10, 10, 80, 24);
		desktop.addChild(button);
		render(desktop);
		follow(button);

		button.setBounds(30, 40, 100, 24);
		assertTrue(xml(figure(button)).contains("transform=\"translate(30, 40)\""));
		assertTrue(xml(figure(button)).contains("<rect id=\"ok__border\" x=\"0\" y=\"0\" width=\"100\""));
		button.setVisible(false);
		assertTrue(xml(figure(button)).contains("display=\"none\""));
		button.setVisible(true);
		assertTrue(xml(figure(button)).contains("display=\"inline\""));
	}

	@Test
	void innerShapesStayInFigureCoordinates() {
		MenuTag tag = at(new MenuTag("tag"), 40, 2, 45, 20);
		SelectionBox box = at(new SelectionBox("box"), 10, 10, 0, 0);
		render(tag);
		render(box);
		follow(tag, box);

		tag.setMouseOver(true);
		box.setBounds(10, 10, 50, 40);
		assertTrue(xml(figure(tag)).contains("<rect id=\"tag_border\" x=\"0\" y=\"0\" width=\"45\" height=\"20\""));
		assertTrue(xml(figure(tag)).contains("<rect id=\"tag_cover\" x=\"0\" y=\"0\" width=\"45\""));
		assertTrue(xml(figure(box)).contains("<rect id=\"box__selection_border\" x=\"0\" y=\"0\" width=\"50\" height=\"40\""));
	}

	@Test
	void childrenAppearAtTheirIndexAndDisappear() {
		Display desktop = at(new Display("desk"), 0, 0, 800, 600);
		Layer layer = new Layer("layer_1");
		desktop.addChild(layer);
		Composite composite = at(new Composite("comp"), 0, 0, 200, 200);
		Label first = new Label("first");
		composite.addChild(first);
		desktop.addChild(composite);
		Window window = at(new Window("win"), 0, 0, 300, 200);
		Label old = new Label("old");
		window.addChild(old);
		desktop.addChild(window);
		render(desktop);
		follow(desktop, composite, window);

		Icon icon = new Icon("icon");
		desktop.addChild(icon, 1);
		assertEquals(List.of(layer, icon, composite, window), inputs(figure(desktop)));
		Label second = new Label("second");
		composite.addChild(second, 0);
		Shape compositeContent = ((CompositeFigure) figure(composite)).getContentContainerFigure();
		assertEquals(List.of(second, first), inputs(compositeContent));
		Label added = new Label("added");
		window.addChild(added, 0);
		Shape windowContent = ((WindowFigure) figure(window)).getContentContainerFigure();
		assertEquals(List.of(added, old), inputs(windowContent));

		desktop.removeChild(icon);
		composite.removeChild(first);
		window.removeChild(old);
		assertEquals(List.of(layer, composite, window), inputs(figure(desktop)));
		assertEquals(List.of(second), inputs(compositeContent));
		assertEquals(List.of(added), inputs(windowContent));
	}

	@Test
	void focusBringsWindowToTopBelowNextLayer() {
		Display desktop = at(new Display("desk"), 0, 0, 800, 600);
		Layer windows = new Layer("layer_1");
		Window back = at(new Window("back"), 0, 0, 300, 200);
		Window front = at(new Window("front"), 50, 50, 300, 200);
		Layer top = new Layer("layer_2");
		desktop.addChild(windows);
		desktop.addChild(back);
		desktop.addChild(front);
		desktop.addChild(top);
		render(desktop);
		List<Notification> seen = follow(back);

		back.setActivated(true);
		back.setFocus(true);
		assertEquals(List.of(windows, front, back, top), inputs(figure(desktop)));
		String script = ((FigureNotificationHandler) figure(back)).getNotificationScript(seen.get(1));
		assertTrue(script.contains("document.getElementById(\"back__outer_border\")"));
		assertTrue(script.contains("\"fill-opacity\", 0.8)"));
	}

	@Test
	void notificationScriptsAndMessages() {
		Display desktop = at(new Display("desk"), 0, 0, 800, 600);
		desktop.setViewBox(new ViewBox(0, 0, 800, 600));
		Label label = at(new Label("label"), 0, 0, 100, 20);
		Icon icon = at(new Icon("icon"), 0, 30, 100, 90);
		ConsoleWidget console = at(new ConsoleWidget("con"), 0, 130, 300, 100);
		console.addItem(new ConsoleItem("line1", "one"));
		desktop.addChild(label);
		desktop.addChild(icon);
		desktop.addChild(console);
		render(desktop);
		List<Notification> seen = follow(desktop, label, icon, console);

		label.setText("Say \"hi\"");
		icon.setImageHref("new.png");
		console.addItem(new ConsoleItem("line2", "two"));
		desktop.setViewBoxLocation(100, 50);
		desktop.setViewBox(new ViewBox(0, 0, 400, 300));
		assertEquals(5, seen.size());

		assertEquals("svg.select(\"#label__text\").text(\"Say \\\"hi\\\"\");", handler(label).getNotificationScript(seen.get(0)));
		assertTrue(handler(icon).getNotificationScript(seen.get(1)).contains("setAttributeNS(null, \"href\", \"new.png\")"));
		JSONObject message = new JSONObject();
		handler(console).getNotificationMessage(seen.get(2), message);
		assertEquals("_add_console_children", message.get("messageType"));
		assertEquals("line2", message.get("console_item_id"));
		assertEquals("con__last_item", message.get("insert_before_id"));
		assertTrue(message.getString("children_content").contains(">two</span>"));
		message = new JSONObject();
		handler(desktop).getNotificationMessage(seen.get(3), message);
		assertEquals("_update_viewBox_location", message.get("messageType"));
		assertEquals(100, message.get("x"));
		assertEquals(50, message.get("y"));
		message = new JSONObject();
		handler(desktop).getNotificationMessage(seen.get(4), message);
		assertEquals("0 0 400 300", message.get("_attr_value"));
		assertTrue(xml(figure(desktop)).contains("viewBox=\"0 0 400 300\""));
		// the label has no script for a change of another feature
		assertNull(handler(label).getNotificationScript(seen.get(1)));
	}

	static FigureNotificationHandler handler(WebWidget widget) {
		return (FigureNotificationHandler) figure(widget);
	}

	@Test
	void extensionAttributeChangeReachesTheDisplayElement() {
		Display desktop = at(new Display("desk"), 0, 0, 800, 600);
		render(desktop);
		follow(desktop);
		desktop.setExtensionAttribute("data-theme", "dark");
		assertTrue(xml(figure(desktop)).contains("data-theme=\"dark\""));
		assertSame(desktop.getExtensionAttributeFeature("data-theme"), desktop.getExtensionAttributeFeature("data-theme"));
	}
}
