/*
 * Turns a widget model tree into a tree of SVG shape figures and keeps those figures in step with
 * model change notifications. createFigure first asks the registry for a handler for the widget's
 * class, then falls back to an instanceof chain that calls the matching doCreateFigure overload.
 * It stamps the result with the widget's id, class name, style and bounds, stores it on the widget
 * under the "figure" data key, and builds a figure for each child through the handler the registry
 * returns for that child. updateFigure later reads that same "figure" key, so it only affects
 * widgets that createFigure has already processed. It applies bounds and visibility changes, lets
 * the figure handle the notification itself, then routes child, focus, status and view-box changes
 * to a doUpdateFigure overload for Window, Display or Composite.
 */
package org.lansarix.wwt.render.widget;

import java.util.Iterator;
import java.util.List;

import org.lansarix.svg.Group;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.ScriptDefinition;
import org.lansarix.svg.graphics.BoundsAttribute;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.render.widget.incubator.BGTile2Figure;
import org.lansarix.wwt.render.widget.incubator.ScrollableComposite1Figure;
import org.lansarix.wwt.render.widget.incubator.ScrollableComposite2Figure;
import org.lansarix.wwt.render.widget.incubator.TreeFigureUsingJsTree;
import org.lansarix.wwt.widgets.BGTile1;
import org.lansarix.wwt.widgets.BGTile1Ref;
import org.lansarix.wwt.widgets.Button;
import org.lansarix.wwt.widgets.Canvas;
import org.lansarix.wwt.widgets.Checkbox;
import org.lansarix.wwt.widgets.Combo;
import org.lansarix.wwt.widgets.Composite;
import org.lansarix.wwt.widgets.ConsoleWidget;
import org.lansarix.wwt.widgets.ContextMenu;
import org.lansarix.wwt.widgets.DefinitionsCtrl;
import org.lansarix.wwt.widgets.Display;
import org.lansarix.wwt.widgets.Dock;
import org.lansarix.wwt.widgets.DockItem;
import org.lansarix.wwt.widgets.FeedbackBorder;
import org.lansarix.wwt.widgets.FilterCtrl;
import org.lansarix.wwt.widgets.Icon;
import org.lansarix.wwt.widgets.Image;
import org.lansarix.wwt.widgets.Label;
import org.lansarix.wwt.widgets.Layer;
import org.lansarix.wwt.widgets.Menu;
import org.lansarix.wwt.widgets.MenuBar;
import org.lansarix.wwt.widgets.MenuItem;
import org.lansarix.wwt.widgets.MenuTag;
import org.lansarix.wwt.widgets.Panel;
import org.lansarix.wwt.widgets.PanelItem;
import org.lansarix.wwt.widgets.Sash;
import org.lansarix.wwt.widgets.SashForm;
import org.lansarix.wwt.widgets.Scale;
import org.lansarix.wwt.widgets.ScrollableComposite;
import org.lansarix.wwt.widgets.SelectionBox;
import org.lansarix.wwt.widgets.TabComposite;
import org.lansarix.wwt.widgets.TabItem;
import org.lansarix.wwt.widgets.Table;
import org.lansarix.wwt.widgets.Text;
import org.lansarix.wwt.widgets.ToolBar;
import org.lansarix.wwt.widgets.ToolBarButton;
import org.lansarix.wwt.widgets.Tree;
import org.lansarix.wwt.widgets.UseCtrl;
import org.lansarix.wwt.widgets.WebWidget;
import org.lansarix.wwt.widgets.Window;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.incubator.BGTile2;
import org.lansarix.wwt.widgets.incubator.ScrollableComposite1;
import org.lansarix.wwt.widgets.incubator.ScrollableComposite2;
import org.lansarix.wwt.widgets.incubator.Tree0;
import org.lansarix.wwt.widgets.render.FigureHandler;
import org.lansarix.wwt.widgets.render.FigureHandlerRegistry;
import org.lansarix.wwt.widgets.render.FigureUpdateHandler;

/**
 * Default <code>WebWidget</code> figure handler.
 */
public class WidgetFigureHandler implements FigureHandler {

	/**
	 * Handler name.
	 */
	public static final String NAME = "default";

	public String getName() {
		return NAME;
	}

	/**
	 * Answers false for every widget, whatever its type, even though createFigure below builds
	 * figures for many widget types.
	 */
	public boolean isSupported(WebWidget webWidget) {
		return false;
	}

