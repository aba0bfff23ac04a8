/*
 * Renders one tree for each group of web widgets, such as the desktop, background resources,
 * icons, windows and menus, form controls, data views, containers and the console, and checks the
 * written SVG for telling attributes and text. Each test positions its widgets with at, adds them
 * to a parent and renders only the root, so the root's handler draws the children inside its own
 * figure. Most checks are substring checks through assertContainsAll. Others compare indexes where
 * drawing order matters, or look at what rendering stored on the widgets, such as the figure under
 * the key figure.
 */
package org.lansarix.wwt.render.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;
import org.lansarix.svg.Filter;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.ViewBox;
import org.lansarix.svg.extensions.ScriptDefinition;
import org.lansarix.svg.util.SVGDOMWriter;
import org.lansarix.wwt.render.widget.incubator.ScrollableComposite1Figure;
import org.lansarix.wwt.render.widget.incubator.ScrollableComposite2Figure;
import org.lansarix.wwt.render.widget.incubator.TreeFigureUsingJsTree;
import org.lansarix.wwt.ui.viewers.ToolBarButtonElement;
import org.lansarix.wwt.widgets.*;
import org.lansarix.wwt.widgets.incubator.BGTile2;
import org.lansarix.wwt.widgets.incubator.ScrollableComposite1;
import org.lansarix.wwt.widgets.incubator.ScrollableComposite2;
import org.lansarix.wwt.widgets.incubator.Tree0;
import org.lansarix.wwt.widgets.incubator.TreeItem0;
import org.lansarix.wwt.widgets.render.AbstractFigure;

/** One rendering per group of widgets, through the registered handler and the SVG writer. */
class WidgetRenderTest extends WwtTestBase {

	/**
	 * Checks each part separately and names the part not found; the message is built by a lambda
	 * only when the check fails.
	 */
	static void assertContainsAll(String text, String... parts) {
		for (String part : parts) {
			assertTrue(text.contains(part), () -> "missing " + part + " in " + text);
		}
	}

	@Test
	void desktopDisplay() {
		// The viewBox, extension attribute, pointer events and script set here all come out on the
		// svg root, with the script kept in a CDATA section.
		Display desktop = at(new Display("desk"), 0, 0, 800, 600);
		desktop.setViewBox(new ViewBox(10, 20, 800, 600));
		desktop.setExtensionAttribute("class", "desktop");
		desktop.setPointerEvents("visiblePainted");
		desktop.addScript(new ScriptDefinition("var svg;"));
		// The nested display writes its level, its opacity, and its background opacity as
		// fill-opacity.
		Display sub = at(new Display("sub"), 0, 0, 800, 600);
		sub.setLevel(2);
		sub.setOpacity(0.5);
		sub.setBackgroundOpacity(0.25);
		desktop.addChild(sub);

		Shape figure = render(desktop);
		assertTrue(figure instanceof DisplayFigure);
		// toXml is used here instead of xml so the output begins with the namespaced svg root.
		String svg = new SVGDOMWriter(figure).toXml();
		assertContainsAll(svg, "<svg xmlns=\"http://www.w3.org/2000/svg\"", "id=\"desk\"", "viewBox=\"10 20 800 600\"",
				"onmousemove=\"onMouseMove(evt)\"", "onmousedown=\"onMouseDown(evt)\"", "onmouseup=\"deselect()\"",
				"onload=\"makeDraggable(event)\"", "class=\"desktop\"", "pointer-events:visiblePainted", "font-size=\"11\"",
				"<script><![CDATA[var svg;]]></script>", "level=\"2\"", "opacity=\"0.5\"", "fill-opacity=\"0.25\"");
	}

