/*
 * Draws a resizable, closable window frame for a Shell widget as SVG children of this figure. The
 * constructor builds three HTML foreign objects (outer frame, inner client panel, buttons box) and
 * three invisible mouse targets on the east edge, south edge and south-east corner, all positioned
 * from the inherited id, width and height. Each target sends the shell id and a direction code to
 * the page script `onSelectElement` on mouse-down. `updateFigure` recomputes the same geometry and
 * HTML from the current size, so each create method and its update counterpart must keep the same
 * formulas.
 */
package org.lansarix.svg.render.widget;

import org.lansarix.svg.Circle;
import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.widgets.Shell;

public class ShellFigure extends AbstractControlFigure {

	/**
	 * Size of the buttons box in pixels; it is placed 2 px in from the right and top edges, so
	 * with width 300 its x is 300 - 54 - 2 = 244.
	 */
	public static int BUTTONS_AREA_WIDTH = 54;
	public static int BUTTONS_AREA_HEIGHT = 20;

	/**
	 * Direction codes sent as the third, quoted argument of `onSelectElement`. This class uses
	 * only EAST, SOUTH, SOUTH_EAST and MOVE, and MOVE (10) is kept apart from the eight compass
	 * values 1 to 8.
	 */
	public static int NORTH = 1;
	public static int EAST = 2;
	public static int SOUTH = 3;
	public static int WEST = 4;
	public static int NORTH_EAST = 5;
	public static int SOUTH_EAST = 6;
	public static int SOUTH_WEST = 7;
	public static int NORTH_WEST = 8;

	public static int MOVE = 10;

	/**
	 * Same object as the constructor argument, kept with its own type so the status can be read
	 * again on each update.
	 */
	protected Shell shell;

	protected ForeignObject outerBorderForeignObject;
	protected ForeignObject innerBorderForeignObject;
	protected ForeignObject buttonsAreaForeignObject;

	/**
	 * Edge strips and corner target, kept in fields so the update methods can move them in place
	 * instead of rebuilding their script declarations.
	 */
	protected Rect eastResizeHandle;
	protected Rect southResizeHandle;
	protected Circle seCorner;

	/**
	 * `super(shell)` must run first because every create method reads the id, width and height
	 * that the superclass sets. The status attribute is written before any child exists, and the
	 * six children are added in a fixed order after all of them are built.
	 */
	public ShellFigure(Shell shell) {
		super(shell);
		this.shell = shell;

		Attributes attributes = adapt(Attributes.class);
		attributes.setAttribute("status", this.shell.getStatus());

		outerBorderForeignObject = createOuterBorderForeignObject();
		innerBorderForeignObject = createInnerBorderForeignObject();
		buttonsAreaForeignObject = createButtonsAreaForeignObject();

		eastResizeHandle = createEastResizeHandle();
		southResizeHandle = createSouthResizeHandle();

		seCorner = createSECorner();

		add(outerBorderForeignObject);
		add(innerBorderForeignObject);
		add(buttonsAreaForeignObject);
		add(eastResizeHandle);
		add(southResizeHandle);
		add(seCorner);
	}

	/**
	 * Covers the whole figure from (0,0). A mouse-down anywhere on it selects the shell in MOVE
	 * mode; the id and code are wrapped in single quotes so the script receives them as string
	 * literals.
	 */
	protected ForeignObject createOuterBorderForeignObject() {
		ForeignObject foreignObject = new ForeignObject();
		foreignObject.setId(id + "_outer_border_foreign_object");
		foreignObject.setX(0);
		foreignObject.setY(0);
		foreignObject.setWidth(width);
		foreignObject.setHeight(height);
		foreignObject.setContent(getOuterBorderHtmlContent());

		ScriptDeclaration scriptDeclaration = new ScriptDeclaration();
		scriptDeclaration.setDeclaration("onmousedown", "onSelectElement", new Object[] {
			"evt", "'" + id + "'", "'" + ShellFigure.MOVE + "'"
		});
		foreignObject.adapt(Scripts.class).addScriptDeclaration(scriptDeclaration);

		return foreignObject;
	}

	/**
	 * Inset 5 px on the left, right and bottom and 25 px from the top, leaving room for the
	 * buttons strip. For a 300 x 200 shell this gives a 290 x 170 panel at (5,25), and 30 = 25 top
	 * + 5 bottom. It also starts a move on mouse-down.
	 */
	protected ForeignObject createInnerBorderForeignObject() {
		ForeignObject foreignObject = new ForeignObject();
		foreignObject.setId(id + "_inner_border_foreign_object");
		foreignObject.setX(5);
		foreignObject.setY(25);
		foreignObject.setWidth(width - 10);
		foreignObject.setHeight(height - 30);
		foreignObject.setContent(getInnerBorderHtmlContent());

		ScriptDeclaration scriptDeclaration = new ScriptDeclaration();
		scriptDeclaration.setDeclaration("onmousedown", "onSelectElement", new Object[] {
			"evt", "'" + id + "'", "'" + ShellFigure.MOVE + "'"
		});
		foreignObject.adapt(Scripts.class).addScriptDeclaration(scriptDeclaration);

		return foreignObject;
	}