	/**
	 * Returns the figure for a widget, or null when the widget is null, matches no type, or
	 * creation throws. Whenever the result is null an "Unsupported WebWidget" line goes to
	 * standard error, after the error line and stack trace if an exception was caught.
	 */
	@Override
	public Shape createFigure(WebWidget webWidget) {
		Shape newFigure = null;
		try {
			if (webWidget != null) {
				// check specific extension
				FigureHandler typedFigureHandler = FigureHandlerRegistry.getFigureHandler(webWidget.getClass());
				// A typed handler that returns null does not end the lookup: newFigure stays null
				// and the built-in chain below gets its turn.
				if (typedFigureHandler != null) {
					newFigure = typedFigureHandler.createFigure(webWidget);
				}
			}
			// The first matching test wins, so a type that extends another in this chain must be
			// tested above it. For example ScrollableComposite1 and ScrollableComposite2 come
			// before ScrollableComposite, which comes before Composite, the last and broadest
			// test. A null widget fails every instanceof test and leaves newFigure null.
			if (newFigure == null) {
				if (webWidget instanceof Label) {
					newFigure = doCreateFigure((Label) webWidget);
				}
				else if (webWidget instanceof Icon) {
					newFigure = doCreateFigure((Icon) webWidget);
				}
				else if (webWidget instanceof Image) {
					newFigure = doCreateFigure((Image) webWidget);
				}
				else if (webWidget instanceof FeedbackBorder) {
					newFigure = doCreateFigure((FeedbackBorder) webWidget);
				}
				else if (webWidget instanceof Scale) {
					newFigure = doCreateFigure((Scale) webWidget);
				}
				else if (webWidget instanceof Button) {
					newFigure = doCreateFigure((Button) webWidget);
				}
				else if (webWidget instanceof Checkbox) {
					newFigure = doCreateFigure((Checkbox) webWidget);
				}
				else if (webWidget instanceof Text) {
					newFigure = doCreateFigure((Text) webWidget);
				}
				else if (webWidget instanceof Combo) {
					newFigure = doCreateFigure((Combo) webWidget);
				}
				else if (webWidget instanceof Table) {
					newFigure = doCreateFigure((Table) webWidget);
				}
				else if (webWidget instanceof Tree) {
					newFigure = doCreateFigure((Tree) webWidget);
				}
				else if (webWidget instanceof Tree0) {
					newFigure = doCreateFigure((Tree0) webWidget);
				}
				else if (webWidget instanceof TabComposite) {
					newFigure = doCreateFigure((TabComposite) webWidget);
				}
				else if (webWidget instanceof SashForm) {
					newFigure = doCreateFigure((SashForm) webWidget);
				}
				else if (webWidget instanceof Sash) {
					newFigure = doCreateFigure((Sash) webWidget);
				}
				else if (webWidget instanceof ContextMenu) {
					newFigure = doCreateFigure((ContextMenu) webWidget);
				}
				else if (webWidget instanceof MenuItem) {
					// doCreateFigure(MenuItem) can return null, and a menu item then ends up
					// reported as unsupported.
					newFigure = doCreateFigure((MenuItem) webWidget);
				}
				else if (webWidget instanceof MenuBar) {
					newFigure = doCreateFigure((MenuBar) webWidget);
				}
				else if (webWidget instanceof MenuTag) {
					newFigure = doCreateFigure((MenuTag) webWidget);
				}
				else if (webWidget instanceof Menu) {
					newFigure = doCreateFigure((Menu) webWidget);
				}
				else if (webWidget instanceof ToolBar) {
					newFigure = doCreateFigure((ToolBar) webWidget);
				}
				else if (webWidget instanceof ToolBarButton) {
					newFigure = doCreateFigure((ToolBarButton) webWidget);
				}
				else if (webWidget instanceof SelectionBox) {
					newFigure = doCreateFigure((SelectionBox) webWidget);
				}
				else if (webWidget instanceof Panel) {
					newFigure = doCreateFigure((Panel) webWidget);
				}
				else if (webWidget instanceof PanelItem) {
					newFigure = doCreateFigure((PanelItem) webWidget);
				}
				else if (webWidget instanceof ConsoleWidget) {
					newFigure = doCreateFigure((ConsoleWidget) webWidget);
				}
				else if (webWidget instanceof DockItem) {
					newFigure = doCreateFigure((DockItem) webWidget);
				}
				else if (webWidget instanceof Dock) {
					newFigure = doCreateFigure((Dock) webWidget);
				}
				else if (webWidget instanceof Canvas) {
					newFigure = doCreateFigure((Canvas) webWidget);
				}
				else if (webWidget instanceof Window) {
					newFigure = doCreateFigure((Window) webWidget);
				}
				else if (webWidget instanceof BGTile1) {
					newFigure = doCreateFigure((BGTile1) webWidget);
				}
				else if (webWidget instanceof BGTile2) {
					newFigure = doCreateFigure((BGTile2) webWidget);
				}
				else if (webWidget instanceof BGTile1Ref) {
					newFigure = doCreateFigure((BGTile1Ref) webWidget);
				}
				else if (webWidget instanceof Layer) {
					newFigure = doCreateFigure((Layer) webWidget);
				}
				else if (webWidget instanceof UseCtrl) {
					newFigure = doCreateFigure((UseCtrl) webWidget);
				}
				else if (webWidget instanceof FilterCtrl) {
					newFigure = doCreateFigure((FilterCtrl) webWidget);
				}
				else if (webWidget instanceof DefinitionsCtrl) {
					newFigure = doCreateFigure((DefinitionsCtrl) webWidget);
				}
				else if (webWidget instanceof Display) {
					newFigure = doCreateFigure((Display) webWidget);
				}
				else if (webWidget instanceof ScrollableComposite1) {
					newFigure = doCreateFigure((ScrollableComposite1) webWidget);
				}
				else if (webWidget instanceof ScrollableComposite2) {
					newFigure = doCreateFigure((ScrollableComposite2) webWidget);
				}
				else if (webWidget instanceof ScrollableComposite) {
					newFigure = doCreateFigure((ScrollableComposite) webWidget);
				}
				else if (webWidget instanceof Composite) {
					newFigure = doCreateFigure((Composite) webWidget);
				}
			}
		}
		catch (Exception e) {
			// Exceptions from the registry, a typed handler or a figure constructor are caught
			// here and not rethrown. The assignment to newFigure only happens after a creation
			// call returns, so a throw leaves newFigure null and the unsupported message below is
			// printed as well.
			System.err.println("### ### " + getClass().getSimpleName() + ".createFigure() " + "Error creating new figure: "
					+ (webWidget != null ? webWidget.getClass().getName() : null));
			e.printStackTrace();
		}

		if (newFigure == null) {
			System.err.println("### ### " + getClass().getSimpleName() + ".createFigure() " + "Unsupported WebWidget: "
					+ (webWidget != null ? webWidget.getClass().getName() : null));
		}

		// A non-null figure can only come from a non-null widget, because every assignment above
		// depends on the widget, so the widget can be dereferenced from here on.
		if (newFigure != null) {
			// updateFigure reads the figure back through this "figure" key, so the key must stay
			// the same in both places.
			webWidget.setData("figure", newFigure);

			// A direct child of a TabComposite starts hidden unless the TabItem stored in its data
			// under the TabItem class name is selected. If there is no TabItem, the figure keeps
			// its display value.
			if (webWidget.getParent() instanceof TabComposite) {
				TabItem tabItem = (TabItem) webWidget.getData(TabItem.class.getName());
				if (tabItem != null) {
					if (!tabItem.isSelected()) {
						newFigure.setDisplay("none");
					}
				}
			}

			// The input links the figure back to its widget. updateFigure returns early for a
			// figure without input, and REMOVE handling finds child figures by comparing this
			// input by identity.
			newFigure.setInput(webWidget);

			newFigure.setId(webWidget.getId());
			newFigure.setType(webWidget.getClass().getName());
			// The widget tag is the lowercased simple class name, so a Button widget gives
			// "button" and a ToolBarButton gives "toolbarbutton".
			newFigure.setWidget(webWidget.getClass().getSimpleName().toLowerCase());
			// Every figure receives the widget style, as the child figures below do.
			newFigure.setWidgetStyle(webWidget.getStyle());

			// bounds
			Rectangle bound = webWidget.getBounds();
			// Null bounds leave the figure's own geometry untouched. The Group and Rect tests are
			// separate ifs, not an else chain, so a shape that is both gets the same bounds set
			// twice.
			if (bound != null) {
				if (newFigure instanceof Group) {
					Group group = (Group) newFigure;
					group.setBounds(bound);
				}
				if (newFigure instanceof Rect) {
					Rect rect = (Rect) newFigure;
					rect.setBounds(bound);
				}
			}

			// children go into the content container figure when the figure provides one
			Shape parentFigure = newFigure;
			if (newFigure instanceof FigureUpdateHandler) {
				FigureUpdateHandler figureUpdateHandler = (FigureUpdateHandler) newFigure;
				Shape contentContainerFigure = figureUpdateHandler.getContentContainerFigure();
				if (contentContainerFigure != null) {
					parentFigure = contentContainerFigure;
				}
			}

			// children widgets
			List<WebWidget> children = webWidget.getChildren();
			if (children != null) {
				for (WebWidget childWidget : children) {
					// create figure
					Shape newChildShape = FigureHandlerRegistry.getFigureHandler(childWidget).createFigure(childWidget);
					// The child handler comes from the registry lookup by widget instance, not by
					// class as above. A child whose handler returns null is skipped without adding
					// a placeholder. If that handler is this class, its createFigure has already
					// stamped the child, so the stamping below repeats the same values.
					if (newChildShape != null) {
						childWidget.setData("figure", newChildShape);

						newChildShape.setInput(childWidget);
						newChildShape.setId(childWidget.getId());
						newChildShape.setType(childWidget.getClass().getName());
						newChildShape.setWidget(childWidget.getClass().getSimpleName().toLowerCase());
						newChildShape.setWidgetStyle(childWidget.getStyle());

						// bounds
						Rectangle childBound = childWidget.getBounds();
						if (childBound != null) {
							if (newChildShape instanceof Group) {
								Group childGroup = (Group) newChildShape;
								childGroup.setBounds(childBound);
							}
							if (newChildShape instanceof Rect) {
								Rect childRect = (Rect) newChildShape;
								childRect.setBounds(childBound);
							}
						}
						// Children are appended in the order of getChildren, so the figure order
						// matches the model order at creation time.
						parentFigure.add(newChildShape);
					}
				}
			}

			// do any post creation 
			if (newFigure instanceof FigureUpdateHandler) {
				((FigureUpdateHandler) newFigure).postCreateFigure();
			}
		}
		// postCreateFigure has already run on the returned figure, and only after every child
		// figure was added, so the figure sees its full subtree at that point.
		return newFigure;
	}

