/*
 * Draws a scale as a thin rail rectangle plus a draggable thumb rectangle. The thumb's position
 * along the axis is the scroll offset, scaled from the min-to-max range onto the frame length. The
 * constructor builds both shapes, stores layout sizes in the widget's data and registers mouse
 * scripts. updateFigure re-places the shapes in the figure, and getNotificationScript emits
 * browser script that moves only the thumb after a scroll-offset change.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Rect;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.wwt.widgets.Scale;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class ScaleFigure extends AbstractFigure implements FigureNotificationHandler{
	
	protected Rect rail, scrollbar;
	
	public ScaleFigure(Scale scale){
		super(scale);
		String widgetId = scale.getId();
		// These ids are rebuilt in getNotificationScript to find the thumb in the browser
		// document, so both suffixes must stay in step.
		String railId = widgetId + "__rail";
		String scrollbarId = widgetId + "__scrollbar";
		int x = 0, y = 0;
		int frameWidth = scale.getWidth(), frameHeight = scale.getHeight();
		int scrollValue = scale.getScrollOffset();
		int railWidth = 0, railHeight = 0, scrollbarWidth = 0, scrollbarHeight = 0;
		// Horizontal layout uses a 2-pixel rail across the frame width and a 6 by 16 thumb, and
		// the vertical branch swaps these sizes.
		if(scale.isHorizontal()){
			railWidth = frameWidth;
			railHeight = 2;
			scrollbarWidth = 6;
			scrollbarHeight = 16;
			// Pixels per unit times offset, plus 1 as in updates, e.g. width 200, range 0 to 100,
			// offset 25 gives 51. If max equals min, the double division yields infinity or NaN
			// before the int cast.
			int frameScroll = (int)(( (double)frameWidth 
					/ (double)(scale.getMaxValue() - scale.getMinValue()) ) * scrollValue) + 1;
			// The rail starts 3 pixels in and is centred by integer division, e.g. frame height 20
			// gives y = (20 - 2) / 2 = 9.
			rail = new Rect(x + 3, y + (frameHeight - railHeight)/2, railWidth, railHeight);
			rail.setId(railId);
			rail.setStrokeColor("#dddddd");
			rail.setStrokeWidth(1);
			rail.setFillOpacity(0.0);
			// The thumb's x is the scaled offset and its y centres it, e.g. height 20 gives (20 -
			// 16) / 2 = 2.
			scrollbar = new Rect(x + frameScroll, y + (frameHeight - scrollbarHeight)/2, scrollbarWidth, scrollbarHeight);
			scrollbar.setId(scrollbarId);
			scrollbar.setStrokeColor("#bbbbbb");
			scrollbar.setStrokeWidth(1);
			scrollbar.setFillColor("#eeeeee");
			scrollbar.setRx(3);
			scrollbar.setRy(3);
		} else{
			railWidth = 2;
			railHeight = frameHeight;
			scrollbarWidth = 16;
			scrollbarHeight = 6;
			// Same scaling as the horizontal branch, but over the frame height.
			int frameScroll = (int)(( (double)frameHeight 
					/ (double)(scale.getMaxValue() - scale.getMinValue()) ) * scrollValue) + 1;
			rail = new Rect(x + (frameWidth - railWidth)/2, y + 3, railWidth, railHeight);
			rail.setId(railId);
			rail.setStrokeColor("#dddddd");
			rail.setStrokeWidth(1);
			rail.setFillOpacity(0.0);
			scrollbar = new Rect(x + (frameWidth - scrollbarWidth)/2, y + frameScroll, scrollbarWidth, scrollbarHeight);
			scrollbar.setId(scrollbarId);
			scrollbar.setStrokeColor("#bbbbbb");
			scrollbar.setStrokeWidth(1);
			scrollbar.setFillColor("#eeeeee");
			scrollbar.setRx(3);
			scrollbar.setRy(3);
		}
		Attributes scrollbarAttrs = scrollbar.adapt(Attributes.class);
		scrollbarAttrs.setAttribute("class", "draggable");
		ScriptDeclaration onMouseDown = new ScriptDeclaration();
		// The third argument is H_SCROLL or V_SCROLL, chosen by orientation and quoted as a string
		// literal beside the quoted widget id.
		onMouseDown.setDeclaration("onmousedown", "onSelectElement", new Object[]{"event", "'" + widgetId + "'", "'" + (scale.isHorizontal() ? H_SCROLL : V_SCROLL) + "'"});
		scrollbar.adapt(Scripts.class).addScriptDeclaration(onMouseDown);
		add(rail);
		add(scrollbar);
		// Sizes are published as widget data, and updateFigure refreshes only the two widget
		// sizes, since the thumb sizes are fixed.
		scale.setData("__widget_width", frameWidth);
		scale.setData("__widget_height", frameHeight);
		scale.setData("__scrollbar_width", scrollbarWidth);
		scale.setData("__scrollbar_height", scrollbarHeight);
		ScriptDeclaration onmouseenter = new ScriptDeclaration();
        onmouseenter.setDeclaration("onmouseenter", "onMouseEnter", new Object[]{"'" + widgetId + "'"});
        // The enter and leave handlers go on the figure itself rather than on the rail or the
        // thumb.
        adapt(Scripts.class).addScriptDeclaration(onmouseenter);
        ScriptDeclaration onmouseleave = new ScriptDeclaration();
        onmouseleave.setDeclaration("onmouseleave", "onMouseLeave", new Object[]{"'" + widgetId + "'"});
        adapt(Scripts.class).addScriptDeclaration(onmouseleave);
		Attributes compositeAttrs = adapt(Attributes.class);
		compositeAttrs.setAttribute("class", "scrollable");
	}

	public void updateFigure(Notification notification) {
		Scale scale = (Scale)getInput();
		int x = 0, y = 0;
		int frameWidth = scale.getWidth(), frameHeight = scale.getHeight();
		int scrollValue = scale.getScrollOffset();
		scale.setData("__widget_width", frameWidth);
		scale.setData("__widget_height", frameHeight);
		if(scale.isHorizontal()){
			int frameScroll = (int)(( (double)frameWidth 
					/ (double)(scale.getMaxValue() - scale.getMinValue()) ) * scrollValue) + 1;
			// The constants 2 and 16 repeat the constructor's rail and thumb sizes, so a size
			// change must be made in both places.
			rail.setBounds(x + 3, y + (frameHeight - 2)/2, frameWidth, 2);
			scrollbar.setX(x + frameScroll);
			scrollbar.setY(y + (frameHeight - 16)/2);
		} else{
			int frameScroll = (int)(( (double)frameHeight 
					/ (double)(scale.getMaxValue() - scale.getMinValue()) ) * scrollValue) + 1;
			rail.setBounds(x + (frameWidth - 2)/2, y + 3, 2, frameHeight);
			scrollbar.setX(x + (frameWidth - 16)/2);
			scrollbar.setY(y + frameScroll);
		}
	}
	
	public String getNotificationScript(Notification notification){
		String script = null;
		Feature feature = notification.getFeature();
		// Only scroll-offset changes yield a script; any other feature returns null, while a
		// handled change returns a non-null string.
		if(EPackage.eINSTANCE.SCALE__SCROLL_OFFSET.equals(feature)){
			Scale scale = (Scale)getInput();
			int frameWidth = scale.getWidth(), frameHeight = scale.getHeight();
			int scrollValue = scale.getScrollOffset();
			String widgetId = scale.getId();
			String scrollbarId = widgetId + "__scrollbar";
			script = "";
			if(scale.isHorizontal()){
				int frameScroll = (int)(( (double)frameWidth 
						/ (double)(scale.getMaxValue() - scale.getMinValue()) ) * scrollValue) + 1;
				// The update runs in the browser only when the global selectedWidgetId differs
				// from this widget's id. Example: width 200, range 0 to 100 and offset 50 give x =
				// 101.
				script += "if (selectedWidgetId != '" + widgetId + "') { ";
				script += "var _elem0 = document.getElementById('" + scrollbarId + "'); ";
				// A null namespace sets the plain x attribute, and the element check skips the
				// update when the thumb is absent from the document.
				script += "if(_elem0) { _elem0.setAttributeNS(null, \"x\", " + frameScroll + "); } ";
				script += "}";
			} else{
				int frameScroll = (int)(( (double)frameHeight 
						/ (double)(scale.getMaxValue() - scale.getMinValue()) ) * scrollValue) + 1;
				script += "if (selectedWidgetId != '" + widgetId + "') { ";
				script += "var _elem0 = document.getElementById('" + scrollbarId + "'); ";
				script += "if(_elem0) { _elem0.setAttributeNS(null, \"y\", " + frameScroll + "); } ";
				script += "}";
			}
		}
		return script;
	}

}
