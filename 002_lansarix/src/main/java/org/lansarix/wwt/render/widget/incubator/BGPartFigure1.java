/*
 * Draws one background tile as a faint outlined rect sized to the tile, with mouse-down and
 * double-click scripts. Its fill depends on whether the tile's x and y both fall on multiples of
 * 1000, 0 included. The id, x, y, width and height are inherited from AbstractFigure. updateFigure
 * does nothing, so the look is fixed at construction.
 */
package org.lansarix.wwt.render.widget.incubator;

import org.lansarix.svg.Line;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.Text;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.util.ColorConstants;
import org.lansarix.wwt.widgets.incubator.BGPart0;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class BGPartFigure1 extends AbstractFigure {
	
	protected Rect rect;
	protected Text text;

	public BGPartFigure1(BGPart0 bgPart) {
		super(bgPart);

		adapt(Attributes.class).setAttribute("class", "noselect");

		boolean useRect = true;
		if (useRect) {
			rect = new Rect(0, 0, width, height);
			rect.setId(id + "_rect");
			rect.setStrokeWidth(1);
			rect.setStrokeColor("#e6e6e6");
			rect.setStrokeOpacity(0.1);
			// only tiles whose x and y both lie on the 1000 grid get a light fill
			if ((x != 0 && (x < 1000 || (x % 1000) != 0) && (x > -1000 || (x % 1000) != 0))
					|| (y != 0 && (y < 1000 || (y % 1000) != 0) && (y > -1000 || (y % 1000) != 0))) {
				// For example, x 1500 is off the grid and leaves the rect transparent, while x
				// 2000 with y 0 takes the else branch and gets the grey fill.
				rect.setFillOpacity(0.0);
			} else {
				rect.setFillColor("#d3d3d3");
				rect.setFillOpacity(0.1);
			}
			ScriptDeclaration declaration1 = new ScriptDeclaration();
			// The handler receives evt and the tile id as a quoted string literal.
			declaration1.setDeclaration("onmousedown", "onSelectBackground", new Object[] { "evt", "'" + id + "'" });
			rect.adapt(Scripts.class).addScriptDeclaration(declaration1);

			ScriptDeclaration declaration2 = new ScriptDeclaration();
			declaration2.setDeclaration("ondblclick", "toggleFullScreen", new Object[0]);
			rect.adapt(Scripts.class).addScriptDeclaration(declaration2);
		}

		boolean useText = false;
		if ((x == 0 || (x >= 1000 && (x % 1000) == 0) || (x <= -1000 && (x % 1000) == 0)) && y != 0
				&& (y < 1000 || (y % 1000) != 0) && y <= -1000) {
		}
		if (useText) {
			text = new Text(0, 0, 5, 13);
			// The label is the tile's raw x and y joined by a comma and a space.
			text.setText(bgPart.getX() + ", " + bgPart.getY());
			text.setFillColor(ColorConstants.LIGHT_GREY_LITERAL);
		}

		// The rect is added before the label, so the label paints above it.
		if (useRect) {
			add(rect);
		}
		if (useText) {
			add(text);
		}
	}

	protected void configLine(Line line) {
		line.setStrokeWidth(1);
		line.setStrokeColor("#eee");
	}

	@Override
	public Shape getContentContainerFigure() {
		return this;
	}

	@Override
	public void updateFigure(Notification notification) {
	}

}