	// SCRIPTABLE DISPLAY

	protected Shape doCreateFigure(Display display) {
		// Scripts become extension elements in list order. If getScripts returned null, the
		// enhanced for loop would throw NullPointerException, which createFigure catches and turns
		// into a null figure.
		DisplayFigure displayFigure = new DisplayFigure(display);

		for (ScriptDefinition script : display.getScripts()) {
			displayFigure.addExtensionElement(script);
		}

		return displayFigure;
	}

	// Definitions Ctrl

	protected Shape doCreateFigure(DefinitionsCtrl defsCtrl) {
		return new DefinitionsCtrlFigure(defsCtrl);
	}

	// FILTER

	protected Shape doCreateFigure(FilterCtrl filter) {
		return new FilterFigure(filter);
	}

	// USE

	protected Shape doCreateFigure(UseCtrl useCtrl) {
		return new UseCtrlFigure(useCtrl);
	}

	// LAYER

	protected Shape doCreateFigure(Layer layer) {
		return new LayerFigure(layer);
	}

	// BGTile1Part

	protected Shape doCreateFigure(BGTile1 bgPart) {
		return new BGTile1Figure(bgPart);
	}

	protected Shape doCreateFigure(BGTile2 bgPart) {
		return new BGTile2Figure(bgPart);
	}

