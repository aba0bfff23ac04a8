/*
 * Places one instance of the shared tile definition referenced as __bg_tile1__, sized to the tile
 * reference, and labels it with its grid coordinates. Only the label's fill opacity follows model
 * changes, both on the figure and through a generated page script.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Shape;
import org.lansarix.svg.Text;
import org.lansarix.svg.Use;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.util.ColorConstants;
import org.lansarix.wwt.widgets.BGTile1Ref;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class BGTile1RefFigure extends AbstractFigure implements FigureNotificationHandler {

	protected Use use;
	protected Text text;

	public BGTile1RefFigure(BGTile1Ref tileRef) {
		super(tileRef);
		
		Attributes attrs = this.adapt(Attributes.class);
		attrs.setAttribute("class", "noselect");
		
		String id = tileRef.getId();
		String id_use = id + "__use";
		String id_text = id + "__text";

		double textOpacity = tileRef.getGridTextOpacity();

		// use
		this.use = new Use();
		this.use.setId(id_use);
		this.use.setWidth(tileRef.getWidth());
		this.use.setHeight(tileRef.getHeight());
		this.use.setHref("#__bg_tile1__");
		
		// text
		int x = tileRef.getX() / 1000;
		int y = -1 * tileRef.getY() / 1000;
		int z = tileRef.getDisplay().getLevel();
		// shift the label left to make room for minus signs
		int count = 0;
		// Each negative coordinate moves the label 2 units further left.
		if(x < 0) {
			count += 2;
		}
		if(y < 0) {
			count += 2;
		}
		if(z < 0) {
			count += 2;
		}
		String textValue = "[ "+x+","+y+","+z+" ]";
		// With x=-1, y=-2 and level 0, count is 4, so the third argument is -24 and the label
		// reads [ -1,-2,0 ].
		this.text = new Text(0, 0, -20 - count, 4);
		this.text.setId(id_text);
		this.text.setFillColor(ColorConstants.LIGHT_GREY_LITERAL);
		this.text.setFillOpacity(textOpacity);
		Attributes attrs2 = this.text.adapt(Attributes.class);
		attrs2.setAttribute("font-size", "11");
		this.text.setText(textValue);
		
		this.add(this.use);
		this.add(this.text);
	}
	
	public Shape getContentContainerFigure() {
		return this;
	}

	public void updateFigure(Notification notification) {
		Object feature = notification.getFeature();
		// Other features are ignored, and the value is reread from the model.
		if(EPackage.eINSTANCE.BGTILE1__GRID_TEXT_OPACITY.equals(feature)) {
			double opacity = ((BGTile1Ref)this.getInput()).getGridTextOpacity();
			this.text.setFillOpacity(opacity);
		}
	}
	
	public String getNotificationScript(Notification notification) {
		String ret = null;
		Feature feature = notification.getFeature();
		if(EPackage.eINSTANCE.BGTILE1__GRID_TEXT_OPACITY.equals(feature)) {
			BGTile1Ref input = (BGTile1Ref)this.getInput();
			String id = input.getId();
			double textOpacity = input.getGridTextOpacity();

			// The element id must match id_text from the constructor; if that element is absent
			// from the page, the script does nothing.
			ret = "";
			ret += "  let _elem = document.getElementById('"+id+"__text');";
			ret += "  if(_elem) { _elem.setAttributeNS(null, \"fill-opacity\", "+textOpacity+"); }";
		}
		
		return ret;
	}
	
}
