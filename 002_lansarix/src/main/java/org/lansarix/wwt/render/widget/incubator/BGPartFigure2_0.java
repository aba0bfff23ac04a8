/*
 * Draws a BGTile2 background tile and labels it with its grid position and display level. With the
 * flags as set, the drawing is four faint border segments that stop short of the corners plus a
 * line0 built from the tile's z line. The other flags switch to a closed outline path or a rect
 * that carry mouse and context-menu scripts. updateFigure re-reads the z line on every
 * notification. When the rect is used, it also applies filter id and activation changes.
 */
package org.lansarix.wwt.render.widget.incubator;

import org.lansarix.svg.Line;
import org.lansarix.svg.Path;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.Text;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.graphics.PointPair;
import org.lansarix.svg.proxy.FilterProxy;
import org.lansarix.svg.util.ColorConstants;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.incubator.BGTile2;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class BGPartFigure2_0 extends AbstractFigure {

	protected Line line0;
	protected Line line1;
	protected Line line2;
	protected Line line3;
	protected Line line4;
	protected Path path;
	protected Rect rect;
	protected Text text;
	
	/**
	 * The constructor and updateFigure both read these flags, so they must match what was built; a
	 * flag turned on later would make updateFigure reach a null shape.
	 */
	protected boolean useLine = true;
	protected boolean usePath = false;
	protected boolean useRect = false;

	public BGPartFigure2_0(BGTile2 bgPart) {
		super(bgPart);
		adapt(Attributes.class).setAttribute("class", "noselect");
		PointPair zLine = bgPart.getZLine();
		
		int diff_h = 50;
		int diff_v = 25;
		int strokeWidth = 1;
		double strokeOpacity = 0.15;
		String strokeColor = "#dad9d9";

		if (useLine) {
			if (zLine != null) {
				// A null z line still yields a zero-length line at the origin, so line0 always
				// exists for updateFigure to move.
				line0 = new Line(zLine.x1, zLine.y1, zLine.x2, zLine.y2);
			} else {
				line0 = new Line(0, 0, 0, 0);
			}
			line0.setId(id + "_zline");
			line0.setStrokeWidth(strokeWidth);
			line0.setStrokeOpacity(strokeOpacity);
			line0.setStrokeColor(strokeColor);

			// The top segment runs from x 50 to width minus 50; a 1000-wide tile gives 50 to 950,
			// leaving a 50 px gap at each corner.
			line1 = new Line(diff_h, 0 + 0, width - diff_h, 0 + 0);
			line1.setStrokeWidth(strokeWidth);
			line1.setStrokeOpacity(strokeOpacity);
			line1.setStrokeColor(strokeColor);

			// The right edge runs from y 25 to height minus 25. Together with the bottom (right to
			// left) and left (bottom to top) segments, the four trace the border clockwise.
			line2 = new Line(0 + width, 0 + diff_v, 0 + width, height - diff_v);
			line2.setStrokeWidth(strokeWidth);
			line2.setStrokeOpacity(strokeOpacity);
			line2.setStrokeColor(strokeColor);

			line3 = new Line(width - diff_h, height, 0 + diff_h, height);
			line3.setStrokeWidth(strokeWidth);
			line3.setStrokeOpacity(strokeOpacity);
			line3.setStrokeColor(strokeColor);

			line4 = new Line(0, height - diff_v, 0, 0 + diff_v);
			line4.setStrokeWidth(strokeWidth);
			line4.setStrokeOpacity(strokeOpacity);
			line4.setStrokeColor(strokeColor);
		}
		
		if (usePath) {
			// The path closes the tile outline; width 1000 and height 500 give "M0 0 L1000 0 L1000
			// 500 L0 500 L0 0".
			String d = "M" + 0 + " " + 0 + " " + "L" + width + " " + 0 + " " + "L" + width + " " + height + " " + "L" + 0 + " " + height + " " + "L" + 0 + " " + 0;
			path = new Path(d);
			path.setId(id + "_borderPath");
			path.setStrokeWidth(1);
			path.setStrokeOpacity(0.15);
			path.setStrokeColor("#dad9d9");
			// The zero fill opacity keeps the tile interior transparent while the path still
			// carries the scripts.
			path.setFillOpacity(0.0);
			ScriptDeclaration declaration1 = new ScriptDeclaration();
			declaration1.setDeclaration("onmousedown", "onSelectBackground", new Object[] { "evt", "'" + id + "'" });
			path.adapt(Scripts.class).addScriptDeclaration(declaration1);

			ScriptDeclaration declaration2 = new ScriptDeclaration();
			declaration2.setDeclaration("ondblclick", "toggleFullScreen", new Object[0]);
			path.adapt(Scripts.class).addScriptDeclaration(declaration2);

			ScriptDeclaration declaration3 = new ScriptDeclaration();
			// The third argument is a Java false passed as an Object, unlike the quoted id.
			declaration3.setDeclaration("oncontextmenu", "onContextMenu", new Object[] { "event", "'" + id + "'", false });
			path.adapt(Scripts.class).addScriptDeclaration(declaration3);
		}

		if (useRect) {
			rect = new Rect(0, 0, width, height);
			rect.setId(id + "_rect");
			rect.setFillOpacity(0d);
			rect.setStrokeOpacity(0.16);
			rect.setStrokeWidth(1);
			rect.setStrokeColor("#d9d9d9");
			// A filter is attached only when the tile has a filter id.
			if (bgPart.getFilterId() != null) {
				rect.setFilter(new FilterProxy(bgPart.getFilterId()));
			}
			ScriptDeclaration declaration1 = new ScriptDeclaration();
			declaration1.setDeclaration("onmousedown", "onSelectBackground", new Object[] { "evt", "'" + id + "'" });
			rect.adapt(Scripts.class).addScriptDeclaration(declaration1);

			ScriptDeclaration declaration2 = new ScriptDeclaration();
			declaration2.setDeclaration("ondblclick", "toggleFullScreen", new Object[0]);
			rect.adapt(Scripts.class).addScriptDeclaration(declaration2);

			ScriptDeclaration declaration3 = new ScriptDeclaration();
			declaration3.setDeclaration("oncontextmenu", "onContextMenu", new Object[] { "event", "'" + id + "'", false });
			rect.adapt(Scripts.class).addScriptDeclaration(declaration3);
		}

		// The label takes a 10-point size and the light grey fill.
		text = new Text(0, 0, -18, 4);
		text.setFillColor(ColorConstants.LIGHT_GREY_LITERAL);
		text.adapt(Attributes.class).setAttribute("font-size", "10");
		// x is divided by 1000 and y is negated before dividing, so a tile at y -2000 shows 2 as
		// its second number, followed by the display's level.
		String value = "[ " + (bgPart.getX() / 1000) + "," + (-1 * bgPart.getY() / 1000) + "," + bgPart.getDisplay().getLevel() + " ]";
		text.setText(value);

		// Add order is paint order: lines, then path or rect, then the label last so it stays on
		// top.
		if (useLine) {
			add(line0);
			add(line1);
			add(line2);
			add(line3);
			add(line4);
		}
		if (usePath) {
			add(path);
		}
		if (useRect) {
			add(rect);
		}
		add(text);

	}

	@Override
	public Shape getContentContainerFigure() {
		return this;
	}

	@Override
	public void updateFigure(Notification notification) {
		// The z line is copied on every notification whatever the feature; a null z line keeps the
		// previous coordinates.
		BGTile2 input = (BGTile2)getInput();
		
		Object feature = notification.getFeature();

		if (useLine) {
			PointPair zLine = input.getZLine();
			if (zLine != null) {
				line0.setX1(zLine.x1);
				line0.setY1(zLine.y1);
				line0.setX2(zLine.x2);
				line0.setY2(zLine.y2);
			}
		}
		if (useRect) {
			// A non-null filter id replaces the filter with a new proxy, and a null one clears it.
			if (EPackage.eINSTANCE.WEB_WIDGET__FILTER_ID.equals(feature)) {
				if (input.getFilterId() != null) {
					rect.setFilter(new FilterProxy(input.getFilterId()));
				} else {
					rect.setFilter(null);
				}
			} else if (EPackage.eINSTANCE.WEB_WIDGET__ACTIVATED.equals(feature)) {
				if (input.isActivated()) {
					rect.setStrokeWidth(1);
					rect.setStrokeColor("#d9d9d9");
				} else {
					rect.setStrokeWidth(1);
					rect.setStrokeColor("#d9d9d9");
				}
			}
		}
		
	}
}
