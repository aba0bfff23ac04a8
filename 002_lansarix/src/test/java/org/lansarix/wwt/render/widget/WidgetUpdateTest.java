/*
 * Checks that widgets rendered to SVG figures keep those figures in step as they change
 * afterwards. Each test builds a widget tree with bounds set through at and renders it once
 * through the registered handler. It then calls follow, so each later notification is both
 * recorded and passed to that handler's updateFigure. Assertions read the updated figure as XML,
 * the order of child figure inputs, or the script or JSON message a figure builds for a recorded
 * notification. The recorded list follows firing order, so the order of setter calls in a test
 * decides which index holds which change.
 */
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
import org.lansarix.wwt.widgets.Dock;
import org.lansarix.wwt.widgets.DockItem;
import org.lansarix.wwt.widgets.Icon;
import org.lansarix.wwt.widgets.Image;
import org.lansarix.wwt.widgets.Label;
import org.lansarix.wwt.widgets.Layer;
import org.lansarix.wwt.widgets.MenuTag;
import org.lansarix.wwt.widgets.Scale;
import org.lansarix.wwt.widgets.ScrollableComposite;
import org.lansarix.wwt.widgets.SelectionBox;
import org.lansarix.wwt.widgets.TabComposite;
import org.lansarix.wwt.widgets.Text;
import org.lansarix.wwt.widgets.WebWidget;
import org.lansarix.wwt.widgets.Window;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;
import org.lansarix.wwt.widgets.render.FigureHandlerRegistry;

/** Live updates: widget notifications handed to updateFigure, and the browser scripts and messages. */
class WidgetUpdateTest extends WwtTestBase {

	/** Hands each notification of the widgets to the handler, as a caller's adapter does. */
	static List<Notification> follow(WebWidget... widgets) {
		// All adapters added by one call share this list, so it holds notifications from every
		// widget given, in the order they fire.
		List<Notification> seen = new ArrayList<Notification>();
		for (WebWidget widget : widgets) {
			// The handler is looked up inside the adapter on each notification; tests call follow
			// only after render, so updateFigure works on a figure that already exists.
			widget.addAdapter(n -> {
				seen.add(n);
				FigureHandlerRegistry.getFigureHandler(widget).updateFigure(widget, n);
			});
		}
		// The returned list keeps filling after return, and index 0 is the first change made after
		// follow.
		return seen;
	}

	/**
	 * Casts the widget's "figure" data entry to Shape; callers cast it further to a concrete
	 * figure class or to FigureNotificationHandler.
	 */
	static Shape figure(WebWidget widget) {
		return (Shape) widget.getData("figure");
	}

	/**
	 * Collects each child shape's input in child order; tests compare this with widget lists to
	 * check both figure order and membership.
	 */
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