	@Test
	void backgroundAndResources() {
		Display desktop = at(new Display("desk"), 0, 0, 800, 600);
		Layer layer = at(new Layer("layer_0"), 0, 0, 800, 600);
		// layer_0 gets listener 110 and layer_1 gets none; the output has a rect for layer_0 and
		// none for layer_1.
		layer.addListener(110);
		desktop.addChild(layer);
		desktop.addChild(at(new Layer("layer_1"), 0, 0, 800, 600));
		Display level = at(new Display("level2"), 0, 0, 800, 600);
		level.setLevel(2);
		desktop.addChild(level);
		// The tiles are added under the level-2 display, not directly under the desktop.
		level.addChild(at(new BGTile1("tile"), 0, 0, 1000, 1000));
		level.addChild(at(new BGTile1Ref("ref"), 3000, -2000, 1000, 1000));
		level.addChild(at(new BGTile2("tile2"), 1000, 0, 1000, 1000));
		DefinitionsCtrl defs = new DefinitionsCtrl("defs");
		FilterCtrl filterCtrl = new FilterCtrl("glow");
		// The filter sits inside the definitions control, so it is written inside a defs element
		// that the use element references as #glow.
		filterCtrl.setFilter(new Filter("glow"));
		defs.addChild(filterCtrl);
		desktop.addChild(defs);
		UseCtrl use = at(new UseCtrl("use"), 5, 6, 70, 80);
		use.setHref("#glow");
		desktop.addChild(use);
		desktop.addChild(at(new SelectionBox("box"), 10, 10, 50, 40));
		desktop.addChild(at(new FeedbackBorder("feedback"), 10, 10, 50, 40));

		String svg = xml(render(desktop));
		assertContainsAll(svg, "id=\"layer_0__rect\"", "ondblclick=\"toggleFullScreen()\"",
				"onmousedown=\"onSelectElement(evt,'display'," + AbstractFigure.DRAG_SELECTION + ")\"",
				"oncontextmenu=\"onContextMenu(event,'layer_0',null,false)\"", "id=\"tile__line1\"", "stroke-linecap=\"round\"",
				"href=\"#__bg_tile1__\"", "[ 3,2,2 ]", ">1,0,2</text>", "<defs id=\"defs\"", "<filter id=\"glow\"",
				"<use id=\"use\" x=\"5\" y=\"6\" width=\"70\" height=\"80\" href=\"#glow\"", "id=\"box__selection_border\"",
				"id=\"feedback__feedback_border\"");
		assertTrue(!svg.contains("layer_1__rect"));
	}

	@Test
	void iconsImagesAndDock() {
		Display desktop = at(new Display("desk"), 0, 0, 800, 600);
		Icon icon = at(new Icon("icon"), 20, 20, 100, 90);
		icon.setText("Docs & <Notes>");
		// The icon's text holds an ampersand and angle brackets to check that they are escaped in
		// the output.
		icon.setImageHref("docs.png");
		icon.addListener(110);
		desktop.addChild(icon);
		Image image = at(new Image("image"), 20, 120, 80, 80);
		image.setImageURL("photo.png");
		image.setText("Photo");
		desktop.addChild(image);
		Dock dock = at(new Dock("dock"), 200, 500, 300, 80);
		DockItem item = at(new DockItem("app"), 10, 5, 80, 70);
		item.setImageURL("app.png");
		item.setText("App");
		dock.addChild(item);
		desktop.addChild(dock);

		String svg = xml(render(desktop));
		assertContainsAll(svg, "<image id=\"icon__image\" x=\"26\"", "href=\"docs.png\"", "Docs &amp; &lt;Notes&gt;",
				"onmousedown=\"onSelectElement(evt,'icon','10')\"", "oncontextmenu=\"onContextMenu(event,'icon',null,false)\"",
				"href=\"photo.png\"", ">Photo</span>", "id=\"dock__contents\"", "href=\"app.png\"", ">App</span>");
		// The dock's contents container is written before the dock item, so the item is painted
		// over it.
		assertTrue(svg.indexOf("id=\"dock__contents\"") < svg.indexOf("id=\"app\""));
	}

