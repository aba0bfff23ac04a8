/*
 * Checks how the widget figure factory turns a tree of controls into figures. desktop() builds a
 * display holding a shell with one control of each kind, and createFigure renders that tree. Each
 * figure is stored on its control under the data key figure, and the tests read it back to check
 * parent links, ids and types, then inspect the XML the SVG writer makes from it. The factory is
 * registered once before all tests and unregistered after them, so every test here shares that
 * static registry state. WidgetViewUpdaterTest reuses desktop() and add() as its starting tree.
 */
package org.lansarix.svg.render.widget;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.util.SVGDOMWriter;
import org.lansarix.svg.widgets.Button;
import org.lansarix.svg.widgets.Combo;
import org.lansarix.svg.widgets.ComboItem;
import org.lansarix.svg.widgets.Composite;
import org.lansarix.svg.widgets.Control;
import org.lansarix.svg.widgets.Display;
import org.lansarix.svg.widgets.Label;
import org.lansarix.svg.widgets.Sash;
import org.lansarix.svg.widgets.SashForm;
import org.lansarix.svg.widgets.Shell;
import org.lansarix.svg.widgets.TabFolder;
import org.lansarix.svg.widgets.Table;
import org.lansarix.svg.widgets.TableColumn;
import org.lansarix.svg.widgets.TableItem;
import org.lansarix.svg.widgets.Text;
import org.lansarix.svg.widgets.Tree;
import org.lansarix.svg.widgets.TreeItem;
import org.lansarix.svg.widgets.render.FigureFactory;
import org.lansarix.svg.widgets.render.FigureFactoryRegistry;
import org.lansarix.svg.widgets.report.ReportUtil;

class WidgetFigureFactoryTest {

	/**
	 * The registry is static, so registering once for the class is enough; each test then asks the
	 * factory or the registry without registering again.
	 */
	@BeforeAll
	static void register() {
		WidgetFigureFactory.register();
	}

	/**
	 * Unregistering after all tests keeps this factory from staying in the static registry for
	 * other test classes.
	 */
	@AfterAll
	static void unregister() {
		WidgetFigureFactory.unregister();
	}

	/** A display holding a shell with one control of each kind. */
	static Display desktop() {
		// The display is the root of the tree, and its bounds give the space in which the shell's
		// bounds sit.
		Display display = new Display("display");
		display.setBounds(0, 0, 1000, 800);
		Shell shell = add(display, new Shell("shell"), 20, 20, 900, 700);
		// The text holds an ampersand and angle brackets so the rendering test can check that they
		// come out as &amp;, &lt; and &gt;.
		add(shell, new Label("label"), 10, 30, 150, 20).setText("Name & <first>");
		add(shell, new Button("button"), 170, 30, 90, 26).setText("OK");
		add(shell, new Text("text"), 270, 30, 150, 26).setText("hello");
		Combo combo = add(shell, new Combo("combo"), 430, 30, 150, 26);
		combo.getComboItems().add(new ComboItem("a", "Apple"));
		combo.getComboItems().add(new ComboItem("b", "Banana"));
		// Index 1 selects the second item, so the rendered option with value b must carry
		// selected=true.
		combo.setSelectedIndex(1);
		Table table = add(shell, new Table("table"), 10, 70, 300, 150);
		table.getTableColumns().add(new TableColumn("File"));
		table.getTableColumns().add(new TableColumn("Size"));
		table.getTableItems().add(new TableItem("a.txt", "12"));
		// This row has one cell for two columns, and the rendering must still emit an empty cell
		// for its absent Size value.
		table.getTableItems().add(new TableItem("b.txt"));
		Tree tree = add(shell, new Tree("tree"), 320, 70, 250, 150);
		TreeItem src = new TreeItem("src");
		src.getItems().add(new TreeItem("Main.java"));
		// src has a child, so the tree renders it as a closed node.
		tree.getRootItems().add(src);
		TreeItem notes = new TreeItem("notes");
		// The path holds a backslash and an apostrophe, and both must survive attribute escaping
		// in the list item's id and in its JSON data attribute.
		notes.setData(new File("C:\\docs\\Bob's notes.txt"));
		tree.getRootItems().add(notes);
		TabFolder tabFolder = add(shell, new TabFolder("tabs"), 580, 70, 250, 150);
		add(tabFolder, new Label("tab_label"), 10, 10, 100, 20).setText("Tab");
		SashForm sashForm = add(shell, new SashForm("sashform"), 10, 240, 500, 200);
		add(sashForm, new Composite("left"), 0, 0, 245, 200);
		// setVertical can be called on the result of add because add hands back the child typed as
		// passed.
		add(sashForm, new Sash("sash"), 245, 0, 10, 200).setVertical(true);
		return display;
	}

