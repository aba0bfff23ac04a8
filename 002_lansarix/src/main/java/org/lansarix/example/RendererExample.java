/*
 * Builds one widget tree in each toolkit, renders each to an SVG file, then watches a few widgets.
 * Each watched change updates the figure in place and prints what it produces, and the same file
 * is written again from the same figure. Rendering depends on the registrations done first. The
 * listeners are attached only after the first write, so building the trees prints nothing.
 */
package org.lansarix.example;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.lansarix.svg.Group;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Adapter;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.render.widget.WidgetFigureFactory;
import org.lansarix.svg.render.widget.WidgetViewUpdater;
import org.lansarix.svg.util.SVGDOMWriter;
import org.lansarix.svg.widgets.Control;
import org.lansarix.svg.widgets.Shell;
import org.lansarix.svg.widgets.render.WebViewUpdaterRegistry;
import org.lansarix.wwt.render.widget.WidgetFigureHandler;
import org.lansarix.wwt.widgets.Button;
import org.lansarix.wwt.widgets.Display;
import org.lansarix.wwt.widgets.Dock;
import org.lansarix.wwt.widgets.DockItem;
import org.lansarix.wwt.widgets.Icon;
import org.lansarix.wwt.widgets.Label;
import org.lansarix.wwt.widgets.Text;
import org.lansarix.wwt.widgets.WebWidget;
import org.lansarix.wwt.widgets.Window;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;
import org.lansarix.wwt.widgets.render.FigureHandler;
import org.lansarix.wwt.widgets.render.FigureHandlerRegistry;

/**
 * The caller's part for the renderers: registers them, renders a small desktop of each widget
 * toolkit to an SVG file, then changes a few widgets and prints the browser scripts and JSON
 * messages that the changes give.
 * <p>
 * Arguments: the file for the wwt desktop (default desktop.svg) and the file for the svg widgets
 * display (default shell.svg).
 */
public class RendererExample {

