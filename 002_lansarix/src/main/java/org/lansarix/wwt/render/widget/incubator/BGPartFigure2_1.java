/*
 * Draws a BGTile2 tile as short, thick, half-opaque blue segments near the corners of its top and
 * right edges, plus a grid label. Each segment is 50 long and starts 5 px in from the corner
 * horizontally or 6 px vertically. updateFigure does nothing, so the look is fixed at
 * construction.
 */
package org.lansarix.wwt.render.widget.incubator;

import org.lansarix.svg.Line;
import org.lansarix.svg.Shape;
import org.lansarix.svg.Text;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.util.ColorConstants;
import org.lansarix.wwt.widgets.incubator.BGTile2;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class BGPartFigure2_1 extends AbstractFigure {

	protected Line line1;
	protected Line line2;
	protected Line line3;
	protected Line line4;
	protected Line line1a;
	protected Line line1b;
	protected Line line2a;
	protected Line line2b;
	protected Line line3a;
	protected Line line3b;
	protected Line line4a;
	protected Line line4b;
	protected Text text;
	
	/**
	 * Only the constructor reads this flag; it decides whether the segment lines are built and
	 * added.
	 */
	protected boolean useLine = true;

	public BGPartFigure2_1(BGTile2 bgPart) {
		super(bgPart);
		adapt(Attributes.class).setAttribute("class", "noselect");
		if (useLine) {
			int diff_h = 5;
			int diff_v = 6;
			int strokeWidth = 3;
			int part_length = 50;
			double strokeOpacity = 0.5;
			String strokeColor = "#62C5EA";

			line3 = new Line(width - diff_h, height, 0 + diff_h, height);
			line3.setStrokeWidth(strokeWidth);
			line3.setStrokeOpacity(strokeOpacity);
			line3.setStrokeColor(strokeColor);

			line4 = new Line(0, height - diff_v, 0, 0 + diff_v);
			line4.setStrokeWidth(strokeWidth);
			line4.setStrokeOpacity(strokeOpacity);
			line4.setStrokeColor(strokeColor);

			// line1a covers x 5 to 55 on the top edge. line1b mirrors it at the right, so a
			// 1000-wide tile gives 945 to 995.
			line1a = new Line(diff_h, 0 + 0, 0 + diff_h + part_length, 0 + 0);
			line1a.setStrokeWidth(strokeWidth);
			line1a.setStrokeOpacity(strokeOpacity);
			line1a.setStrokeColor(strokeColor);
			
			line1b = new Line(width - diff_h - part_length, 0 + 0, width - diff_h, 0 + 0);
			line1b.setStrokeWidth(strokeWidth);
			line1b.setStrokeOpacity(strokeOpacity);
			line1b.setStrokeColor(strokeColor);

			// line2a covers y 6 to 56 on the right edge. line2b ends 6 above the bottom, so a
			// 500-high tile gives 444 to 494.
			line2a = new Line(0 + width, 0 + diff_v, 0 + width, 0 + diff_v + part_length);
			line2a.setStrokeWidth(strokeWidth);
			line2a.setStrokeOpacity(strokeOpacity);
			line2a.setStrokeColor(strokeColor);

			line2b = new Line(0 + width, 0 + height - diff_v - part_length, 0 + width, height - diff_v);
			line2b.setStrokeWidth(strokeWidth);
			line2b.setStrokeOpacity(strokeOpacity);
			line2b.setStrokeColor(strokeColor);
		}
		text = new Text(0, 0, 5, 13);
		text.setFillColor(ColorConstants.LIGHT_GREY_LITERAL);
		text.adapt(Attributes.class).setAttribute("font-size", "10");
		// The x is divided by 1000 and the y is negated then divided by 1000, so tiles with
		// negative y show positive row numbers; the display level comes last.
		String value = "[ " + (bgPart.getX() / 1000) + "," + (-1 * bgPart.getY() / 1000) + "," + bgPart.getDisplay().getLevel() + " ]";
		text.setText(value);
		// The label is added after the segments, so it paints above them.
		if (useLine) {
			add(line1a);
			add(line1b);
			add(line2a);
			add(line2b);
		}
		add(text);

	}

	@Override
	public Shape getContentContainerFigure() {
		return this;
	}

	@Override
	public void updateFigure(Notification notification) {
	}
}