	/**
	 * Sets the bounds before adding, so an adapter on the parent already sees the final bounds
	 * when the add is notified; the child is returned with its own type so callers can chain
	 * setters.
	 */
	static <T extends Control> T add(Composite parent, T child, int x, int y, int width, int height) {
		child.setBounds(x, y, width, height);
		parent.add(child);
		return child;
	}

	@Test
	void rendersEachControlInsideItsParentsFigure() {
		Display display = desktop();
		// createFigure builds the whole figure tree from the display down and stores each figure
		// on its control, which is what the assertions below read back.
		Shape figure = WidgetFigureFactory.getInstance().createFigure(display);

		assertInstanceOf(DisplayFigure.class, figure);
		assertSame(figure, display.getData("figure"));
		// 12 counts every control below the display: the shell, its eight direct controls, the tab
		// folder's label and the sash form's two children, 1 + 8 + 1 + 2 = 12.
		assertEquals(12, checkChildren(display, figure));
		String xml = new SVGDOMWriter(figure).toXml();
		assertTrue(xml.contains("<label id='label_label' >Name &amp; &lt;first&gt;</label>"), xml);
		assertTrue(xml.contains("<option value=\"b\" selected=\"true\">Banana</option>"), xml);
		assertTrue(xml.contains("<td>a.txt</td>"), xml);
		assertTrue(xml.contains("jstree-closed\" >src"), xml);
		// The tab between the cells shows the writer's row layout, and b.txt's absent Size value
		// comes out as an empty td.
		assertTrue(xml.contains("<td>b.txt</td>\t\t<td></td>"), xml);
		// A file item's path stays inside its attributes and reads back from its JSON.
		Matcher data = Pattern.compile("<li id='([^']*)' data-jstree='([^']*)'").matcher(xml);
		assertTrue(data.find(), xml);
		// The expected path is built the same way as in desktop(), so it matches whatever
		// getAbsolutePath gives on the running platform.
		String path = new File("C:\\docs\\Bob's notes.txt").getAbsolutePath();
		// Group 1 is the item's id attribute, and undoing the writer's entities must give back the
		// path unchanged.
		assertEquals(path, unescape(data.group(1)));
		// Group 2 is JSON inside a single-quoted attribute; once unescaped, it parses and its id
		// field equals the path.
		assertEquals(path, new JSONObject(unescape(data.group(2))).get("id"));
		// No item may render with a null id, and the tree's data lookup script must be present.
		assertTrue(!xml.contains("id='null'") && xml.contains("return '/wave/ide/htmldata?"), xml);
	}

	/**
	 * Reverses the three entities the attribute checks expect. &amp; is replaced last, so an
	 * escaped entity such as &amp;quot; becomes &quot; and not a quote.
	 */
	private static String unescape(String attribute) {
		return attribute.replace("&quot;", "\"").replace("&#39;", "'").replace("&amp;", "&");
	}