	/**
	 * Has no mouse-down declaration, unlike the two borders, so a click on the close button does
	 * not start a move.
	 */
	protected ForeignObject createButtonsAreaForeignObject() {
		ForeignObject foreignObject = new ForeignObject();
		foreignObject.setId(id + "_buttons_area_foreign_object");
		foreignObject.setX(width - BUTTONS_AREA_WIDTH - 2);
		foreignObject.setY(2);
		foreignObject.setWidth(BUTTONS_AREA_WIDTH);
		foreignObject.setHeight(BUTTONS_AREA_HEIGHT);
		foreignObject.setContent(getButtonsAreaHtmlContent());

		return foreignObject;
	}

	/**
	 * A 5 px strip along the right edge that stops 5 px above the bottom, leaving that corner to
	 * the SE target. For 300 x 200 it sits at x = 295 with height 195.
	 */
	protected Rect createEastResizeHandle() {
		Rect rect = new Rect(width - 5, 0, 5, height - 5);
		rect.setId(id + "_resize_handle_east");
		// Zero fill opacity hides the strip while its fill area can still receive the mouse events
		// below.
		rect.setFillOpacity(0.0d);

		ScriptDeclaration scriptDeclaration = new ScriptDeclaration();
		scriptDeclaration.setDeclaration("onmousedown", "onSelectElement", new Object[] {
			"evt", "'" + id + "'", "'" + ShellFigure.EAST + "'"
		});
		rect.adapt(Scripts.class).addScriptDeclaration(scriptDeclaration);

		// The hover and out handlers switch the cursor to a horizontal-resize shape and back to
		// the default.
		scriptDeclaration = new ScriptDeclaration();
		scriptDeclaration.setDeclaration("onmouseover", "changeCursor", new Object[] {
			"this", "'ew-resize'"
		});
		rect.adapt(Scripts.class).addScriptDeclaration(scriptDeclaration);

		scriptDeclaration = new ScriptDeclaration();
		scriptDeclaration.setDeclaration("onmouseout", "changeCursor", new Object[] {
			"this", "'default'"
		});
		rect.adapt(Scripts.class).addScriptDeclaration(scriptDeclaration);

		return rect;
	}

	/**
	 * Mirror of the east strip: 5 px high along the bottom and 5 px short of the right edge, so
	 * for 300 x 200 it sits at y = 195 with width 295.
	 */
	protected Rect createSouthResizeHandle() {
		Rect rect = new Rect(0, height - 5, width - 5, 5);
		rect.setId(id + "_resize_handle_south");
		rect.setFillOpacity(0.0d);

		ScriptDeclaration scriptDeclaration = new ScriptDeclaration();
		scriptDeclaration.setDeclaration("onmousedown", "onSelectElement", new Object[] {
			"evt", "'" + id + "'", "'" + ShellFigure.SOUTH + "'"
		});
		rect.adapt(Scripts.class).addScriptDeclaration(scriptDeclaration);

		scriptDeclaration = new ScriptDeclaration();
		scriptDeclaration.setDeclaration("onmouseover", "changeCursor", new Object[] {
			"this", "'ns-resize'"
		});
		rect.adapt(Scripts.class).addScriptDeclaration(scriptDeclaration);

		scriptDeclaration = new ScriptDeclaration();
		scriptDeclaration.setDeclaration("onmouseout", "changeCursor", new Object[] {
			"this", "'default'"
		});
		rect.adapt(Scripts.class).addScriptDeclaration(scriptDeclaration);

		return rect;
	}

	/**
	 * Circle of radius 10 centred 3 px inside the bottom-right corner, (297,197) for 300 x 200. It
	 * overlaps the ends of both strips and reports SOUTH_EAST with a diagonal cursor.
	 */
	protected Circle createSECorner() {
		Circle circle = new Circle(width - 3, height - 3, 10);
		circle.setId(id + "_corner_se");
		circle.setFillOpacity(0.0d);

		ScriptDeclaration scriptDeclaration = new ScriptDeclaration();
		scriptDeclaration.setDeclaration("onmousedown", "onSelectElement", new Object[] {
				"evt", "'" + id + "'", "'" + ShellFigure.SOUTH_EAST + "'"
		});
		circle.adapt(Scripts.class).addScriptDeclaration(scriptDeclaration);

		scriptDeclaration = new ScriptDeclaration();
		scriptDeclaration.setDeclaration("onmouseover", "changeCursor", new Object[] {
				"this", "'nwse-resize'"
		});
		circle.adapt(Scripts.class).addScriptDeclaration(scriptDeclaration);

		scriptDeclaration = new ScriptDeclaration();
		scriptDeclaration.setDeclaration("onmouseout", "changeCursor", new Object[] {
				"this", "'default'"
		});
		circle.adapt(Scripts.class).addScriptDeclaration(scriptDeclaration);

		return circle;
	}

