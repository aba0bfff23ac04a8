/*
 * Renders a scrollable composite as SVG: a background rectangle, a clip path cut to the widget's
 * size, a translated group that holds the content, and a draggable thumb on the right edge. The
 * constructor builds these shapes, updateFigure resizes and moves the same shapes in place, and
 * getNotificationScript returns browser-side JavaScript that patches the live elements by id. All
 * three paths use the same formulas for thumb height and content offset. The constructor and
 * updateFigure cache the content size and thumb height in the widget's data so the script path can
 * reuse them without measuring again. Element ids are the widget id plus a fixed suffix, so every
 * path must use the same suffixes.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.ClipPath;
import org.lansarix.svg.Group;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.graphics.Point;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.ScrollableComposite;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class ScrollableCompositeFigure extends AbstractFigure implements FigureNotificationHandler {

	protected Rect border;
	protected ClipPath clipPath;
	protected Rect clipPathContent;
	protected Rect vScrollbar;
	protected Group contentContainer;
	/**
	 * Width of the thumb column in pixels; it is taken off the width passed to computeSize and
	 * used to place the thumb at the right edge.
	 */
	protected int vBarWidth = 8;
	
	public ScrollableCompositeFigure(ScrollableComposite scrollableComposite) {
		super(scrollableComposite);
		
		String widgetId = scrollableComposite.getId();
		String borderId = widgetId + "__border";
		String contentContainerId = widgetId + "__contentContainer";
		String clipPathId = widgetId + "__clipPath";
		String clipPathURL = "url(#" + clipPathId + ")";
		String clipPathContentId = widgetId + "__clipPathContent";
		String vScrollbarId = widgetId + "__vScrollbar";
		
		int x = 0, y = 0, w = scrollableComposite.getWidth(), h = scrollableComposite.getHeight(), vScroll = scrollableComposite.getVScroll();
		
		// Content is measured with the thumb column taken off the width and -1 as the height, so
		// the returned y is the full content height that the viewport of height h scrolls over.
		Point computedContentSize = scrollableComposite.computeSize(w - vBarWidth, -1, false);
		int contentWidth = computedContentSize.x,  contentHeight = computedContentSize.y;
		// Thumb height is the viewport's share of the track: with h 200 and content 800 it is
		// 200*200/800 = 50. Content height of 0 or less gives a full-height thumb instead of a
		// division by zero.
		int vScrollbarHeight = (contentHeight > 0) ? (h*h)/contentHeight : h;
		if(vScrollbarHeight < 50) {
			vScrollbarHeight = 50;
		}
		// The thumb shows only when the content is taller than the viewport; when it is hidden,
		// the scroll position counts as 0 so the content sits at its top.
		boolean isVScrollbarVisible = h < contentHeight;
		scrollableComposite.setVScrollbarVisible(isVScrollbarVisible);
		
		if(!isVScrollbarVisible) {
			vScroll = 0;
		}
		
		String backgroundColor = "#ffffff";
		double backgroundOpacity = 1.0;
		
		if(scrollableComposite.getBackgroundColor() != null && !scrollableComposite.getBackgroundColor().isEmpty()) {
			backgroundColor = scrollableComposite.getBackgroundColor();
		}
		// -1 marks an unset opacity, which keeps the 1.0 default.
		if(scrollableComposite.getBackgroundOpacity() != -1) {
			backgroundOpacity =  scrollableComposite.getBackgroundOpacity();
		}
		
		// Content offset follows the scrollbar thumb position proportionally.
		int transY = 0;
		if(h == vScrollbarHeight) {
			transY = 0;
		} else {
			// The thumb travels h minus its own height while the content travels contentHeight
			// minus h. With h 200, content 800, thumb 50 and vScroll 30 this gives -30*600/150 =
			// -120. The case where h equals the thumb height is checked first because it would
			// divide by zero.
			transY = -vScroll*(contentHeight-h)/(h-vScrollbarHeight);
		}

		border = new Rect(x, y, w, h);
		border.setId(borderId);
		border.setFillColor(backgroundColor);
		border.setFillOpacity(backgroundOpacity);
		
		if(scrollableComposite.getBorderWidth() > 0) {
			border.setStrokeColor("#cccccc");
			border.setStrokeWidth(scrollableComposite.getBorderWidth());
			border.setStrokeOpacity(1.0);
		}
		
		border.setDisplay(scrollableComposite.isBackgroundVisible() ? "inline" : "none");
		
		clipPath = new ClipPath();
		clipPath.setId(clipPathId);
		clipPathContent = new Rect(x, y, w, h);
		clipPathContent.setId(clipPathContentId);
		clipPath.add(clipPathContent);
		
		// The group takes the measured content size; its Y translation is what moves the content
		// under the fixed clip rectangle.
		contentContainer = new Group(x, y, contentWidth, contentHeight);
		contentContainer.setId(contentContainerId);
		contentContainer.getTransform().translateY(transY);
		
		// Points this figure's clipping at the clip path above by its #id, so content shifted
		// outside the 0..h band is cut off.
		setClipPathURL(clipPathURL);
		
		// The thumb's y is vScroll itself, so vScroll is the thumb's pixel offset within the
		// track, not the content's offset.
		vScrollbar = new Rect(x+w-vBarWidth, y+vScroll, vBarWidth, vScrollbarHeight);
		vScrollbar.setId(vScrollbarId);
		vScrollbar.setFillColor("#dddddd");
		vScrollbar.setFillOpacity(0.9);
		vScrollbar.setRx(4);
		vScrollbar.setRy(4);
		vScrollbar.setDisplay(isVScrollbarVisible ? "inline" : "none");
		
		{
			Attributes targetAttributes = vScrollbar.adapt(Attributes.class);
			targetAttributes.setAttribute("class", "draggable");
			
			ScriptDeclaration scriptDeclaration = new ScriptDeclaration();
			// Pressing on the thumb calls the page-side onSelectElement handler with the event,
			// the widget id and the V_SCROLL name, each quoted as a script string.
			scriptDeclaration.setDeclaration("onmousedown", "onSelectElement", new Object[]{"event", "'" + widgetId + "'", "'" + V_SCROLL + "'"});
			vScrollbar.adapt(Scripts.class).addScriptDeclaration(scriptDeclaration);
		}
		
		// Children are added in paint order: the background first, the content above it, and the
		// thumb last so it stays on top of the content.
		add(border);
		add(clipPath);
		add(contentContainer);
		add(vScrollbar);

		// Cached for getNotificationScript, which reads these three values back as Integer instead
		// of measuring the content again.
		scrollableComposite.setData("__content_width", contentWidth);
		scrollableComposite.setData("__content_height", contentHeight);
		scrollableComposite.setData("__v_scrollbar_height", vScrollbarHeight);
		
		{
			ScriptDeclaration scriptDeclaration = new ScriptDeclaration();
			scriptDeclaration.setDeclaration("onmouseenter", "onMouseEnter", new Object[]{"'" + widgetId + "'"});
			adapt(Scripts.class).addScriptDeclaration(scriptDeclaration);
		} {
			ScriptDeclaration scriptDeclaration = new ScriptDeclaration();
			scriptDeclaration.setDeclaration("onmouseleave", "onMouseLeave", new Object[]{"'" + widgetId + "'"});
			adapt(Scripts.class).addScriptDeclaration(scriptDeclaration);
		}
		{
			Attributes targetAttributes = adapt(Attributes.class);
			targetAttributes.setAttribute("class", "scrollable");
		}
	}
	
	/**
	 * Returns the translated group, which is the shape that gets clipped and shifted when the
	 * composite scrolls.
	 */
	public Shape getContentContainerFigure() {
		return contentContainer;
	}

	@Override
	public void updateFigure(Notification notification) {
		
		// Repeats the constructor's measurement on the existing shapes, so the ids, classes and
		// event handlers set at construction stay in place.
		ScrollableComposite scrollableComposite = (ScrollableComposite) getInput();
		
		int x = 0, y = 0, w = scrollableComposite.getWidth(), h = scrollableComposite.getHeight(), vScroll = scrollableComposite.getVScroll();
		
		Point computedContentSize = scrollableComposite.computeSize(w - vBarWidth, -1, false);
		int contentWidth = computedContentSize.x,  contentHeight = computedContentSize.y;
		// Same thumb height and 50-pixel minimum as the constructor.
		int vScrollbarHeight = (contentHeight > 0) ? (h*h)/contentHeight : h;
		if(vScrollbarHeight < 50) {
			vScrollbarHeight = 50;
		}
		
		border.setBounds(x, y, w, h);
		
		boolean isVScrollbarVisible = h < contentHeight;
		vScrollbar.setDisplay(isVScrollbarVisible ? "inline" : "none");
		scrollableComposite.setVScrollbarVisible(isVScrollbarVisible);
		
		if(!isVScrollbarVisible) {
			vScroll = 0;
		}
		
		int transY = 0;
		// A zero scroll position needs no offset. The check on h against the thumb height guards
		// the division, as it does in the constructor.
		if(vScroll == 0 || h == vScrollbarHeight) {
			transY = 0;
		} else {
			transY = -vScroll*(contentHeight-h)/(h-vScrollbarHeight);
		}
		
		// Resets the group to the freshly measured content size before the new translation is
		// applied.
		contentContainer.setBounds(x, y, contentWidth, contentHeight);
		contentContainer.getTransform().translateY(transY);
		
		clipPathContent.setBounds(x, y, w, h);
		vScrollbar.setX(x+w-vBarWidth);
		vScrollbar.setY(y+vScroll);
		vScrollbar.setHeight(vScrollbarHeight);
		
		// Refreshes the cache so later notification scripts see the current content size and thumb
		// height.
		scrollableComposite.setData("__content_width", contentWidth);
		scrollableComposite.setData("__content_height", contentHeight);
		scrollableComposite.setData("__v_scrollbar_height", vScrollbarHeight);
	}
	
	public Rect getBorder() {
		return border;
	}
	
	public ClipPath getClipPath() {
		return clipPath;
	}

	public Rect getClipPathContent() {
		return clipPathContent;
	}

	public Rect getVScrollbar() {
		return vScrollbar;
	}

	public int getVBarWidth() {
		return vBarWidth;
	}
	
	/** {@inheritDoc} */
	@Override
	public String getNotificationScript(Notification notification) {
		// Stays null for any feature other than bounds or vertical scroll, so only those two
		// changes produce a script.
		String notificationScript = null;
		
		Feature feature = notification.getFeature();
		
		if(EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)) {
			ScrollableComposite scrollableComposite = (ScrollableComposite) getInput();
			String widgetId = scrollableComposite.getId();
			String borderId = widgetId + "__border";
			String contentContainerId = widgetId + "__contentContainer";
			String clipPathContentId = widgetId + "__clipPathContent";
			String vScrollbarId = widgetId + "__vScrollbar";
			// Width and height come from the current bounds, but content size and thumb height
			// come from the cache. The script therefore reflects the last constructor or
			// updateFigure run, and the cache must already be filled or the Integer casts fail.
			Rectangle bounds = scrollableComposite.getBounds();
			int w = bounds.getWidth();
			int h = bounds.getHeight();
			int vScroll = scrollableComposite.getVScroll();
			// The thumb's new x in the script is w minus this 8.
			int vBarWidth = 8;
			int contentWidth = ((Integer) scrollableComposite.getData("__content_width")).intValue();
			int contentHeight = ((Integer) scrollableComposite.getData("__content_height")).intValue();
			int vScrollbarHeight = ((Integer) scrollableComposite.getData("__v_scrollbar_height")).intValue();
			
			int transY = 0;
			if(vScroll == 0 || h == vScrollbarHeight) {
				transY = 0;
			} else {
				transY = -vScroll*(contentHeight-h)/(h-vScrollbarHeight);
			}

			notificationScript = "";
			notificationScript += "var _elem0 = document.getElementById('" + borderId + "');";
			notificationScript += "if(_elem0) { _elem0.setAttributeNS(null, \"width\", " + w + "); _elem0.setAttributeNS(null, \"height\", " + h + "); }";
			
			notificationScript += "var _elem1 = document.getElementById('" + contentContainerId + "');";
			// The content group gets its new size and translate in one step, so its offset matches
			// the new viewport height.
			notificationScript += "if(_elem1) { _elem1.setAttributeNS(null, \"width\", " + contentWidth + "); _elem1.setAttributeNS(null, \"height\", " + contentHeight + "); _elem1.setAttributeNS(null, \"transform\", \"translate(0, " + transY + ")\");}";
			
			notificationScript += "var _elem2 = document.getElementById('" + clipPathContentId + "');";
			notificationScript += "if(_elem2) { _elem2.setAttributeNS(null, \"width\", " + w + "); _elem2.setAttributeNS(null, \"height\", " + h + "); }";
			
			notificationScript += "var _elem3 = document.getElementById('" + vScrollbarId + "');";
			notificationScript += "if(_elem3) { _elem3.setAttributeNS(null, \"x\", " + (w-vBarWidth) + "); _elem3.setAttributeNS(null, \"height\", " + vScrollbarHeight + "); }";
		} else if(EPackage.eINSTANCE.COMPOSITE__V_SCROLL.equals(feature)) {
			ScrollableComposite scrollableComposite = (ScrollableComposite) getInput();
			
			int vScroll = scrollableComposite.getVScroll();
			int h = scrollableComposite.getBounds().getHeight();
			int contentHeight = ((Integer) scrollableComposite.getData("__content_height")).intValue();
			int vScrollbarHeight = ((Integer) scrollableComposite.getData("__v_scrollbar_height")).intValue();
			String widgetId = scrollableComposite.getId();
			String contentContainerId = widgetId + "__contentContainer";
			String vScrollbarId = widgetId + "__vScrollbar";
			
			int transY = 0;
			// Same offset formula as the other paths; a zero track length, where h equals the
			// thumb height, yields no offset.
			if(vScroll == 0 || (h-vScrollbarHeight) == 0) {
				transY = 0;
			} else {
				transY = -vScroll*(contentHeight-h)/(h-vScrollbarHeight);
			}
			
			notificationScript = "";
			notificationScript += "  var _elem0 = document.getElementById('" + contentContainerId + "');";
			notificationScript += "  if(_elem0) { _elem0.setAttributeNS(null, \"transform\", \"translate(0, " + transY + ")\"); }";
			notificationScript += "  var _elem1 = document.getElementById('" + vScrollbarId + "');";
			// Scrolling changes only the thumb's y and the content's translation; widths and the
			// clip rectangle stay as they are.
			notificationScript += "  if(_elem1) { _elem1.setAttributeNS(null, \"y\", " + vScroll + "); _elem1.setAttributeNS(null, \"height\", " + vScrollbarHeight + "); }";
		}

		return notificationScript;
	}
	
}
