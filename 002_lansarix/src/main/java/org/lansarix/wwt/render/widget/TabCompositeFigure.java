/*
 * Renders a tab composite as an inset rounded rectangle for the page body, plus an HTML tab strip
 * inside an SVG foreignObject. getHtmlContent builds the strip from the current items and
 * selection; both the constructor and updateFigure call it, and updateFigure also resizes the
 * border and the foreignObject. Each tab's click calls the page-side onClickElement with the
 * composite id and the item id. getNotificationScript handles bounds changes only, resizing the
 * border and foreignObject elements by id in the browser.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.Rect;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.TabComposite;
import org.lansarix.wwt.widgets.TabItem;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class TabCompositeFigure extends AbstractFigure implements FigureNotificationHandler {

	protected Rect border;
	protected ForeignObject foreignObject;
	
	public TabCompositeFigure(TabComposite tabComposite) {
		super(tabComposite);
		
		Rectangle bounds = tabComposite.getBounds();
		// The insets leave 30 pixels above for the tab strip, 10 on each side and 5 below. Bounds
		// of 300 by 200 give a 280 by 165 body rectangle placed at 10,25, because top is moved up
		// by 5.
		int top = 30;
		int left = 10;
		int bottom = 5;
		int w = bounds.getWidth() - left * 2;
		int h = bounds.getHeight() - top - bottom;
		
		border = new Rect(left, top-5, w, h);
		border.setId(this.id + "__border");
		border.setFillColor("#efefef");
		border.setFillOpacity(0.8);
		border.setStrokeWidth(1);
		border.setStrokeColor("#dddddd");
		border.setStrokeOpacity(1.0);
		border.setRx(3);
		border.setRy(3);

		String html = getHtmlContent(tabComposite);
		foreignObject = new ForeignObject();
		foreignObject.setId(this.id + "__html");
		// The strip starts 14 pixels down with a fixed height of 38, which holds the 24-pixel-high
		// outer div.
		foreignObject.setY(14);
		foreignObject.setWidth(width);
		foreignObject.setHeight(38);
		foreignObject.setContent(html);
		
		add(border);
		add(foreignObject);
		
		boolean contentAreaTest = false;
		if(contentAreaTest) {
			Rectangle contentArea = tabComposite.getContentArea();
			int x = contentArea.getX();
			int y = contentArea.getY();
			int _w = contentArea.getWidth();
			int _h = contentArea.getHeight();
			
			Rect _rect = new Rect(x, y, _w, _h);
			_rect.setFillColor("#efefef");
			_rect.setFillOpacity(0.5);
			_rect.setStrokeWidth(1);
			_rect.setStrokeColor("#cccccc");
			_rect.setStrokeDasharray("3");
			
			add(_rect);
		}
		
	}

	@Override
	public void updateFigure(Notification notification) {
		TabComposite tabComposite = (TabComposite) getInput();
		
		Rectangle bounds = tabComposite.getBounds();
		int top = 30;
		int left = 10;
		int bottom = 5;
		int w = bounds.getWidth() - left * 2;	
		int h = bounds.getHeight() - top - bottom;
		
		// Uses the same insets as the constructor, so the body rectangle follows changes to the
		// bounds.
		border.setBounds(left, top-5, w, h);
		
		String html = getHtmlContent(tabComposite);
		// The HTML is rebuilt on each update so tab text and highlighting follow the model.
		foreignObject.setContent(html);
		foreignObject.setBounds(0, 14, w, h);
	}
	
	protected String getHtmlContent(TabComposite tabComposite) {
		String tabCompositeId = tabComposite.getId();
		String itemsLeftCapId = tabCompositeId + "__itemsLeftCap";
		String itemsRightCapId = tabCompositeId + "__itemsRightCap";
		
		// -1 means no item is selected, so neither end cap is highlighted. The exception is a
		// composite with no items: there getItemCount()-1 is also -1, so the right cap turns grey.
		int selectionIndex = -1;
		TabItem selectedTabItem = tabComposite.getSelectedTabItem();
		if(selectedTabItem != null) {
			selectionIndex = selectedTabItem.getIndex();
		}

		String html = "";
		html += "<div xmlns=\"http://www.w3.org/1999/xhtml\" style=\"width: 100%; height: 24px; text-align:center; font-size: 12px; line-height: 16px; \">";
		
		String itemsContainerStyle = "position: relative; display:inline-block;";
		itemsContainerStyle += " border: 1px solid #cccccc; border-radius: 5px;";
		itemsContainerStyle += " text-align:center;";
		
		String itemsLeftCapStyle = "position: absolute; display: inline-block; left: 0; width: 6px; height: 20px; border-radius: 5px; margin: 0px;";
		// Each end cap is grey only when the tab beside it is selected, which matches that tab's
		// #eeeeee background.
		if(selectionIndex == 0) {
			itemsLeftCapStyle += " background: #eeeeee;";
		} else {
			itemsLeftCapStyle += " background: #ffffff;";
		}
		
		String itemsRightCapStyle = "position: absolute; display: inline-block; right: 0; width: 6px; height: 20px; border-radius: 5px; margin: 0px;";
		
		if(selectionIndex == tabComposite.getItemCount()-1) {
			itemsRightCapStyle += " background: #eeeeee;";
		} else {
			itemsRightCapStyle += " background: #ffffff;";
		}
		
		
		html += "<div style=\"" + itemsContainerStyle + "\" >";
		{
			html += "<div id=\"" + itemsLeftCapId + "\" style=\"" + itemsLeftCapStyle + "\" ></div>";
			
			// index and size pick out the first and last tabs, which get an extra 3-pixel margin
			// toward the 6-pixel end caps.
			int index = 0;
			int size = tabComposite.getItemCount();
			for (TabItem tabItem : tabComposite.getItems()) {
				String currItemId = tabItem.getId();
				String currText = tabItem.getText();
				boolean currIsSelected = tabItem.isSelected();
				
				String currStyle = "position: relative; display: inline-block; width: 80px; height: 20px; margin: 0px; font-size: 12px; line-height: 20px; text-align:center;";
				
				// A tab's highlight comes from its own isSelected flag, while the end caps use the
				// composite's selected item index.
				if(currIsSelected) {
					currStyle += " background: #eeeeee; color: #000000;";
				} else {
					currStyle += " background: #ffffff; color: #000000;";
				}
				currStyle += " cursor: pointer;";
				currStyle += " user-select: none;";
				
				if(index == 0) {// First
					currStyle += " margin-left: 3px;";
				}
				if(index == size-1) { // Last
					currStyle += " margin-right: 3px;";
				}
				
				// The click handler passes the composite id and this item's id to onClickElement
				// as quoted script strings.
				html += "<div id=\"" + currItemId + "\" style=\"" + currStyle + "\" onclick=\"onClickElement('" + tabCompositeId + "', '" + currItemId + "')\">";
				{
					html += "<span>" + escapeHtml(currText) + "</span>";
				}
				html += "</div>";
				
				index++;
			}
			
			html += "<div id=\"" + itemsRightCapId + "\" style=\"" + itemsRightCapStyle + "\" ></div>";
		}
		html += "</div>";
		
		html += "</div>";
		
		return html;
	}
	
	/** {@inheritDoc} */
	@Override
	public String getNotificationScript(Notification notification) {
		// Stays null for any feature other than bounds.
		String notificationScript = null;
		
		Feature feature = notification.getFeature();
		
		if(EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)) {
			TabComposite tabComposite = (TabComposite) getInput();
			String borderId = tabComposite.getId() + "__border";
			String foreignObjectId = tabComposite.getId() + "__html";
			
			Rectangle bounds = tabComposite.getBounds();
			int top = 30;
			int left = 10;
			int bottom = 5;
			int w = bounds.getWidth() - left * 2;
			// Recomputes the same inset width and height as updateFigure, so the browser-side
			// sizes match the server-side shapes.
			int h = bounds.getHeight() - top - bottom;

			notificationScript = "";
			notificationScript += "var _elem0 = document.getElementById('" + borderId + "');";
			// Sets style width and height in pixels on the border and the foreignObject.
			notificationScript += "if(_elem0) { _elem0.style.width='" + w + "px'; _elem0.style.height='" + h + "px'; }";
			
			notificationScript += "var _elem1 = document.getElementById('" + foreignObjectId + "');";
			notificationScript += "if(_elem1) { _elem1.style.width='" + w + "px'; _elem1.style.height='" + h + "px'; }";
		}

		return notificationScript;
	}

	/** Escapes markup characters so the item text shows as plain text; null stays null. */
	private static String escapeHtml(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}
	
}