	// BGTileRef

	protected Shape doCreateFigure(BGTile1Ref bgTileRef) {
		return new BGTile1RefFigure(bgTileRef);
	}

	// ScrollableComposite1
	protected Shape doCreateFigure(ScrollableComposite1 scrollableComposite) {
		return new ScrollableComposite1Figure(scrollableComposite);
	}

	// ScrollableComposite2
	protected Shape doCreateFigure(ScrollableComposite2 scrollableComposite) {
		return new ScrollableComposite2Figure(scrollableComposite);
	}

	// ScrollableComposite
	protected Shape doCreateFigure(ScrollableComposite scrollableComposite) {
		return new ScrollableCompositeFigure(scrollableComposite);
	}

	// Composite
	protected Shape doCreateFigure(Composite comp) {
		return new CompositeFigure(comp);
	}

	// Window
	protected Shape doCreateFigure(Window window) {
		return new WindowFigure(window);
	}

	// ConsoleWidget
	protected Shape doCreateFigure(ConsoleWidget console) {
		return new ConsoleFigure(console);
	}

	// Canvas
	protected Shape doCreateFigure(Canvas canvas) {
		// No new shape is built here: the figure the canvas already holds is returned.
		// createFigure then stamps that same shape and adds the child figures into it.
		return canvas.getFigure();
	}