		// The move to 30,40 shows only as a translate on the group, while the border stays at x=0,
		// y=0 and takes the new width of 100.
		button.setBounds(30, 40, 100, 24);
		assertTrue(xml(figure(button)).contains("transform=\"translate(30, 40)\""));
		assertTrue(xml(figure(button)).contains("<rect id=\"ok__border\" x=\"0\" y=\"0\" width=\"100\""));
		// Hiding and then showing again switch the figure's display attribute between none and
		// inline.
		button.setVisible(false);
		assertTrue(xml(figure(button)).contains("display=\"none\""));
		button.setVisible(true);
		assertTrue(xml(figure(button)).contains("display=\"inline\""));
	}

	@Test
	void innerShapesStayInFigureCoordinates() {
		MenuTag tag = at(new MenuTag("tag"), 40, 2, 45, 20);
		// Created with zero size, so the later setBounds to 50 by 40 is what sizes the selection
		// border.
		SelectionBox box = at(new SelectionBox("box"), 10, 10, 0, 0);
		render(tag);
		render(box);
		follow(tag, box);

		// The tag sits at x=40, yet after the mouse-over change its border and cover must still be
		// drawn from x=0 in figure coordinates.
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
		// Only the three containers are followed; their child add and remove notifications drive
		// the figure changes checked below.
		follow(desktop, composite, window);

		Icon icon = new Icon("icon");
		// Index 1 puts the icon between layer_1 and the composite, which the input list confirms.
		desktop.addChild(icon, 1);
		assertEquals(List.of(layer, icon, composite, window), inputs(figure(desktop)));
		Label second = new Label("second");
		composite.addChild(second, 0);
		// Children of a composite or window sit in an inner content container figure, not directly
		// under the widget's own figure.
		Shape compositeContent = ((CompositeFigure) figure(composite)).getContentContainerFigure();
		assertEquals(List.of(second, first), inputs(compositeContent));
		Label added = new Label("added");
		window.addChild(added, 0);
		Shape windowContent = ((WindowFigure) figure(window)).getContentContainerFigure();
		assertEquals(List.of(added, old), inputs(windowContent));

		// Each removal drops only that child and leaves the remaining children in their earlier
		// order.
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
		// Only back is followed, and the test takes index 1 as the notification from setFocus,
		// after the one from setActivated.
		List<Notification> seen = follow(back);

		back.setActivated(true);
		back.setFocus(true);
		// Focusing back moves its figure after front but keeps it before layer_2, so that layer
		// stays above both windows.
		assertEquals(List.of(windows, front, back, top), inputs(figure(desktop)));
		String script = ((FigureNotificationHandler) figure(back)).getNotificationScript(seen.get(1));
		assertTrue(script.contains("document.getElementById(\"back__outer_border\")"));
		assertTrue(script.contains("\"fill-opacity\", 0.8)"));
	}

	@Test
	void notificationScriptsAndMessages() {
		Display desktop = at(new Display("desk"), 0, 0, 800, 600);
		// The viewBox is set before render; the later setViewBox must reach the rendered figure as
		// 0 0 400 300.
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
		// Five changes give five notifications here, so indexes 0 to 4 are the label, icon,
		// console, viewBox location and viewBox changes, in call order.
		assertEquals(5, seen.size());

		// The quotes in the new text come out escaped with backslashes inside the generated
		// JavaScript string literal.
		assertEquals("svg.select(\"#label__text\").text(\"Say \\\"hi\\\"\");", handler(label).getNotificationScript(seen.get(0)));
		assertTrue(handler(icon).getNotificationScript(seen.get(1)).contains("setAttributeNS(null, \"href\", \"new.png\")"));
		JSONObject message = new JSONObject();
		// A console addition is reported as JSON fields written into the given object, naming the
		// new item and the con__last_item element to insert it before.
		handler(console).getNotificationMessage(seen.get(2), message);
		assertEquals("_add_console_children", message.get("messageType"));
		assertEquals("line2", message.get("console_item_id"));
		assertEquals("con__last_item", message.get("insert_before_id"));
		assertTrue(message.getString("children_content").contains(">two</span>"));
		message = new JSONObject();
		// The location message carries x=100 and y=50 as integers, not strings.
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

		Button button = at(new Button("ok"), 0, 240, 80, 24);
		Text field = at(new Text("field"), 0, 270, 150, 24);
		desktop.addChild(button);
		desktop.addChild(field);
		// A new list for just these two widgets, so index 0 is the button image change and index 1
		// the text change.
		seen = follow(button, field);
		button.setImageUrl("ok.png");
		field.setText("abc");
		// The button script looks up ok__image and sets href only if that element exists.
		assertTrue(handler(button).getNotificationScript(seen.get(0)).contains("getElementById(\"ok__image\");if (_elem) { _elem.setAttributeNS(null, \"href\", \"ok.png\")"));
		assertTrue(handler(field).getNotificationScript(seen.get(1)).contains("targetFigureD3.select(\"#field__input\")"));
	}

	@Test
	void partsSwitchedOnAfterRenderKeepUpdatesWorking() {
		Display desktop = at(new Display("desk"), 0, 0, 800, 600);
		Dock dock = at(new Dock("dock"), 0, 500, 300, 80);
		DockItem item = at(new DockItem("app"), 10, 5, 80, 70);
		// Text and inner background are off at render time and switched on only afterwards, so the
		// resizes below exercise parts enabled after the first render.
		item.setTextVisible(false);
		dock.addChild(item);
		desktop.addChild(dock);
		Image image = at(new Image("image"), 20, 120, 80, 80);
		image.setTextVisible(false);
		desktop.addChild(image);
		Window window = at(new Window("win"), 100, 50, 400, 300);
		window.setInnerBackgroundVisible(false);
		desktop.addChild(window);
		render(desktop);
		follow(item, image, window);

		item.setSelectionBorder(true);
		item.setTextVisible(true);
		image.setSelectionBorder(true);
		image.setTextVisible(true);
		window.setInnerBackgroundVisible(true);
		item.setBounds(10, 5, 90, 70);
		image.setBounds(20, 120, 90, 80);
		window.setBounds(100, 50, 450, 300);
		assertTrue(xml(figure(item)).contains("<image id=\"app__image\" x=\"21\""));
		assertTrue(xml(figure(image)).contains("<rect id=\"image__surface\" x=\"0\" y=\"0\" width=\"90\""));
		// The window's content container follows the new 450 width, at 444 wide from x=3.
		assertTrue(xml(figure(window)).contains("<g id=\"win__content_container\" x=\"3\" y=\"23\" width=\"444\""));
	}

	@Test
	void resizesReachEveryPart() {
		Display desktop = at(new Display("desk"), 0, 0, 800, 600);
		Button button = at(new Button("ok"), 10, 10, 80, 24);
		button.setText("OK");
		Dock dock = at(new Dock("dock"), 0, 500, 300, 80);
		Scale scale = at(new Scale("scale"), 100, 60, 200, 20);
		ScrollableComposite scrolled = at(new ScrollableComposite("scroll"), 100, 0, 200, 100);
		scrolled.addChild(at(new Label("tall"), 0, 0, 100, 400));
		TabComposite tabs = at(new TabComposite("tabs"), 0, 100, 300, 200);
		// Each widget gets one setBounds below in this same order, which puts the tabs resize at
		// index 4 of seen.
		for (WebWidget widget : new WebWidget[] { button, dock, scale, scrolled, tabs }) {
			desktop.addChild(widget);
		}
		render(desktop);
		List<Notification> seen = follow(button, dock, scale, scrolled, tabs);

		button.setBounds(10, 10, 120, 30);
		dock.setBounds(0, 500, 400, 90);
		scale.setBounds(100, 60, 300, 30);
		scrolled.setBounds(100, 0, 200, 120);
		tabs.setBounds(0, 100, 320, 220);
		// The button text at x=60 is centred on the new width: 120 / 2 = 60.
		assertTrue(xml(figure(button)).contains("<text id=\"ok__text\" x=\"60\""));
		assertTrue(xml(figure(button)).contains("<rect id=\"ok__surface\" x=\"0\" y=\"0\" width=\"120\" height=\"30\""));
		assertTrue(xml(figure(dock)).contains("<rect id=\"dock__border\" x=\"0\" y=\"0\" width=\"400\" height=\"90\""));
		assertTrue(xml(figure(scale)).contains("<rect id=\"scale__rail\" x=\"3\" y=\"14\" width=\"300\""));
		// The vertical scrollbar is reached through getVScrollbar and serialized as a figure of
		// its own.
		assertTrue(xml(((ScrollableCompositeFigure) figure(scrolled)).getVScrollbar()).contains("height=\"50\""));
		// For the tabs, the resize is checked through the script it produces, which sets the pixel
		// width and height of an element, rather than through the XML.
		assertTrue(handler(tabs).getNotificationScript(seen.get(4)).contains("_elem0.style.width='300px'; _elem0.style.height='185px';"));
	}

	/**
	 * The widget's figure is itself its notification handler, so each figure builds the scripts
	 * and messages for its own widget.
	 */
	static FigureNotificationHandler handler(WebWidget widget) {
		return (FigureNotificationHandler) figure(widget);
	}

	@Test
	void extensionAttributeChangeReachesTheDisplayElement() {
		Display desktop = at(new Display("desk"), 0, 0, 800, 600);
		render(desktop);
		follow(desktop);
		desktop.setExtensionAttribute("data-theme", "dark");
		// The extension attribute appears on the display's figure under the given name and value.
		assertTrue(xml(figure(desktop)).contains("data-theme=\"dark\""));
		// Two lookups for the same attribute name return the identical feature object.
		assertSame(desktop.getExtensionAttributeFeature("data-theme"), desktop.getExtensionAttributeFeature("data-theme"));
	}
}
