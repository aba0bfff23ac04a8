/*
 * Renders a DockItem as an icon with an optional selection outline and an optional HTML label
 * below it. The constructor builds the outline when the item has a selection border, then the
 * centred image with mouse script hooks chosen by hasStyle(256), then a foreignObject holding an
 * XHTML div when text is visible. updateFigure re-applies the same geometry and content from the
 * item. getHtmlContent builds the label markup and runs the label text and span style through
 * escapeXml.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.ImageShape;
import org.lansarix.svg.Rect;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.extensions.Style;
import org.lansarix.wwt.widgets.DockItem;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class DockItemFigure extends AbstractFigure {
	protected Rect border ;
	protected ImageShape imageShape ;
	protected ForeignObject foreignObject ;
	
	public DockItemFigure(DockItem item) {
		super(item);

		String widgetId = item.getId() ;
		String imageId = widgetId+"__image" ;
		
		// Decides which of the two image handler sets is installed below.
		boolean pushSelection = item.hasStyle(256) ;
		
		if(item.hasSelectionBorder()){
			// The outline reaches 3px past the left and right edges and 2px past the top and
			// bottom: a 48x60 item gets a rect at (-3,-2) sized 54x64.
			border = new Rect(-3, -2, item.getWidth()+6, item.getHeight()+4) ;
			border.setId(widgetId+"__selection_border");
			border.setStrokeWidth(3);
			border.setStrokeColor("#0063E1");
			border.setStrokeOpacity(0.8);
			border.setFillOpacity(0);
			// Selection only toggles display between inline and none, so the outline stays in the
			// tree when deselected.
			border.setDisplay(item.isSelected()?"inline":"none");
			border.setRx(3);
			border.setRy(3);
			this.add(border);
		}
		
		imageShape = new ImageShape() ;
		imageShape.setId(imageId);
		// Centred horizontally: a figure 64 wide with a 32px image gives x=16; y stays 0, so the
		// image sits at the top.
		imageShape.setX((getWidth()-item.getImageWidth())/2);
		imageShape.setY(0);
		imageShape.setWidth(item.getImageWidth());
		imageShape.setHeight(item.getImageHeight());
		imageShape.setHref(item.getImageURL());
		
		imageShape.adapt(Style.class).setProperty("cursor", "pointer");

		// With pushSelection, mouse down, out and up each call a different handler with the quoted
		// widget id; otherwise a single mouse-down handler also passes the inherited MOVE value.
		if(pushSelection){
			ScriptDeclaration script = new ScriptDeclaration();
			script.setDeclaration("onmousedown", "figureScriptOnMouseDown", new Object[]{
					"'"+widgetId+"'"
			}) ;

			ScriptDeclaration script1 = new ScriptDeclaration();
			script1.setDeclaration("onmouseout", "onMouseOut", new Object[]{
					"'"+widgetId+"'"
			}) ;
			
			ScriptDeclaration script2 = new ScriptDeclaration();
			script2.setDeclaration("onmouseup", "onSelectElement", new Object[]{
					"event"
					,"'"+widgetId+"'" 
					,"'0'"
			}) ;
			
			imageShape.adapt(Scripts.class).addScriptDeclaration(script);
			imageShape.adapt(Scripts.class).addScriptDeclaration(script1);
			imageShape.adapt(Scripts.class).addScriptDeclaration(script2);
		}
		else{
			ScriptDeclaration script = new ScriptDeclaration();
			script.setDeclaration("onmousedown", "onSelectElement", new Object[]{
					"evt"
					,"'"+widgetId+"'" 
					,"'"+MOVE+"'"
			}) ;
			imageShape.adapt(Scripts.class).addScriptDeclaration(script);
		}
		
		this.add(imageShape);
		
		// When listener 110 is present a context-menu hook is added; its last argument is a
		// Boolean false rather than quoted text.
		if(item.containsListener(110)){
			ScriptDeclaration script = new ScriptDeclaration();
			script.setDeclaration("oncontextmenu", "onContextMenu", new Object[]{
					"event"
					,"'"+widgetId+"'"
					,"null", false
			}) ;
			imageShape.adapt(Scripts.class).addScriptDeclaration(script);
		}

		if(item.isTextVisible()){
			this.foreignObject = new ForeignObject() ;
			this.foreignObject.setId(widgetId+"__html");
			// The label is centred the same way as the image and starts directly beneath it, at a
			// y equal to the image height.
			this.foreignObject.setX((getWidth()-item.getTextWidth())/2);
			this.foreignObject.setY(item.getImageHeight());
			this.foreignObject.setWidth(item.getTextWidth());
			this.foreignObject.setHeight(item.getTextHeight());
			this.foreignObject.setContent(getHtmlContent());
			this.add(foreignObject);
		}
	}

	@Override
	public void updateFigure(Notification notification) {
		DockItem item = (DockItem) getInput() ;

		// border and foreignObject exist only if these flags were set at construction; turning
		// them on later does not add them.
		if(item.hasSelectionBorder() && border != null){
			border.setDisplay(item.isSelected()?"inline":"none");
			border.setBounds(-3, -2, item.getWidth()+6, item.getHeight()+4);
		}
		
		// The image x, size and URL are refreshed on every notification; y is not touched since it
		// stays 0.
		imageShape.setX((getWidth()-item.getImageWidth())/2);
		imageShape.setWidth(item.getImageWidth());
		imageShape.setHeight(item.getImageHeight());
		imageShape.setHref(item.getImageURL());
		
		if(item.isTextVisible() && foreignObject != null){
			foreignObject.setX((getWidth()-item.getTextWidth())/2);
			foreignObject.setY(item.getImageHeight());
			foreignObject.setWidth(item.getTextWidth());
			foreignObject.setHeight(item.getTextHeight());
			foreignObject.setContent(getHtmlContent());
		}
	}
	
	/**
	 * Only the text colour and the text come from the item, and both are escaped before they go
	 * into the style attribute or the span body; a null or empty colour adds no colour rule.
	 */
	protected String getHtmlContent(){
		DockItem item = (DockItem) getInput() ;
		String widgetId = item.getId() ;
		String contentTextId = widgetId + "__text" ;
		
		String fontSize = "11px";
		String style = "" ;
		style += "text-align:center; font-size: "+fontSize + "; " ;
		style += "vertical-align: middle; " ;
		
		String content = "" ;
		String spanStyle = "" ;
		
		String foreground = item.getTextColor() ;
		String background = "" ;
		
		if(foreground!=null && !foreground.isEmpty()) spanStyle += "color:"+foreground+"; " ;
		if(background!=null && !background.isEmpty()) spanStyle += "background-color:"+background+"; " ;
		
		content += "<div xmlns=\"http://www.w3.org/1999/xhtml\" style=\""+style+"\">" ;
		content += "<span id=\'"+contentTextId+"\' class=\"noselect icon_text_1\" style=\""+escapeXml(spanStyle)+"\" >"+escapeXml(item.getText())+"</span>" ;
		content += "</div>" ;
		
		return content ;
	}

	/**
	 * String.valueOf turns null into the text null instead of throwing; the five XML special
	 * characters are replaced, e.g. a<b & "c" becomes a&lt;b &amp; &quot;c&quot;.
	 */
	private static String escapeXml(String value){
		String s = String.valueOf(value) ;
		StringBuilder sb = new StringBuilder(s.length()) ;
		for(int i=0; i<s.length(); i++){
			char c = s.charAt(i) ;
			switch(c){
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString() ;
	}
}