	// Dock
	protected Shape doCreateFigure(Dock dock) {
		return new DockFigure(dock);
	}

	// DockItem
	protected Shape doCreateFigure(DockItem dockItem) {
		return new DockItemFigure(dockItem);
	}

	// Panel
	protected Shape doCreateFigure(Panel panel) {
		return new PanelFigure(panel);
	}

	// PanelItem
	protected Shape doCreateFigure(PanelItem panelItem) {
		return new PanelItemFigure(panelItem);
	}

	// ContextMenu
	protected Shape doCreateFigure(ContextMenu ctxMenu) {
		return new ContextMenuFigure(ctxMenu);
	}

	// MenuItem
	protected Shape doCreateFigure(MenuItem menuItem) {
		Shape menuItemFigure = null;
		// The context-menu test comes first, so an item for which both tests are true gets a
		// context menu item figure. An item for which both are false yields null.
		if (menuItem.isContextMenuItem()) {
			menuItemFigure = new ContextMenuItemFigure(menuItem);
		}
		else if (menuItem.isWindowMenuItem()) {
			menuItemFigure = new WindowMenuItemFigure(menuItem);
		}
		return menuItemFigure;
	}

	// MenuBar
	protected Shape doCreateFigure(MenuBar menuBar) {
		return new MenuBarFigure(menuBar);
	}

	// MenuTag
	protected Shape doCreateFigure(MenuTag menuTag) {
		return new MenuTagFigure(menuTag);
	}

	// ToolBar
	protected Shape doCreateFigure(ToolBar toolbar) {
		return new ToolBarFigure(toolbar);
	}

	// ToolBarButton
	protected Shape doCreateFigure(ToolBarButton toolbarButton) {
		return new ToolBarButtonFigure(toolbarButton);
	}

	// Menu
	protected Shape doCreateFigure(Menu menu) {
		return new MenuFigure(menu);
	}

	// SelectionBox
	protected Shape doCreateFigure(SelectionBox selectionBox) {
		return new SelectionBoxFigure(selectionBox);
	}

	// SashForm
	protected Shape doCreateFigure(SashForm sashForm) {
		return new SashFormFigure(sashForm);
	}

	// Sash
	protected Shape doCreateFigure(Sash sash) {
		return new SashFigure(sash);
	}

	// Label
	protected Shape doCreateFigure(Label label) {
		return new LabelFigure(label);
	}

	// Icon
	protected Shape doCreateFigure(Icon icon) {
		return new IconFigure(icon);
	}

	// Image
	protected Shape doCreateFigure(Image image) {
		return new ImageFigure(image);
	}

	// FeedbackBorder
	protected Shape doCreateFigure(FeedbackBorder feedbackBorder) {
		return new FeedbackBorderFigure(feedbackBorder);
	}

	// Scale
	protected Shape doCreateFigure(Scale scale) {
		return new ScaleFigure(scale);
	}

	// Button
	protected Shape doCreateFigure(Button button) {
		// A button with style bit 524288 gets the HTML-based figure; every other button gets the
		// SVG figure.
		if (button.hasStyle(524288)) {
			return new ButtonHtmlFigure(button);
		}
		return new ButtonSVGFigure(button);
	}

	// Checkbox
	protected Shape doCreateFigure(Checkbox checkbox) {
		return new CheckboxFigure(checkbox);
	}

	// Text
	protected Shape doCreateFigure(Text text) {
		return new TextFigure(text);
	}

	// Combo
	protected Shape doCreateFigure(Combo combo) {
		return new ComboFigure(combo);
	}

	// Tab
	protected Shape doCreateFigure(TabComposite tabComposite) {
		return new TabCompositeFigure(tabComposite);
	}

