/*
 * Builds the SVG shapes for one context-menu entry from a MenuItem and recolours them when the
 * item's mouse-over state changes. A separator becomes a single grey line. Any other item stacks a
 * background rect, an optional 14px icon, a text label, an arrow image when the item is a menu
 * group, and last a transparent cover rect. The cover carries the mouse script hooks that pass the
 * item id to the page scripts. updateFigure sends mouse-over notifications to updateMouseOver,
 * which sets the highlight.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.ImageShape;
import org.lansarix.svg.Line;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Text;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.svg.util.SVGConstants;
import org.lansarix.wwt.widgets.MenuItem;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class ContextMenuItemFigure extends AbstractFigure {
	/**
	 * Set only for separators; for other items it stays null, while the remaining fields stay null
	 * for separators.
	 */
	protected Line line ;
	protected Rect bgBorder ;
	protected ImageShape imageShape ;
	protected Text text ;
	protected Rect cover ;
	public ContextMenuItemFigure(MenuItem item) {
		super(item);

		if(item.isSeparator()){
			Rectangle bounds = item.getBounds() ;
			// The line sits at y=3 and runs across the item width.
			line = new Line(0, 3, bounds.width, 3) ;
			line.setStrokeWidth(1);
			line.setStrokeOpacity(0.7);
			line.setStrokeColor("#999999");
			line.setStrokeLineCap(SVGConstants.LINE_CAP__ROUND);
			this.add(line);
		}
		else{
			//-----------------------
			// create border rectangle
			//-----------------------
			String itemId = item.getId() ;
			// Child ids are the item id plus a suffix; the image suffix has two underscores and
			// the others one, so anything looking these elements up by id must match exactly.
			String itemBorderId = itemId+"_border" ;
			String itemImageId = itemId+"__image" ;
			String itemTextId = itemId+"_text" ;
			String itemArrowId = itemId+"_arrow" ;
			String coverId = itemId+"_cover" ;
			Rectangle bounds = item.getBounds() ;
			bgBorder = new Rect(0, 0, bounds.width, bounds.height) ;
			bgBorder.setId(itemBorderId);

			// Starts fully transparent; updateMouseOver, called further down, fills it only while
			// the pointer is over the item.
			bgBorder.setStrokeOpacity(0);
			bgBorder.setFillOpacity(0);

			String imageUrl = item.getImageUrl() ;
			// Without an image URL imageShape stays null and is skipped when the children are
			// added.
			if(imageUrl!=null){
				imageShape = new ImageShape() ;
				imageShape.setId(itemImageId);
				imageShape.setX(19);
				imageShape.setY(3);
				imageShape.setWidth(14);
				imageShape.setHeight(14);
				imageShape.setHref(imageUrl);
			}

			// Label starts at x=16+22=38, right of the 14px icon that spans x=19 to 33.
			int textX = 40 - 18 ;
			int textY = 14 ;

			text = new Text(16, 0, textX, textY);
			text.setId(itemTextId);

			text.adapt(Attributes.class).setAttribute("font-size", "12");

			text.setText(item.getText());
			text.adapt(Attributes.class).setAttribute("class", "noselect");

			// transparent rectangle on top that receives the mouse events
			cover = new Rect(0, 0, bounds.width, bounds.height) ;
			cover.setId(coverId);
			cover.setStrokeOpacity(0);
			cover.setFillOpacity(0);

			// Handler arguments are given as script text: event is passed bare, while the item id
			// is wrapped in single quotes to make it a string literal, e.g. item m1 passes 'm1'.
			ScriptDeclaration script = new ScriptDeclaration();
			script.setDeclaration("onmousedown", "onSelectMenuItem", new Object[]{
					"event", "'"+itemId+"'",  "'0'"
			}) ;
			cover.adapt(Scripts.class).addScriptDeclaration(script);

			script = new ScriptDeclaration();
			script.setDeclaration("onmouseover", "onMouseOver", new Object[]{
				"'"+itemId+"'"
			}) ;
			cover.adapt(Scripts.class).addScriptDeclaration(script);

			script = new ScriptDeclaration();
			script.setDeclaration("onmouseout", "onMouseOut", new Object[]{
				"'"+itemId+"'"
			});
			cover.adapt(Scripts.class).addScriptDeclaration(script);

			// Runs after bgBorder and text exist but before anything is added, so the first render
			// already matches the model's mouse-over flag.
			updateMouseOver(item, item.isMouseOver());

			// Add order is paint order, so the cover added last lies above the label and icon and
			// receives the mouse events.
			this.add(bgBorder);
			if(imageShape!=null){
				this.add(imageShape);
			}
			this.add(text);
			if(item.isMenuGroup()){
				// Arrow sits 18px from the right edge, 10x10, only for items that open a submenu.
				ImageShape arrowShape = new ImageShape(
						itemArrowId 
						,"./images/16x16/right_arrow_08.png"
						,bounds.width-18
						,5
						,10 //width
						,10 //height
				) ;
				// For a 150px wide item the arrow is placed at x=132 and spans to 142, leaving 8px
				// before the right edge.
				this.add(arrowShape);
			}
			this.add(cover);
		}
	}

	/**
	 * Off state uses an empty colour and opacity 0, so the background becomes invisible again; the
	 * null checks and the separator guard cover figures built without these shapes.
	 */
	protected void updateMouseOver(MenuItem item, boolean mouseOver){
		if(!item.isSeparator()){
			String color = "";
			double opacity = 0 ;
			String fontColor = "";
			if(mouseOver){
				color = "#477FF6";
				opacity = 1;
				fontColor = "#ffffff" ;
			}

			if(this.bgBorder!=null){
				this.bgBorder.setFillColor(color);
				this.bgBorder.setFillOpacity(opacity);
			}
			if(this.text!=null){
				this.text.setFillColor(fontColor);
			}
		}
	}

	@Override
	public void updateFigure(Notification notification) {
		// Only the mouse-over feature is handled and all other notifications are ignored; the new
		// value is unboxed from Boolean, so a null value would throw.
		MenuItem item = (MenuItem)this.getInput() ;

		Feature feature = notification.getFeature();

		if(EPackage.eINSTANCE.WEB_WIDGET__MOUSE_OVER.equals(feature)){
			if(!item.isSeparator()){
				boolean mouseOver = (Boolean)notification.getNewValue() ;
				updateMouseOver(item, mouseOver) ;
			}
		}
	}
}