	@Test
	void unsetTextsRenderEmpty() {
		// A shell with no parent is rendered on its own to check controls whose texts were never
		// set.
		Shell shell = new Shell("shell");
		add(shell, new Label("label"), 10, 30, 150, 20);
		add(shell, new Button("button"), 170, 30, 90, 26);
		Table table = add(shell, new Table("table"), 10, 70, 300, 150);
		// The column has no header text and the tree item no text, and neither may render as the
		// word null.
		table.getTableColumns().add(new TableColumn());
		table.getTableItems().add(new TableItem("a.txt"));
		Tree tree = add(shell, new Tree("tree"), 320, 70, 250, 150);
		tree.getRootItems().add(new TreeItem());

		String xml = new SVGDOMWriter(WidgetFigureFactory.getInstance().createFigure(shell)).toXml();
		assertTrue(xml.contains("<label id='label_label' ></label>") && xml.contains("<td></td>"), xml);
		assertTrue(!xml.contains(">null<"), xml);
	}

	/** Checks that each child's figure lies in its parent's figure; answers the number of figures checked. */
	private static int checkChildren(Control control, Shape figure) {
		// Walks depth-first and adds 1 for each child plus that child's own subtree count, so a
		// leaf contributes exactly 1.
		int count = 0;
		// The null check lets a control whose getChildren answers null be walked as having no
		// children.
		for (Control child : control.getChildren() != null ? control.getChildren() : java.util.List.<Control>of()) {
			Shape childFigure = (Shape) child.getData("figure");
			assertSame(figure, childFigure.getParent(), child.getId());
			assertSame(child, childFigure.getInput());
			assertEquals(child.getId(), childFigure.getId());
			// The figure's type is the control's fully qualified class name, and its class name
			// must begin with the control's simple name plus Figure; for example, Label gives
			// LabelFigure.
			assertEquals(child.getClass().getName(), childFigure.getType());
			assertTrue(childFigure.getClass().getSimpleName().startsWith(child.getClass().getSimpleName() + "Figure"));
			count += 1 + checkChildren(child, childFigure);
		}
		return count;
	}

	@Test
	void aFactoryRegisteredForAClassServesOnlyThatClass() {
		// A factory that always answers a 1 by 1 Rect makes it plain which factory served each
		// call.
		FigureFactory typed = new FigureFactory() {
			public String getName() {
				return "typed";
			}
			public Shape createFigure(Control control) {
				return new Rect(0, 0, 1, 1);
			}
		};
		// Registering for Composite does not cover its subclass Shell: getFactory answers null for
		// Shell, and a Shell still gets a ShellFigure.
		FigureFactoryRegistry.register(Composite.class, typed);
		try {
			assertSame(typed, FigureFactoryRegistry.getFactory(Composite.class));
			assertNull(FigureFactoryRegistry.getFactory(Shell.class));
			// The default factory consults the registry for the exact class first, so a plain
			// Composite gets the Rect.
			assertInstanceOf(Rect.class, WidgetFigureFactory.getInstance().createFigure(new Composite("c")));
			assertInstanceOf(ShellFigure.class, WidgetFigureFactory.getInstance().createFigure(new Shell("s")));
		} finally {
			// Unregistering in finally keeps the typed factory out of later tests even when an
			// assertion fails.
			FigureFactoryRegistry.unregister(typed);
		}
		assertNull(FigureFactoryRegistry.getFactory(Composite.class));
		// After removal, the registry's default is the WidgetFigureFactory singleton set up by
		// register().
		assertSame(WidgetFigureFactory.getInstance(), FigureFactoryRegistry.getDefaultFactory());
	}

	@Test
	void aReportGivesTheStoredFigureElseMakesOne() {
		Label label = new Label("label");
		// getReport makes a LabelFigure for a label that has none yet; the second call must answer
		// the same figure, so the first one was stored on the label.
		Shape made = ReportUtil.getReport(label).getShape();
		assertInstanceOf(LabelFigure.class, made);
		assertSame(made, ReportUtil.getReport(label).getShape());
	}
}