	// Table
	protected Shape doCreateFigure(Table table) {
		return new TableFigure(table);
	}

	// Tree
	protected Shape doCreateFigure(Tree tree) {
		return new TreeFigure(tree);
	}

	// Tree0
	protected Shape doCreateFigure(Tree0 tree) {
		return new TreeFigureUsingJsTree(tree);
	}

	/**
	 * Returns the figure stored under "figure" without changes when the widget is disposed, when
	 * no figure was stored, or when the stored figure has no input. In those cases no notification
	 * is applied.
	 */
	public Shape updateFigure(WebWidget webWidget, Notification notification) {

		// find associated figure
		Shape figure = (Shape) webWidget.getData("figure");
		if (webWidget.isDisposed()) {
			return figure;
		}

		if (figure == null || figure.getInput() == null) {
			return figure;
		}

		if (figure != null) {
			if (notification != null) {
				// Any of the seven bounds-related features, whether location, size or a single
				// coordinate, resets the whole bounds from getBounds. This only happens when the
				// figure implements BoundsAttribute.
				Object feature = notification.getFeature();

				// update bounds
				if (EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)
						|| EPackage.eINSTANCE.WEB_WIDGET__LOCATION.equals(feature)
						|| EPackage.eINSTANCE.WEB_WIDGET__SIZE.equals(feature)
						|| EPackage.eINSTANCE.WEB_WIDGET__X.equals(feature)
						|| EPackage.eINSTANCE.WEB_WIDGET__Y.equals(feature)
						|| EPackage.eINSTANCE.WEB_WIDGET__WIDTH.equals(feature)
						|| EPackage.eINSTANCE.WEB_WIDGET__HEIGHT.equals(feature)) {
					if (figure instanceof BoundsAttribute) {
						((BoundsAttribute) figure).setBounds(webWidget.getBounds());
					}
				}
				// update visible
				else if (EPackage.eINSTANCE.WEB_WIDGET__VISIBLE.equals(feature)) {
					// Visibility maps to the display value "inline" when visible and "none" when
					// hidden. Bounds and visibility are handled as alternatives, so one
					// notification updates at most one of them.
					figure.setDisplay(webWidget.isVisible() ? "inline" : "none");
				}

				// figure own management
				if (figure instanceof FigureUpdateHandler) {
					((FigureUpdateHandler) figure).updateFigure(notification);
				}

				// additional management for derived classes (Widget Extension concept)
				if (webWidget instanceof Window) {
					// This routing runs after the figure's own updateFigure and is checked in
					// order Window, Display, Composite. A widget matching more than one test gets
					// only the first handling.
					doUpdateFigure((Window) webWidget, figure, notification);
				}
				else if (webWidget instanceof Display) {
					doUpdateFigure((Display) webWidget, figure, notification);
				}
				else if (webWidget instanceof Composite) {
					doUpdateFigure((Composite) webWidget, figure, notification);
				}
			}
			else {
				// With no notification, a hidden widget's figure is set to "none", while a visible
				// widget's figure keeps whatever display value it has.
				if (!webWidget.isVisible()) {
					figure.setDisplay(webWidget.isVisible() ? "inline" : "none");
				}
			}
		}
		return figure;
	}

	// Scriptable Display

	protected void doUpdateFigure(Display display, Shape widgetFigure, Notification notification) {
		// If the figure is not a DisplayFigure, nothing is done, whatever the feature.
		DisplayFigure displayFigure = null;
		if (widgetFigure instanceof DisplayFigure) {
			displayFigure = (DisplayFigure) widgetFigure;
		}
		if (displayFigure == null) {
			return;
		}

		// process children (ADD and REMOVE events)
		int eventType = notification.getEventType();
		Object feature = notification.getFeature();
		Object oldValue = notification.getOldValue();
		Object newValue = notification.getNewValue();

		if (EPackage.eINSTANCE.WEB_WIDGET__CHILDREN.equals(feature)) {
			// An ADD event adds a child: the new figure is inserted at the widget's index in its
			// parent so figure order follows model order, or appended when that index is unknown.
			if (Notification.ADD == eventType) {
				// Example: a new widget that is third among its parent's children has index 2 and
				// is inserted at position 2 of the display figure's children. A widget with no
				// parent, or one not found by indexOf, is appended.
				if (newValue instanceof WebWidget) {
					WebWidget webWidget = (WebWidget) newValue;
					Shape newShape = createFigure(webWidget);
					if (newShape != null) {
						int childIndex = -1;
						if (webWidget.getParent() != null) {
							childIndex = webWidget.getParent().indexOf(webWidget);
						}
						if (childIndex >= 0) {
							displayFigure.add(newShape, childIndex);
						}
						else {
							displayFigure.add(newShape);
						}
					}
				}
			}
			// A REMOVE event removes a child: every child figure whose input is the removed widget
			// is dropped, matched by identity not equality.
			if (Notification.REMOVE == eventType) {
				if (oldValue instanceof WebWidget) {
					WebWidget webWidget = (WebWidget) oldValue;
					List<Shape> childrenShapes = displayFigure.getChildren();
					Iterator<Shape> itor = childrenShapes.iterator();
					while (itor.hasNext()) {
						Shape childShape = itor.next();
						Object input = childShape.getInput();
						if (webWidget == input) {
							itor.remove();
						}
					}
				}
				return;
			}
		}
		// view box
		else if (EPackage.eINSTANCE.DISPLAY__VIEW_BOX.equals(feature)
				|| EPackage.eINSTANCE.DISPLAY__VIEW_BOX_LOCATION.equals(feature)
				|| EPackage.eINSTANCE.DISPLAY__VIEW_BOX_SIZE.equals(feature)) {
			// Changes to the view box, its location or its size are passed whole to the display
			// figure's own updateFigure.
			displayFigure.updateFigure(notification);
		}
		// extension attribute
		else if (feature instanceof Feature) {
			// Only features whose field name begins with "extensionAttribute." are forwarded.
			// Other generic Feature changes are ignored here.
			if (((Feature) feature).getFeatureField().getName().startsWith("extensionAttribute.")) {
				displayFigure.updateFigure(notification);
			}
		}
	}

	// Window

	protected void doUpdateFigure(Window window, Shape widgetFigure, Notification notification) {
		// Children of a window go into the window figure's content container, not into the window
		// figure itself.
		WindowFigure windowFigure = null;
		if (widgetFigure instanceof WindowFigure) {
			windowFigure = (WindowFigure) widgetFigure;
		}
		if (windowFigure == null) {
			return;
		}

		// process children (ADD and REMOVE events)
		Object feature = notification.getFeature();
		if (EPackage.eINSTANCE.WEB_WIDGET__CHILDREN.equals(feature)) {
			int eventType = notification.getEventType();
			Object oldValue = notification.getOldValue();
			Object newValue = notification.getNewValue();

			if (Notification.ADD == eventType) {
				if (newValue instanceof WebWidget) {
					WebWidget webWidget = (WebWidget) newValue;
					Shape newShape = createFigure(webWidget);
					if (newShape != null) {
						int childIndex = -1;
						if (webWidget.getParent() != null) {
							childIndex = webWidget.getParent().indexOf(webWidget);
						}
						if (childIndex >= 0) {
							// The model index is used directly as the position in the content
							// container, so it assumes the container holds one figure per child
							// widget in model order.
							windowFigure.getContentContainerFigure().add(newShape, childIndex);
						}
						else {
							windowFigure.getContentContainerFigure().add(newShape);
						}
					}
				}
			}
			if (Notification.REMOVE == eventType) {
				if (oldValue instanceof WebWidget) {
					WebWidget webWidget = (WebWidget) oldValue;
					List<Shape> childrenShapes = windowFigure.getContentContainerFigure().getChildren();
					Iterator<Shape> itor = childrenShapes.iterator();
					while (itor.hasNext()) {
						Shape childShape = itor.next();
						Object input = childShape.getInput();
						if (webWidget == input) {
							itor.remove();
						}
					}
				}
				return;
			}
		}

		// process focus
		else if (EPackage.eINSTANCE.WEB_WIDGET__FOCUS.equals(feature)) {
			// Focus handling reorders the window among its siblings in the parent figure, which
			// sets their stacking order.
			Shape parentFigure = windowFigure.getParent();

			Object newValue = notification.getNewValue();
			if ("1".equals(newValue)) {
				// move the focused window to the top, but below the next layer figure
				List<Shape> children = parentFigure.getChildren();
				// Example: siblings [A, W, B, L1, C, L2], where W is this window and L1 and L2 are
				// layer figures. W is at index 1 and the first layer after it is L1. Removing W
				// gives [A, B, L1, C, L2], L1 is now at index 2, and inserting W there gives [A,
				// B, W, L1, C, L2]. If no layer follows W, it goes to the end of the list. The
				// reordering only happens when the new value is the string "1".
				int index = children.indexOf(windowFigure);
				LayerFigure nextLayerFigure = null;
				if (index < children.size() - 1) {
					for (int i = index + 1; i < children.size(); i++) {
						Shape nextChild = children.get(i);
						if (nextChild instanceof LayerFigure) {
							nextLayerFigure = ((LayerFigure) nextChild);
							break;
						}
					}
				}
				// The window is removed before the layer's index is read, so that index already
				// accounts for the shift and the window lands directly in front of the layer.
				children.remove(windowFigure);

				if (nextLayerFigure != null) {
					children.add(children.indexOf(nextLayerFigure), windowFigure);
				}
				else {
					children.add(windowFigure);
				}
			}

			// The window figure is told of every focus change, including values other than "1",
			// after any reordering is done.
			windowFigure.updateFigure(notification);
		}

		// process status
		else if (EPackage.eINSTANCE.WINDOW__STATUS.equals(feature)) {
			// Status changes are passed directly to the window figure's own updateFigure.
			windowFigure.updateFigure(notification);
		}
	}

	// Composite

	protected void doUpdateFigure(Composite composite, Shape widgetFigure, Notification notification) {
		// Only child changes are handled for composites. Every other feature relies on the
		// figure's own updateFigure, which updateFigure has already called.
		Object feature = notification.getFeature();
		if (EPackage.eINSTANCE.WEB_WIDGET__CHILDREN.equals(feature)) {
			int eventType = notification.getEventType();
			Object oldValue = notification.getOldValue();
			Object newValue = notification.getNewValue();

			// add child
			if (Notification.ADD == eventType) {

				// new widget
				if (newValue instanceof WebWidget) {
					WebWidget childWidget = (WebWidget) newValue;

					// create new figure
					Shape childFigure = createFigure(childWidget);
					if (childFigure != null) {

						// children go into the content container figure when the figure provides one
						Shape parentFigure = widgetFigure;
						FigureUpdateHandler figureUpdateHandler = null;
						if (widgetFigure instanceof FigureUpdateHandler) {
							figureUpdateHandler = (FigureUpdateHandler) widgetFigure;
							Shape contentContainerFigure = figureUpdateHandler.getContentContainerFigure();
							if (contentContainerFigure != null) {
								parentFigure = contentContainerFigure;
							}
						}

						// add to parent
						if (figureUpdateHandler != null) {
							// A figure that implements FigureUpdateHandler places the child
							// itself. The parentFigure computed above is then not used for adding,
							// and index-based insertion only applies in the fallback branch.
							figureUpdateHandler.addChildFigure(childWidget, childFigure);
						}
						else {
							int childIndex = -1;
							if (childWidget.getParent() != null) {
								childIndex = childWidget.getParent().indexOf(childWidget);
							}
							// As for displays and windows, a non-negative model index gives the
							// insert position, and otherwise the figure is appended.
							if (childIndex >= 0) {
								parentFigure.add(childFigure, childIndex);
							}
							else {
								parentFigure.add(childFigure);
							}
						}
					}
				}
			}

			// remove child
			if (Notification.REMOVE == eventType) {
				// Every figure in the container whose input is this exact widget object is
				// removed, so duplicates are removed too, while an equal but distinct widget
				// object is left in place.
				if (oldValue instanceof WebWidget) {
					WebWidget webWidget = (WebWidget) oldValue;

					// children live in the content container figure when the figure provides one
					Shape parentFigure = widgetFigure;
					if (widgetFigure instanceof FigureUpdateHandler) {
						FigureUpdateHandler figureUpdateHandler = (FigureUpdateHandler) widgetFigure;
						Shape contentContainerFigure = figureUpdateHandler.getContentContainerFigure();
						if (contentContainerFigure != null) {
							parentFigure = contentContainerFigure;
						}
					}

					// remove child figure
					List<Shape> childrenShapes = parentFigure.getChildren();
					Iterator<Shape> itor = childrenShapes.iterator();
					while (itor.hasNext()) {
						Shape childShape = itor.next();
						Object input = childShape.getInput();
						if (webWidget == input) {
							itor.remove();
						}
					}
				}
				return;
			}
		}
	}

}
