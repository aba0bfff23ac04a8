/*
 * Checks the rules behind web widget rendering. These are how the handler registry picks a
 * handler, which figure class a widget's type and style select, how unselected tab pages are
 * hidden, and which widget changes send notifications. The registry test adds a handler and
 * removes it in finally, and it takes the default handler out only briefly before putting it back,
 * so the other tests see the usual registry.
 */
package org.lansarix.wwt.render.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.Button;
import org.lansarix.wwt.widgets.Composite;
import org.lansarix.wwt.widgets.Image;
import org.lansarix.wwt.widgets.Label;
import org.lansarix.wwt.widgets.MenuBar;
import org.lansarix.wwt.widgets.TabComposite;
import org.lansarix.wwt.widgets.TabItem;
import org.lansarix.wwt.widgets.ToolBarButton;
import org.lansarix.wwt.widgets.WebWidget;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.render.FigureHandler;
import org.lansarix.wwt.widgets.render.FigureHandlerRegistry;

/** The rules rendering rests on: registry lookup, dispatch, tab pages, style bits and notifications. */
class FigureRulesTest extends WwtTestBase {

	/** Builds a bare rect for the labels whose text it supports. */
	static class RectHandler implements FigureHandler {
		public String getName() {
			return "rects";
		}

		/**
		 * Supports only labels whose text is exactly rect, so this handler is chosen by content,
		 * not by class, when it is asked through isSupported.
		 */
		public boolean isSupported(WebWidget webWidget) {
			return webWidget instanceof Label && "rect".equals(((Label) webWidget).getText());
		}

		public Shape createFigure(WebWidget webWidget) {
			return new Rect(0, 0, 1, 1);
		}

		public Shape updateFigure(WebWidget webWidget, Notification notification) {
			return null;
		}
	}

	@Test
	void registryAnswersTheExactClassElseSupportingElseDefault() {
		class SpecialLabel extends Label {
			SpecialLabel() {
				super("special");
			}
		}
		RectHandler rects = new RectHandler();
		// No handler is registered for the Label class beforehand, so the lookup by class answers
		// null.
		assertNull(FigureHandlerRegistry.getFigureHandler(Label.class));
		FigureHandlerRegistry.register(Label.class, rects);
		// The same handler is registered twice: once for the exact Label class and once as a
		// handler asked through isSupported.
		FigureHandlerRegistry.register(rects);
		try {
			assertSame(rects, FigureHandlerRegistry.getFigureHandler(Label.class));
			// A class entry covers only that class, so a subclass of Label finds nothing by class.
			assertNull(FigureHandlerRegistry.getFigureHandler(SpecialLabel.class));
			// the handler for the exact class wins inside createFigure, and the figure is set up as usual
			Shape figure = render(at(new Label("typed"), 3, 4, 5, 6));
			assertTrue(figure instanceof Rect);
			// The figure still gets the widget's id and bounds even though the handler built a 1
			// by 1 rect, so these are applied after the handler returns.
			assertTrue(xml(figure).startsWith("<rect id=\"typed\" x=\"3\" y=\"4\" width=\"5\" height=\"6\""));
			// The subclass gets no class entry and its text is not rect, so the default handler
			// makes a LabelFigure.
			assertTrue(render(new SpecialLabel()) instanceof LabelFigure);
			Label rectLabel = new Label("r");
			rectLabel.setText("rect");
			// Lookup by widget asks the supporting handlers, so the label with text rect gets
			// rects while other labels get the default WidgetFigureHandler.
			assertSame(rects, FigureHandlerRegistry.getFigureHandler(rectLabel));
			assertTrue(FigureHandlerRegistry.getFigureHandler(new Label("other")) instanceof WidgetFigureHandler);
		}
		finally {
			FigureHandlerRegistry.unregister(rects);
		}
		// Once rects is removed, a plain label resolves to the default handler, which is taken out
		// next.
		FigureHandler defaultHandler = FigureHandlerRegistry.getFigureHandler(new Label("any"));
		FigureHandlerRegistry.unregister(defaultHandler);
		try {
			// With no handler left to answer, the lookup throws IllegalStateException; the finally
			// block registers the default handler again.
			assertThrows(IllegalStateException.class, () -> FigureHandlerRegistry.getFigureHandler(new Label("any")));
		}
		finally {
			FigureHandlerRegistry.register(defaultHandler);
		}
	}

	@Test
	void dispatchByTypeAndStyle() {
		assertTrue(render(new Button("svg")) instanceof ButtonSVGFigure);
		Button html = new Button("html");
		// With this style set, the button is rendered as an HTML button element instead of an SVG
		// figure.
		html.setStyle(524288);
		assertTrue(render(html) instanceof ButtonHtmlFigure);
		assertTrue(xml(render(html)).contains("<button"));
		// a widget of no listed type gets no figure
		assertNull(render(new WebWidget("unknown") {
		}));
	}