	@Test
	void windowsMenusAndToolBars() {
		Display desktop = at(new Display("desk"), 0, 0, 800, 600);
		Window window = at(new Window("win"), 100, 50, 400, 300);
		window.setTitle("Files");
		// With the outer background color cleared, the outer border is still written, with fill
		// #dfdfdf.
		window.setOuterBackgroundColor(null);
		desktop.addChild(window);
		MenuBar menuBar = at(new MenuBar("bar"), 0, 0, 394, 22);
		MenuTag tag = at(new MenuTag("file"), 4, 2, 40, 18);
		tag.setText("File");
		menuBar.addChild(tag);
		window.addChild(menuBar);
		ToolBar toolBar = at(new ToolBar("tools"), 0, 24, 394, 30);
		for (int i = 0; i < 2; i++) {
			ToolBarButton button = at(new ToolBarButton("tool" + i), 4 + 40 * i, 2, 36, 26);
			button.setImageUrl("tool.png");
			// The first button's element flags differ from the second's, and the output has a left
			// border id for tool0 and a right border id for tool1.
			button.setData(new ToolBarButtonElement(true, i == 0, i == 1));
			toolBar.addChild(button);
		}
		window.addChild(toolBar);
		Menu menu = at(new Menu("menu"), 4, 22, 120, 44);
		MenuItem windowItem = at(new MenuItem("close"), 0, 0, 120, 20);
		windowItem.setWindowMenuItem(true);
		windowItem.setText("Close");
		menu.addChild(windowItem);
		menu.addChild(at(new MenuItem("plain"), 0, 20, 120, 20));
		desktop.addChild(menu);
		ContextMenu contextMenu = at(new ContextMenu("ctx"), 300, 300, 120, 24);
		MenuItem contextItem = at(new MenuItem("open"), 0, 0, 120, 20);
		contextItem.setContextMenuItem(true);
		contextItem.setText("Open");
		contextMenu.addChild(contextItem);
		desktop.addChild(contextMenu);

		String svg = xml(render(desktop));
		assertContainsAll(svg, "id=\"win__outer_border\"", "stroke-opacity=\"0.6\" fill=\"#dfdfdf\"", "onmousedown=\"onSelectElement(evt,'win','10')\"",
				">Files</text>", "id=\"win__buttons_bar\"", "id=\"win__button_max\"", "id=\"win__button_close\"",
				"id=\"win_resize_handle_east\"", ">File</text>", "id=\"tool0__leftBorder\"", "id=\"tool1__rightBorder\"",
				"id=\"menu__border\"", ">Close</text>", "id=\"ctx_border\"", ">Open</text>");
		// children are inside the window's content container, title and buttons drawn after them
		int content = svg.indexOf("id=\"win__content_container\"");
		// The content container comes before the menu bar, and the tool bar comes before the
		// title, so the title is painted over the children.
		assertTrue(content < svg.indexOf("id=\"bar\"") && svg.indexOf("id=\"tools\"") < svg.indexOf("id=\"win__title\""));
		// a menu item neither of a context menu nor of a window gets no figure
		assertTrue(!svg.contains("id=\"plain\""));
	}

	@Test
	void formControls() {
		Composite form = at(new Composite("form"), 0, 0, 400, 200);
		Label label = at(new Label("label"), 0, 0, 100, 20);
		label.setText("Name");
		form.addChild(label);
		Button button = at(new Button("ok"), 0, 30, 80, 24);
		button.setText("OK");
		form.addChild(button);
		Checkbox checkbox = at(new Checkbox("check"), 0, 60, 20, 20);
		checkbox.setSelected(true);
		form.addChild(checkbox);
		Text text = at(new Text("text"), 100, 0, 150, 24);
		text.setText("abc");
		form.addChild(text);
		Combo combo = at(new Combo("combo"), 100, 30, 120, 24);
		combo.addItem(new ComboItem("a", "Alpha"));
		combo.addItem(new ComboItem("b", "Beta"));
		combo.setSelectedIndex(1);
		form.addChild(combo);
		Scale scale = at(new Scale("scale"), 100, 60, 200, 20);
		// With offset 25 the scrollbar rect is written at x 51, and rendering records the scale's
		// width of 200 in its data.
		scale.setScrollOffset(25);
		form.addChild(scale);

		String svg = xml(render(form));
		assertContainsAll(svg, ">Name</span>", "id=\"ok__border\"", ">OK</text>", "type=\"checkbox\"", "checked=\"true\"",
				"value = \"abc\"", "Beta", "selected", "id=\"scale__rail\"", "<rect id=\"scale__scrollbar\" x=\"51\"");
		// The width is stored on the widget by rendering, so this check passes only because render
		// ran above.
		assertEquals(200, scale.getData("__widget_width"));
	}

