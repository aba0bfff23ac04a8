/*
 * Draws a BGTile2 tile as four faint border segments stopping short of the corners and a small
 * cross at the tile centre. It also draws a rounded, tinted box at the origin behind a label of
 * grid position and display level. The stroke settings live in fields that the constructor reads
 * while building each line. updateFigure does nothing, so the look is fixed at construction.
 */
package org.lansarix.wwt.render.widget.incubator;

import org.lansarix.svg.Line;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.Text;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.util.ColorConstants;
import org.lansarix.svg.util.SVGConstants;
import org.lansarix.wwt.widgets.incubator.BGTile2;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class BGPartFigure2_backup extends AbstractFigure {

	protected Line line1;
	protected Line line2;
	protected Line line3;
	protected Line line4;
	protected Line lineCenter_h;
	protected Line lineCenter_v;
	protected Rect textBorder;
	protected Text text;

	/**
	 * Gaps left at each corner: 50 px along the horizontal edges, 25 px along the vertical ones.
	 */
	protected int diff_h = 50;
	protected int diff_v = 25;

	protected int strokeWidth = 1;
	protected double strokeOpacity = 0.15;
	protected String strokeColor = "#dad9d9";
	/**
	 * Round caps soften the segment ends.
	 */
	protected String strokeLineCap = SVGConstants.LINE_CAP__ROUND;

	public BGPartFigure2_backup(BGTile2 bgPart) {
		super(bgPart);
		adapt(Attributes.class).setAttribute("class", "noselect");
		// The top segment runs from 50 to width minus 50; for a 1000-wide tile that is 50 to 950.
		line1 = new Line(diff_h, 0 + 0, width - diff_h, 0 + 0);
		line1.setStrokeWidth(strokeWidth);
		line1.setStrokeOpacity(strokeOpacity);
		line1.setStrokeColor(strokeColor);
		line1.setStrokeLineCap(strokeLineCap);

		line2 = new Line(0 + width, 0 + diff_v, 0 + width, height - diff_v);
		line2.setStrokeWidth(strokeWidth);
		line2.setStrokeOpacity(strokeOpacity);
		line2.setStrokeColor(strokeColor);
		line2.setStrokeLineCap(strokeLineCap);

		line3 = new Line(width - diff_h, height, 0 + diff_h, height);
		line3.setStrokeWidth(strokeWidth);
		line3.setStrokeOpacity(strokeOpacity);
		line3.setStrokeColor(strokeColor);
		line3.setStrokeLineCap(strokeLineCap);

		line4 = new Line(0, height - diff_v, 0, 0 + diff_v);
		line4.setStrokeWidth(strokeWidth);
		line4.setStrokeOpacity(strokeOpacity);
		line4.setStrokeColor(strokeColor);
		line4.setStrokeLineCap(strokeLineCap);

		// The cross has two 10 px arms through the centre; a 1000 by 500 tile gives a horizontal
		// arm from x 495 to 505 at y 250.
		lineCenter_h = new Line(width / 2 - 5, height / 2, width / 2 + 5, height / 2);
		lineCenter_h.setStrokeWidth(2);
		lineCenter_h.setStrokeOpacity(0.3);
		lineCenter_h.setStrokeColor(strokeColor);
		lineCenter_h.setStrokeLineCap(strokeLineCap);

		lineCenter_v = new Line(width / 2, height / 2 - 5, width / 2, height / 2 + 5);
		lineCenter_v.setStrokeWidth(2);
		lineCenter_v.setStrokeOpacity(0.3);
		lineCenter_v.setStrokeColor(strokeColor);
		lineCenter_v.setStrokeLineCap(strokeLineCap);

		// The box spans x -25 to 25 and y -9 to 10 around the tile origin, with corners rounded by
		// 3.
		textBorder = new Rect(-25, -9, 50, 19);
		textBorder.setStrokeWidth(1);
		textBorder.setStrokeColor("#62C5EA");
		textBorder.setStrokeOpacity(0.15);
		textBorder.setFillColor("#6EAEB2");
		textBorder.setFillOpacity(0.15);
		textBorder.setRx(3);
		textBorder.setRy(3);

		text = new Text(0, 0, -14, 4);
		text.setFillColor(ColorConstants.LIGHT_GREY_LITERAL);
		text.adapt(Attributes.class).setAttribute("font-size", "11");
		// The label has no brackets; x 3000 and y -2000 give 3 and 2 (in that order) before the
		// level.
		String value = (bgPart.getX() / 1000) + "," + (-1 * bgPart.getY() / 1000) + "," + bgPart.getDisplay().getLevel();
		text.setText(value);

		add(line1);
		add(line2);
		add(line3);
		add(line4);
		add(lineCenter_h);
		add(lineCenter_v);
		// The box is added before the text, so the label paints on top of it.
		add(textBorder);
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