	/**
	 * Builds a table filling the whole figure. Its 1 px cell spacing lets the darker table colour
	 * show around the single lighter cell as a thin frame.
	 */
	protected String getOuterBorderHtmlContent() {
		String tableId = getId() + "_outer_border_table";

		String content = "";

		content += "<div xmlns=\"http://www.w3.org/1999/xhtml\">";

		content += "	<table id='" + tableId +"' width=\"" + width + "\" height=\"" + height + "\" "
				+ "border=\"0\" cellpadding=\"0\" cellspacing=\"1\" bgcolor=\"#467B91\">";
		content += "		<tr>";
		content += "			<td bgcolor=\"#5CA1BE\">";
		content += "			</td>";
		content += "		</tr>";
		content += "	</table>";

		content += "</div>";

		return content;
	}

	/**
	 * Table dimensions must match the inner foreign object, width - 10 by height - 30, or the HTML
	 * and its container drift apart.
	 */
	protected String getInnerBorderHtmlContent() {
		String tableId = getId() + "_inner_border_table";

		String content = "";

		content += "<div xmlns=\"http://www.w3.org/1999/xhtml\">";

		content += "	<table id='" + tableId +"' width=\"" + (width - 10) + "\" height=\"" + (height - 30) + "\" "
				+ "border=\"0\" cellpadding=\"0\" cellspacing=\"1\" bgcolor=\"#467B91\">";
		content += "		<tr>";
		content += "			<td bgcolor=\"#EFEFEF\">";
		content += "			</td>";
		content += "		</tr>";
		content += "	</table>";

		content += "</div>";

		return content;
	}

	/**
	 * Holds a single image button whose click calls `closeShell` with this figure's id.
	 */
	protected String getButtonsAreaHtmlContent() {
		String divId = getId() + "_buttons_area_div";

		String content = "";

		content += "<div xmlns=\"http://www.w3.org/1999/xhtml\">";

		content += "		<div id='" + divId + "' align=\"right\">";

		content += "			<input type=\"image\" src=\"./images/16x16/close7_16x16.png\" alt=\"min\"" +
				" " + "width=\"16\" height=\"16\" onclick=\"closeShell('" + getId() + "')\" />";

		content += "		</div>";

		content += "</div>";

		return content;
	}

	/**
	 * Returns the figure itself, so content placed in the shell nests directly under it.
	 */
	public Shape getContainer() {
		return this;
	}

	/**
	 * Refreshes the status attribute, then repositions and regenerates each child from the current
	 * width and height, in the same order the constructor built them.
	 */
	public void updateFigure() {
		Attributes attributes = adapt(Attributes.class);
		attributes.setAttribute("status", shell.getStatus());

		updateOuterBorderForeignObject();
		updateInnerBorderForeignObject();
		updateButtonsAreaForeignObject();

		updateEastResizeHandle();
		updateSouthResizeHandle();
		updateSECorner();
	}

	/**
	 * The HTML is regenerated because the table dimensions are baked into the markup string.
	 */
	protected void updateOuterBorderForeignObject() {
		outerBorderForeignObject.setX(0);
		outerBorderForeignObject.setY(0);
		outerBorderForeignObject.setWidth(width);
		outerBorderForeignObject.setHeight(height);
		outerBorderForeignObject.setContent(getOuterBorderHtmlContent());
	}

	/**
	 * Offsets 5/25 and insets 10/30 must stay equal to those in `createInnerBorderForeignObject`.
	 */
	protected void updateInnerBorderForeignObject() {
		innerBorderForeignObject.setX(5);
		innerBorderForeignObject.setY(25);
		innerBorderForeignObject.setWidth(width - 10);
		innerBorderForeignObject.setHeight(height - 30);
		innerBorderForeignObject.setContent(getInnerBorderHtmlContent());
	}

	protected void updateButtonsAreaForeignObject() {
		buttonsAreaForeignObject.setX(width - BUTTONS_AREA_WIDTH - 2);
		buttonsAreaForeignObject.setY(2);
		buttonsAreaForeignObject.setWidth(BUTTONS_AREA_WIDTH);
		buttonsAreaForeignObject.setHeight(BUTTONS_AREA_HEIGHT);
		buttonsAreaForeignObject.setContent(getButtonsAreaHtmlContent());
	}

	/**
	 * Only the size-dependent coordinates change here; the strip's y stays 0 and its width stays 5
	 * from construction.
	 */
	protected void updateEastResizeHandle() {
		eastResizeHandle.setX(width - 5);
		eastResizeHandle.setHeight(height - 5);
	}

	protected void updateSouthResizeHandle() {
		southResizeHandle.setY(height - 5);
		southResizeHandle.setWidth(width - 5);
	}

	/**
	 * The radius stays 10; only the centre follows the bottom-right corner.
	 */
	protected void updateSECorner() {
		seCorner.setCenterX(width - 3);
		seCorner.setCenterY(height - 3);
	}
}