	@Test
	void unsetTextsRenderEmpty() {
		Display desktop = at(new Display("desk"), 0, 0, 800, 600);
		Label label = at(new Label("label"), 0, 0, 100, 20);
		label.setImageURL("info.png");
		desktop.addChild(label);
		desktop.addChild(at(new Icon("icon"), 20, 20, 100, 90));
		desktop.addChild(at(new Image("image"), 20, 120, 80, 80));
		Button button = at(new Button("ok"), 0, 30, 80, 24);
		// The HTML button style makes the empty-text check cover the button element too.
		button.setStyle(524288);
		desktop.addChild(button);
		Dock dock = at(new Dock("dock"), 200, 500, 300, 80);
		dock.addChild(at(new DockItem("app"), 10, 5, 80, 70));
		desktop.addChild(dock);

		String svg = xml(render(desktop));
		// Labels and icons with no text still write their text span, and nothing in the output
		// renders as null.
		assertContainsAll(svg, "<span id='label__text'", "<span id='icon__text'", "<button id=");
		assertTrue(!svg.contains(">null<"), svg);
	}

	@Test
	void dataViews() {
		Composite views = at(new Composite("views"), 0, 0, 600, 200);
		Table table = at(new Table("table"), 0, 0, 300, 150);
		table.addTableColumn(new TableColumn("Name"));
		table.addTableColumn(new TableColumn("Size"));
		table.addTableItem(new TableItem("row1", "a.txt", "10"));
		TableItem selectedRow = new TableItem("row2", "b.txt");
		// The selected row is drawn with the highlight color #3875d7 checked below, and its
		// content figure is stored under figure_content.
		selectedRow.setSelected(true);
		table.addTableItem(selectedRow);
		views.addChild(table);
		Tree tree = at(new Tree("tree"), 300, 0, 150, 150);
		TreeItem root = new TreeItem("root", "Root");
		// The root is expanded, and its leaf is rendered with the id leaf__text.
		root.setExpanded(true);
		tree.addRootItem(root);
		root.addTreeItem(new TreeItem("leaf", "Leaf"));
		views.addChild(tree);
		Tree0 tree0 = at(new Tree0("tree0"), 450, 0, 150, 150);
		// With style 2 set, the stored figure is a TreeFigureUsingJsTree and the output holds the
		// container id tree0_tree.
		tree0.setStyle(2);
		tree0.getRootItems().add(new TreeItem0("Top"));
		views.addChild(tree0);

		Shape figure = render(views);
		String svg = xml(figure);
		assertContainsAll(svg, ">Name<", ">Size<", "a.txt", "b.txt", "#3875d7", "id=\"root__text\"", "id=\"leaf__text\"",
				"id='tree0_tree'", ">Top", "return '/wave/ide/htmldata?");
		assertTrue(tree0.getData("figure") instanceof TreeFigureUsingJsTree);
		assertTrue(selectedRow.getData("figure_content") != null);
	}

