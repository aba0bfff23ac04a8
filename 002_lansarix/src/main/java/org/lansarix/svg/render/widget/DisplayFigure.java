/*
 * Builds the root SVG canvas for a display at the display's size, with a default font, a
 * light-blue grid painted by a full-size background rect, and mouse-move and mouse-up script
 * handlers on the root element. getContainer reports the SVG itself, not the background rect, as
 * the container.
 */
package org.lansarix.svg.render.widget;

import org.lansarix.svg.Definitions;
import org.lansarix.svg.Line;
import org.lansarix.svg.Pattern;
import org.lansarix.svg.Rect;
import org.lansarix.svg.SVG;
import org.lansarix.svg.Shape;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.util.ColorConstants;
import org.lansarix.svg.util.FontConstants;
import org.lansarix.svg.util.SVGConstants;
import org.lansarix.svg.widgets.DiagramContainer;
import org.lansarix.svg.widgets.Display;

/**
 * The Class DisplayFigure.
 */
public class DisplayFigure extends SVG implements
		DiagramContainer {

	/** The display. */
	protected Display display;

	/** The rect. */
	protected Rect rect;

	/**
	 * Instantiates a new display figure.
	 * 
	 * @param display
	 *            the display
	 */
	public DisplayFigure(Display display) {
		super(display.getWidth(), display.getHeight());

		setFontFamily(FontConstants.SEGOE_UI);
		setFontSize(10);

		Definitions defs = new Definitions();
		// The tile is 100 by 100; with userSpaceOnUse its size is in user coordinates, so the grid
		// spacing stays at 100 units whatever the rect's size.
		Pattern pattern = new Pattern(0, 0, 100, 100);
		pattern.setId("GridPattern");
		pattern.setPatternUnits(SVGConstants.PATTERN_USER_SPACE_ON_USE);
		{
			// Each tile draws only its top and left edges; repeated tiles join these into a grid
			// with lines every 100 units.
			Line line = new Line(0, 0, 100, 0);
			line.setStrokeColor(ColorConstants.LIGHT_BLUE_LITERAL);
			line.setStrokeWidth(1);
			pattern.add(line);
		}
		{
			Line line = new Line(0, 0, 0, 100);
			line.setStrokeColor(ColorConstants.LIGHT_BLUE_LITERAL);
			line.setStrokeWidth(1);
			pattern.add(line);
		}
		defs.add(pattern);
		add(defs);

		// width and height here were set by the super constructor from the display.
		rect = new Rect(0, 0, width, height);
		rect.setPattern(pattern);
		add(rect);

		// Mouse moves call drag(evt) and mouse release calls deselect() with no arguments.
		ScriptDeclaration declaration = new ScriptDeclaration();
		declaration.setDeclaration("onmousemove", "drag", new Object[] { "evt" });
		Scripts scripts = adapt(Scripts.class);
		scripts.addScriptDeclaration(declaration);

		declaration = new ScriptDeclaration();
		declaration.setDeclaration("onmouseup", "deselect", new Object[] {});
		scripts = adapt(Scripts.class);
		scripts.addScriptDeclaration(declaration);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.lansarix.svg.widgets.DiagramContainer#getContainer()
	 */
	@Override
	public Shape getContainer() {
		return this;
	}
}
