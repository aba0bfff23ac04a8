/*
 * Renders an icon as a dashed selection border, a 48-by-48 image centred at the top and a white
 * caption below it. The border is shown only while the icon is selected. Browser handlers are
 * attached as script declarations: mouse-down and double-click on the image. When the widget has
 * listener 110, a context-menu handler is added to both the image and the caption. updateFigure
 * re-reads selection, image href and text from the widget, while sizes and handlers stay as the
 * constructor built them.
 */
package org.lansarix.wwt.render.widget.incubator;

import org.lansarix.svg.ImageShape;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Text;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.wwt.widgets.Icon;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class IconFigureV0 extends AbstractFigure {
	
	protected Rect border;
	protected ImageShape imageShape;
	protected Text text;
	
	public IconFigureV0(Icon icon) {
		super(icon);
		
		// border
		border = new Rect(0, 0, icon.getWidth(), icon.getHeight());
		// Each child id is the figure id plus a fixed suffix, so the parts can be found
		// individually in the page.
		border.setId(id + "__selection_border");
		
		// border styles
		border.setStrokeWidth(1);
		border.setFillOpacity(0.1);
		border.setFillColor("#dde");
		border.setStrokeColor("#ddd");
		border.setStrokeDasharray("2");
		border.setStrokeOpacity(0.3);
		// Hiding with display none keeps the border in place, so updateFigure can toggle it
		// without re-adding it.
		border.setDisplay(icon.isSelected()? "inline" :"none");
		
		// Image who represents the content of the icon
		imageShape = new ImageShape();
		imageShape.setId(id + "__image");
		// Centres the 48-wide image: an 80-wide icon gives x = (80-48)/2 = 16, and an icon
		// narrower than 48 gives a negative x.
		imageShape.setX((icon.getWidth()-48)/2); imageShape.setY(0); 
		imageShape.setWidth(48); imageShape.setHeight(48);
		imageShape.setHref(icon.getImageHref());
		
		// Select element.
		ScriptDeclaration mouseDownOnIconImage = new ScriptDeclaration();
		// The generated call passes the event, then the figure id and the MOVE constant as quoted
		// string literals.
		mouseDownOnIconImage.setDeclaration(
				"onmousedown", 
				"onSelectElement", 
				new Object[]{"evt", "'" + id + "'", "'" + MOVE + "'"});
		Scripts scripts1 = imageShape.adapt(Scripts.class);
		scripts1.addScriptDeclaration(mouseDownOnIconImage);
		
		// Called when double clicked.
		ScriptDeclaration doubleClick = new ScriptDeclaration();
		doubleClick.setDeclaration(
				"ondblclick", 
				"onDoubleClick", 
				new Object[]{"event", "this", "'" + id + "'", "null"});
		Scripts scripts2 = imageShape.adapt(Scripts.class);
		scripts2.addScriptDeclaration(doubleClick);
		
		// Add the label text.
		text = new Text(icon.getWidth()/2, 48+13, 0, 0);
		text.setId(id + "__text");
		text.setStrokeColor("#fff");
		text.setFillColor("#fff");
		text.setTextAnchor("middle");
		text.setText(icon.getText());
		
		Attributes textAttr = text.adapt(Attributes.class);
		textAttr.setAttribute("class", "noselect icon_text_1");
		
		// The same declaration goes on both the image and the caption, so a right-click on either
		// one raises the menu.
		if (icon.containsListener(110)) { // context menu listener
			// Right button click.
			ScriptDeclaration contextMenu = new ScriptDeclaration();
			contextMenu.setDeclaration(
					"oncontextmenu", 
					"onContextMenu", 
					new Object[]{"event", "'" + id + "'", "null", false });			
			Scripts imageScripts = imageShape.adapt(Scripts.class);
			imageScripts.addScriptDeclaration(contextMenu);
			Scripts textScripts = text.adapt(Scripts.class);
			textScripts.addScriptDeclaration(contextMenu);
		}
		
		// Add all to the figure.
		add(border);
		add(imageShape);
		add(text);
	}

	@Override
	public void updateFigure(Notification notification) {
		// The input must be an Icon, or the cast throws ClassCastException.
		Icon icon = (Icon)getInput();
		border.setDisplay(icon.isSelected()? "inline" :"none");
		imageShape.setHref(icon.getImageHref());
		text.setText(icon.getText());
	}
	
}