	@Test
	void containers() {
		Composite top = at(new Composite("top"), 0, 0, 800, 600);
		Composite composite = at(new Composite("comp"), 0, 0, 100, 100);
		composite.setBackgroundColor("#ffeecc");
		top.addChild(composite);
		ScrollableComposite scrolled = at(new ScrollableComposite("scroll"), 100, 0, 200, 100);
		// A 400-tall label inside a 100-tall scrollable composite makes the vertical scrollbar
		// visible and the content clipped by the composite's clip path.
		scrolled.addChild(at(new Label("tall"), 0, 0, 100, 400));
		top.addChild(scrolled);
		top.addChild(at(new ScrollableComposite1("scroll1"), 300, 0, 100, 100));
		top.addChild(at(new ScrollableComposite2("scroll2"), 400, 0, 100, 100));
		TabComposite tabs = at(new TabComposite("tabs"), 0, 100, 300, 200);
		TabItem one = new TabItem("one", "One");
		// The tab text R&D checks that tab labels are escaped.
		TabItem two = new TabItem("two", "R&D");
		tabs.addItem(one);
		tabs.addItem(two);
		one.setControl(at(new Composite("page1"), 10, 30, 280, 160));
		two.setControl(at(new Composite("page2"), 10, 30, 280, 160));
		tabs.setSelectedTabItem(two);
		top.addChild(tabs);
		SashForm sashForm = at(new SashForm("form"), 300, 100, 300, 100);
		sashForm.addChild(at(new Composite("left"), 0, 0, 145, 100));
		Sash sash = at(new Sash("sash"), 145, 0, 6, 100);
		sash.setVertical(true);
		sashForm.addChild(sash);
		top.addChild(sashForm);
		Panel panel = at(new Panel("panel"), 0, 300, 100, 100);
		panel.addChild(at(new PanelItem("item"), 5, 5, 20, 20));
		top.addChild(panel);
		Canvas canvas = new Canvas("canvas");
		// A canvas renders the figure it was given with the canvas's id and bounds applied, so the
		// 5 by 5 rect is written at 1, 2 with size 30 by 40.
		canvas.setFigure(new Rect(0, 0, 5, 5));
		top.addChild(at(canvas, 1, 2, 30, 40));

		String svg = xml(render(top));
		assertContainsAll(svg, "id=\"comp__border\"", "#ffeecc", "clip-path=\"url(#scroll__clipPath)\"",
				"id=\"scroll__vScrollbar\"", "id=\"tabs__border\"", ">One<", ">R&amp;D<", "id=\"scroll1__border\"", "id=\"sash_sash\"", "id=\"form\"",
				"<g id=\"item\" x=\"5\" y=\"5\"", "<rect id=\"canvas\" x=\"1\" y=\"2\" width=\"30\" height=\"40\"");
		assertTrue(scrolled.isVScrollbarVisible());
		assertTrue(scrolled.getData("figure") instanceof ScrollableCompositeFigure);
		// Children keep insertion order, so indexes 2 and 3 are scroll1 and scroll2.
		assertTrue(top.getChildren().get(2).getData("figure") instanceof ScrollableComposite1Figure);
		assertTrue(top.getChildren().get(3).getData("figure") instanceof ScrollableComposite2Figure);
	}

	@Test
	void console() {
		ConsoleWidget console = at(new ConsoleWidget("con"), 0, 0, 400, 120);
		console.setBackgroundColor("#000022");
		// The item's text holds angle brackets, which are written escaped inside its span.
		console.addItem(new ConsoleItem("line1", "ls <dir>"));
		// The prompt command appears twice, once in the prompt span and once in the last item's
		// textarea.
		console.getPromptItem().setCommand("pwd");

		String svg = xml(render(console));
		assertContainsAll(svg, "<foreignObject id=\"con__html\"", "background-color:#000022;",
				"<div id=\"line1\" class=\"cmd-line\" ><span class=\"cmd-content\" >ls &lt;dir&gt;</span></div>",
				"id=\"con_prompt__prompt\"", ">pwd</span>", "id=\"con__last_item\"", ">pwd</textarea>");
	}
}