	@Test
	void tabPagesAreHiddenUnlessSelected() {
		TabComposite tabs = at(new TabComposite("tabs"), 0, 0, 300, 200);
		TabItem one = new TabItem("one", "One");
		TabItem two = new TabItem("two", "Two");
		tabs.addItem(one);
		tabs.addItem(two);
		Composite page1 = new Composite("page1");
		Composite page2 = new Composite("page2");
		one.setControl(page1);
		two.setControl(page2);
		Composite loose = new Composite("loose");
		tabs.addChild(loose);
		tabs.setSelectedTabItem(two);

		// Page two is selected, so only page1 is hidden, while loose, a plain child and not a tab
		// page, gets no display attribute.
		String svg = xml(render(tabs));
		// The hidden page never had bounds set, hence its zero x, y, width and height before
		// display=none.
		assertTrue(svg.contains("<g id=\"page1\" x=\"0\" y=\"0\" width=\"0\" height=\"0\" display=\"none\""));
		assertFalse(svg.matches("(?s).*id=\"page2\"[^>]*display.*"));
		assertFalse(svg.matches("(?s).*id=\"loose\"[^>]*display.*"));
		// The index is the item's position in add order, so one is 0 and two is 1.
		assertEquals(1, two.getIndex());
	}

	@Test
	void styleBits() {
		Composite root = new Composite("root");
		root.setStyle(4);
		Label child = new Label("child");
		child.setStyle(4);
		root.addChild(child);
		String svg = xml(render(root));
		// the root carries its style as its children do
		assertTrue(svg.substring(0, svg.indexOf('>')).contains("widgetStyle=\"4\""));
		assertTrue(svg.contains("widget=\"label\" widgetStyle=\"4\""));

		ToolBarButton button = at(new ToolBarButton("tool"), 0, 0, 60, 26);
		button.setText("Go");
		// The tool bar button's text is drawn only once this style value is set.
		assertFalse(xml(render(button)).contains(">Go<"));
		button.setStyle(67108864);
		assertTrue(xml(render(button)).contains(">Go<"));

		MenuBar bar = at(new MenuBar("bar"), 0, 0, 100, 20);
		// The menu bar's bottom line goes from stroke opacity 0 to 1 when the style is set.
		assertTrue(xml(render(bar)).matches("(?s).*id=\"bar__bottom_line\"[^>]*stroke-opacity=\"0\".*"));
		bar.setStyle(134217728);
		assertTrue(xml(render(bar)).matches("(?s).*id=\"bar__bottom_line\"[^>]*stroke-opacity=\"1\".*"));

		Image image = at(new Image("image"), 0, 0, 80, 80);
		// By default the image selects on mouse down with flag 10; with style 256 it selects on
		// mouse up with flag 0, passing event instead of evt.
		assertTrue(xml(render(image)).contains("onmousedown=\"onSelectElement(evt,'image','10')\""));
		image.setStyle(256);
		assertTrue(xml(render(image)).contains("onmouseup=\"onSelectElement(event,'image','0')\""));
	}

	@Test
	void widgetsNotifyRealChangesAndChildren() {
		Composite parent = new Composite("parent");
		Label label = new Label("label");
		List<Notification> seen = new ArrayList<Notification>();
		parent.addAdapter(seen::add);
		label.addAdapter(seen::add);

		label.setText("a");
		label.setText("a");
		label.setBounds(1, 2, 3, 4);
		label.setBounds(1, 2, 3, 4);
		label.setSeparator(true);
		parent.addChild(label);
		parent.removeChild(label);
		parent.removeChild(label);

		// Eight calls give four notifications: the repeated setText and setBounds change nothing,
		// setSeparator sends none, and the second removeChild finds no child.
		assertEquals(4, seen.size());
		assertSame(EPackage.eINSTANCE.LABEL__TEXT, seen.get(0).getFeature());
		assertEquals("a", seen.get(0).getNewValue());
		assertSame(EPackage.eINSTANCE.WEB_WIDGET__BOUNDS, seen.get(1).getFeature());
		// The add carries the label as its new value and the remove carries it as its old value.
		assertEquals(Notification.ADD, seen.get(2).getEventType());
		assertSame(label, seen.get(2).getNewValue());
		assertEquals(Notification.REMOVE, seen.get(3).getEventType());
		assertSame(label, seen.get(3).getOldValue());
		assertSame(EPackage.eINSTANCE.WEB_WIDGET__CHILDREN, seen.get(3).getFeature());
	}
}