	public static void main(String[] args) throws IOException {
		// Missing arguments fall back to the default names, one file per toolkit.
		String desktopFile = args.length > 0 ? args[0] : "desktop.svg";
		String shellFile = args.length > 1 ? args[1] : "shell.svg";

		// The handler lookup for the desktop and the factory used for the svg display below depend
		// on what is registered here, so these calls must run before either.
		FigureHandlerRegistry.register(new WidgetFigureHandler());
		WidgetFigureFactory.register();
		WidgetViewUpdater.register();

		// org.lansarix.wwt.widgets: a desktop with icons, a window and a dock
		Display desktop = new Display("desktop");
		desktop.setBounds(0, 0, 1000, 700);
		String[] iconNames = {"My Computer", "Documents", "Trash"};
		for (int i = 0; i < iconNames.length; i++) {
			Icon icon = new Icon("icon" + i);
			// The icons stack down the left edge 85 apart, at y 25, 110 and 195, each 90 by 80.
			icon.setBounds(25, 25 + i * 85, 90, 80);
			icon.setText(iconNames[i]);
			icon.setImageHref("./images/icon" + i + ".png");
			icon.setImageWidth(48);
			icon.setImageHeight(48);
			desktop.addChild(icon);
		}
		Window window = new Window("window");
		window.setBounds(200, 60, 420, 260);
		window.setTitle("Notes");
		desktop.addChild(window);
		Label label = new Label("label");
		label.setBounds(10, 10, 200, 20);
		label.setText("Your name:");
		window.addChild(label);
		Text text = new Text("text");
		text.setBounds(10, 40, 200, 24);
		text.setText("Ada");
		window.addChild(text);
		Button button = new Button("button");
		button.setBounds(10, 80, 80, 26);
		button.setText("Save");
		window.addChild(button);
		Dock dock = new Dock("dock");
		dock.setBounds(300, 620, 140, 70);
		desktop.addChild(dock);
		for (int i = 0; i < 2; i++) {
			DockItem item = new DockItem("dockItem" + i);
			// The dock items sit 65 apart, at x 5 and 70, each 60 square, inside the dock's 140 by
			// 70.
			item.setBounds(5 + i * 65, 5, 60, 60);
			item.setImageURL("./images/dock" + i + ".png");
			item.setText("App " + i);
			dock.addChild(item);
		}
		// One handler builds the figure of the whole tree. The listener keeps the same handler,
		// and the second write reuses desktopFigure, so the file shows the updated figure.
		FigureHandler handler = FigureHandlerRegistry.getFigureHandler(desktop);
		Shape desktopFigure = handler.createFigure(desktop);
		write(desktopFile, desktopFigure);

		Adapter wwtListener = new Adapter() {
			@Override
			public void notifyChanged(Notification notification) {
				// updateFigure runs before anything is printed, so the figure read below already
				// reflects this change.
				WebWidget widget = (WebWidget) notification.getNotifier();
				handler.updateFigure(widget, notification);
				System.out.println("wwt " + widget.getId() + " " + notification.getFeature() + ":");
				if (notification.getEventType() == Notification.ADD) {
					// The new child's figure is taken from its "figure" data after updateFigure
					// above has run.
					Shape added = (Shape) ((WebWidget) notification.getNewValue()).getData("figure");
					System.out.println("  added figure: " + new SVGDOMWriter(added).toXmlFragment());
				}
				Object figure = widget.getData("figure");
				// Position, size and transform are printed only for bounds changes on a widget
				// whose figure is a Group.
				if (figure instanceof Group && EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(notification.getFeature())) {
					Group group = (Group) figure;
					System.out.println("  figure bounds: " + group.getX() + ", " + group.getY() + ", " + group.getWidth() + ", "
							+ group.getHeight() + ", transform " + group.getTransform());
				}
				if (figure instanceof FigureNotificationHandler) {
					FigureNotificationHandler notificationHandler = (FigureNotificationHandler) figure;
					System.out.println("  script: " + notificationHandler.getNotificationScript(notification));
					JSONObject message = new JSONObject();
					notificationHandler.getNotificationMessage(notification, message);
					System.out.println("  message: " + message);
				}
			}
		};
		// Only the label and the window are watched: the label's text change, the window's move
		// and the status label added to the window reach the listener. The desktop, icons and dock
		// print nothing.
		label.addAdapter(wwtListener);
		window.addAdapter(wwtListener);
		label.setText("Your full name:");
		// Moves the window 40 right and 30 down and keeps it 420 by 260.
		window.setBounds(240, 90, 420, 260);
		Label status = new Label("status");
		status.setBounds(10, 120, 200, 20);
		status.setText("Saved");
		// The status label's own setters ran while it had no listener, so only its addition to the
		// window is seen.
		window.addChild(status);
		// Rewrites the same file from desktopFigure, which now carries the updates.
		write(desktopFile, desktopFigure);

		// org.lansarix.svg.widgets: a display with a shell holding a label and a button
		org.lansarix.svg.widgets.Display display = new org.lansarix.svg.widgets.Display("display");
		display.setBounds(0, 0, 600, 400);
		Shell shell = new Shell("shell");
		shell.setBounds(40, 40, 360, 220);
		display.add(shell);
		org.lansarix.svg.widgets.Label shellLabel = new org.lansarix.svg.widgets.Label("shellLabel");
		shellLabel.setBounds(20, 40, 160, 20);
		shellLabel.setText("Ready");
		shell.add(shellLabel);
		org.lansarix.svg.widgets.Button shellButton = new org.lansarix.svg.widgets.Button("shellButton");
		shellButton.setBounds(20, 80, 80, 26);
		shellButton.setText("OK");
		shell.add(shellButton);
		// This toolkit's figures come from WidgetFigureFactory rather than from a FigureHandler.
		Shape displayFigure = WidgetFigureFactory.getInstance().createFigure(display);
		write(shellFile, displayFigure);

		Adapter svgListener = new Adapter() {
			@Override
			public void notifyChanged(Notification notification) {
				Control control = (Control) notification.getNotifier();
				WidgetFigureFactory.getInstance().updateFigure(control, notification);
				System.out.println("svg " + control.getId() + " " + notification.getFeature() + ":");
				// The message printed is whatever WebViewUpdaterRegistry returns for this
				// notification.
				System.out.println("  message: " + WebViewUpdaterRegistry.getInstance().update(notification));
			}
		};
		shellLabel.addAdapter(svgListener);
		shell.addAdapter(svgListener);
		shellLabel.setText("Done");
		org.lansarix.svg.widgets.Text shellText = new org.lansarix.svg.widgets.Text("shellText");
		shellText.setBounds(20, 120, 160, 24);
		shellText.setText("typed");
		// shellText had no listener while it was set up, so only its addition to the shell reaches
		// svgListener.
		shell.add(shellText);
		write(shellFile, displayFigure);
	}

	/**
	 * Serializes the whole figure tree to XML in UTF-8 and replaces any earlier content of the
	 * file.
	 */
	private static void write(String file, Shape figure) throws IOException {
		Files.write(Paths.get(file), new SVGDOMWriter(figure).toXml().getBytes(StandardCharsets.UTF_8));
		System.out.println("wrote " + file);
	}
}
