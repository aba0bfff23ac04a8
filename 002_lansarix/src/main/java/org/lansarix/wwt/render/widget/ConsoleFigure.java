/*
 * Renders a console widget as an XHTML block inside an SVG foreignObject and keeps the browser
 * copy in step. getHtmlContent builds the whole markup: one line per non-prompt item, then the
 * prompt line, then an empty anchor div holding the textarea that receives typing. While building,
 * it stores each line's markup on its item under DATA__FIGURE_CONTENT. getNotificationMessage
 * later sends that cached markup when an item is added, so a render must come first.
 * getNotificationScript returns JavaScript that resizes the elements on width or height changes,
 * and updateFigure rebuilds the content.
 */
package org.lansarix.wwt.render.widget;

import java.util.List;

import org.json.JSONObject;
import org.lansarix.svg.ForeignObject;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.wwt.widgets.ConsoleInputItem;
import org.lansarix.wwt.widgets.ConsoleItem;
import org.lansarix.wwt.widgets.ConsoleWidget;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.notification.FigureNotificationHandler;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class ConsoleFigure extends AbstractFigure implements FigureNotificationHandler {
	
	/**
	 * Data key under which each console item stores the markup of its own line; it is written
	 * during rendering and read when an add notification becomes a client message.
	 */
	public static String DATA__FIGURE_CONTENT = "figure_content";
	
	/**
	 * Holds the entire console markup; its id is the figure id plus "__html", the id that the
	 * resize scripts look up.
	 */
	protected ForeignObject foreignObject;

	public ConsoleFigure(ConsoleWidget input) {
		
		super(input);
		
		this.foreignObject = new ForeignObject();
		
		String widgetId = getId();
		
		this.foreignObject.setId(widgetId + "__html");
		this.foreignObject.setX(0);
		this.foreignObject.setY(0);
		this.foreignObject.setWidth(width);
		this.foreignObject.setHeight(height);
		this.foreignObject.setContent(getHtmlContent(input));
		
		add(foreignObject);
	}

	/**
	 * Every notification, whatever its feature, leads to a full rebuild of the markup and a resize
	 * to the inherited width and height.
	 */
	@Override
	public void updateFigure(Notification notification) {
		
		ConsoleWidget input = (ConsoleWidget)getInput();
		
		this.foreignObject.setWidth(width);
		this.foreignObject.setHeight(height);
		this.foreignObject.setContent(getHtmlContent(input));
	}

	/**
	 * Produces one outer div with id "<id>__div" whose children are the rendered lines in item
	 * order, then the prompt line, then the "<id>__last_item" anchor that wraps the textarea; each
	 * line's markup is also stored on its item as a side effect.
	 */
	protected String getHtmlContent(ConsoleWidget input){
		
		StringBuilder bld = new StringBuilder();
		
		String widgetId = getId();
		
		String divId = widgetId + "__div";
		String inputId = widgetId + "__input";
		String lastItemId = widgetId + "__last_item";
		
		String bgColor = input.getBackgroundColor();
		
		// Only null falls back to the dark default; an empty string is written into the style as
		// is.
		if(bgColor == null) {
			bgColor = "#111111";
		}
		
		// Hovering marks this console as the element to scroll, through the page-level
		// scrollableElementId variable, and moves focus to the textarea so keys reach it; leaving
		// resets the variable to -1 and restores the cursor.
		String hoverEnterScript = 
			"this.style.cursor='text'; "
			+ "scrollableElementId='" + widgetId + "'; "
			+ "document.getElementById('" + inputId + "').focus();";
		
		String hoverLeaveScript =
			"this.style.cursor='default'; "
			+ "scrollableElementId=-1;";
		
		List<ConsoleItem> items = input.getItems();
		
		ConsoleInputItem promptInputItem = input.getPromptItem();
		String promptInputItemId = promptInputItem.getId();
		String promptInputPrompt = promptInputItemId + "__prompt";
		String promptInputCommandDisplay = promptInputItemId + "__command";
		String promptInputCursor = promptInputItemId + "__cursor";
		String promptCommand = promptInputItem.getCommand();

		// A null command is shown as an empty textarea rather than the text "null".
		if(promptCommand == null) {
			promptCommand = "";
		}
		
		// Both handlers pass the console id, the prompt item id and the current textarea text, so
		// the page script can tell which console and prompt the input belongs to.
		String inputListener = "onConsoleInputChange(event, '" + widgetId + "', '" + promptInputItemId + "', this.value)";
		String inputKeyPress = "onConsoleKeyPress(event, '" + widgetId + "', '" + promptInputItemId + "', this.value)";
		
		String divStyle = 
						"position:relative; "
						+ "width:" + (width) + "px; "
						+ "height:" + (height) + "px; "
						+ "overflow-x:auto; "
						+ "overflow-y:auto; "
						+ "background-color:" + bgColor + ";";
		
		// A key press on the outer div moves focus to the textarea, so typing still works when the
		// div itself has focus.
		bld.append("<div xmlns=\"http://www.w3.org/1999/xhtml\" "
				+ "id=\"" + divId + "\" tabindex=\"0\" class=\"cmd\" "
				+ "style=\"" + divStyle + "\" "
				+ "onmouseenter=\"" + hoverEnterScript + "\" "
				+ "onmouseleave=\"" + hoverLeaveScript + "\" "
				+ "onkeypress=\"document.getElementById('" + inputId + "').focus();\" "
				+ ">");
		
		// The textarea starts with the escaped prompt command, so it holds the same pending text
		// that the prompt line displays.
		String inputItemContent = "<textarea "
		+ "id=\"" + inputId + "\" tabindex=\"1\" class=\"cmd-input\" "
		+ "autocapitalize=\"off\" spellcheck=\"false\" "
		+ "oninput=\"" + inputListener + "\" "
		+ "onkeypress=\"" + inputKeyPress + "\" "
		+ ">"
		+ escapeHtml(promptCommand)
		+ "</textarea>";
		
		// The loop runs up to the widget's item count and indexes into the list, so that count
		// must not exceed the list size; prompt items are skipped because the prompt line is
		// rendered separately below.
		int count = input.getItemsCount();
		
		for(int i=0;i<count;i++){
			
			ConsoleItem item = items.get(i);
			
			String itemId = item.getId();
			String itemContent = item.getContent();
			
			if(itemContent == null) {
				itemContent = "";
			}
			
			if(!item.isPrompt()){
				
				String childContent = "";
				
				childContent += "<div id=\"" + itemId + "\" "
						+ "class=\"cmd-line\" "
						+ ">";
				
				// Item text is escaped, so a line such as a<b shows literally instead of opening a
				// tag.
				childContent += "<span class=\"cmd-content\" >"
						+ escapeHtml(itemContent)
						+ "</span>";
				
				childContent += "</div>";
				
				// Cached so that an add notification can send exactly this markup to the client
				// without rebuilding the console.
				item.setData(DATA__FIGURE_CONTENT, childContent);
				
				bld.append(childContent);
			}
		}
		
		String promptCommandDisplay = promptInputItem.getCommand();
		if(promptCommandDisplay == null) {
			promptCommandDisplay = "";
		}
		
		String promptInputPromptString = promptInputItem.getPromptContent();
		
		String promptInputItemContent = "";
		
		promptInputItemContent += "<div id=\"" + promptInputItemId + "\" "
				+ "class=\"cmd-line\" "
				+ ">";
		
		promptInputItemContent += "<span id=\"" + promptInputPrompt + "\" "
				+ "class=\"cmd-prompt\" "
				+ ">"
				+ promptInputPromptString
				+ "</span>";
		
		promptInputItemContent += "<span id=\"" + promptInputCommandDisplay + "\" "
				+ "class=\"cmd-content\" "
				+ ">"
				+ escapeHtml(promptCommandDisplay)
				+ "</span>";
		
		// The cursor span holds a non-breaking space so it has width and the blink class has
		// something to show.
		promptInputItemContent += "<span id=\"" + promptInputCursor + "\" class=\"cmd-cursor cmd-blink\">&#160;</span>";
		
		promptInputItemContent += "</div>";
		
		// The prompt line is cached too; add notifications for prompt items insert it before the
		// anchor.
		promptInputItem.setData(DATA__FIGURE_CONTENT, promptInputItemContent);

		bld.append(promptInputItemContent);
		
		// The anchor has zero height, so it takes no space but marks the end of the lines; new
		// lines go before it, and the textarea sits inside it after every line.
		bld.append("<div id=\"" + lastItemId + "\" "
			+ "style=\"position: relative; "
			+ "width:98%; "
			+ "height:0px; \""
			+ ">"
		);
		
		bld.append(inputItemContent);
		
		// The first closing tag ends the anchor div and the second ends the outer console div.
		bld.append("</div>");
		
		bld.append("</div>");
		
		return bld.toString();
	}
	
	/**
	 * Builds a console markup in which the textarea comes first, each element declares the XHTML
	 * namespace itself, and the end anchor is an empty zero-size span; no hover or key-redirect
	 * scripts are attached.
	 */
	protected String getHtmlContent_v0(ConsoleWidget input){
		
		StringBuilder bld = new StringBuilder();
		
		String widgetId = getId();
		
		String divId = widgetId + "__div";
		String inputId = widgetId + "__input";
		String lastItemId = widgetId + "__last_item";
		
		String bgColor = input.getBackgroundColor();
		
		if(bgColor == null) {
			bgColor = "#111111";
		}
		
		String divStyle = "background-color:" + bgColor + "; "
						+ "width:" + (width) + "px; "
						+ "height:" + (height) + "px; "
						+ "overflow-x:auto; "
						+ "overflow-y:auto; ";
		
		bld.append("<div xmlns=\"http://www.w3.org/1999/xhtml\" "
				+ "class=\"cmd\" "
				+ "id=\"" + divId + "\" "
				+ "style=\"" + divStyle + "\" "
				+ ">");
		
		List<ConsoleItem> items = input.getItems();
		
		ConsoleInputItem promptInputItem = input.getPromptItem();
		String promptInputItemId = promptInputItem.getId();
		String promptInputPrompt = promptInputItemId + "__prompt";
		String promptInputCommandDisplay = promptInputItemId + "__command";
		String promptInputCursor = promptInputItemId + "__cursor";
		
		String inputListener = "onConsoleInputChange(event, '" + widgetId + "', '" + promptInputItemId + "', this.value)";
		String inputKeyPress = "onConsoleKeyPress(event, '" + widgetId + "', '" + promptInputItemId + "', this.value)";
		
		String inputItemContent = "<textarea "
					+ "xmlns=\"http://www.w3.org/1999/xhtml\" "
					+ "id=\"" + inputId + "\" "
					+ "class=\"cmd-input\" tabindex=\"0\" "
					+ "autocapitalize=\"off\" spellcheck=\"false\" "
					+ "oninput=\"" + inputListener + "\" "
					+ "onkeypress=\"" + inputKeyPress + "\" "
					+ "></textarea>";
		
		bld.append(inputItemContent);
		
		int count = input.getItemsCount();
		
		for(int i=0;i<count;i++){
			
			ConsoleItem item = items.get(i);
			
			String itemId = item.getId();
			String itemContent = item.getContent();
			
			if(itemContent == null) {
				itemContent = "";
			}
			
			if(!item.isPrompt()){
				
				String childContent = "";
				
				childContent += "<div xmlns=\"http://www.w3.org/1999/xhtml\" "
						+ "id=\"" + itemId + "\" "
						+ "class=\"cmd-line\" "
						+ ">";
				
				childContent += "<span xmlns=\"http://www.w3.org/1999/xhtml\" "
						+ "class=\"cmd-content\" "
						+ ">" + escapeHtml(itemContent) + "</span>";
				
				childContent += "</div>";
				
				item.setData(DATA__FIGURE_CONTENT, childContent);
				
				bld.append(childContent);
			}
		}
		
		String promptCommandDisplay = promptInputItem.getCommand();
		if(promptCommandDisplay == null) {
			promptCommandDisplay = "";
		}
		
		String promptInputPromptString = promptInputItem.getPromptContent();
		
		String promptInputItemContent = "";
		
		promptInputItemContent += "<div xmlns=\"http://www.w3.org/1999/xhtml\" "
				+ "id=\"" + promptInputItemId + "\" "
				+ "class=\"cmd-line\" "
				+ ">";
		
		promptInputItemContent += "<span xmlns=\"http://www.w3.org/1999/xhtml\" id=\"" + promptInputPrompt + "\" class=\"cmd-prompt\" >"
				+ promptInputPromptString
				+ "</span>";
		
		promptInputItemContent += "<span xmlns=\"http://www.w3.org/1999/xhtml\" id=\"" + promptInputCommandDisplay + "\" class=\"cmd-content\" >"
				+ escapeHtml(promptCommandDisplay)
				+ "</span>";
		
		promptInputItemContent += "<span xmlns=\"http://www.w3.org/1999/xhtml\" id=\"" + promptInputCursor + "\" class=\"cmd-cursor cmd-blink\">&#160;</span>";
		
		promptInputItemContent += "</div>";
		
		promptInputItem.setData(DATA__FIGURE_CONTENT, promptInputItemContent);

		bld.append(promptInputItemContent);
		
		bld.append("<span xmlns=\"http://www.w3.org/1999/xhtml\" "
				+ "id=\"" + lastItemId + "\" "
				+ "style=\"width:0px; height:0px; \""
				+ "></span>");
		
		bld.append("</div>");
		
		return bld.toString();
	}

	/**
	 * Escapes the five HTML-significant characters, for example a<b becomes a&lt;b. The argument
	 * must not be null; callers replace null with an empty string first.
	 */
	private static String escapeHtml(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Only an ADD to a console's children produces a message; any other notification leaves
	 * notificationMessage unchanged.
	 */
	@Override
	public void getNotificationMessage(Notification notification, JSONObject notificationMessage) {
		
		Feature f = notification.getFeature();
		
		int eventType = notification.getEventType();
		Object notifier = notification.getNotifier();
		
		// a child was added
		if(EPackage.eINSTANCE.CONSOLE__CHILDREN.equals(f) 
				&& Notification.ADD == eventType
				&& notifier instanceof ConsoleWidget) {
			
			ConsoleWidget console = (ConsoleWidget)notifier;
			String consoleId = console.getId();
			
			Object newValue = notification.getNewValue();
			
			if(newValue instanceof ConsoleItem) {
				
				ConsoleItem consoleItem = (ConsoleItem)newValue;
				// Reads the markup cached by the most recent getHtmlContent call, so the item must
				// have been rendered before this runs for the message to carry its line.
				String childrenContent = (String)consoleItem.getData(ConsoleFigure.DATA__FIGURE_CONTENT);
				
				String insertBeforeId = null;
				
				// A non-prompt item goes before its next sibling's element; a prompt item, or an
				// item with no next sibling, goes before the anchor. For console "c1" whose new
				// item is last, insert_before_id is "c1__last_item".
				if(!consoleItem.isPrompt()) {
					ConsoleItem nextSibling = consoleItem.getNextSibling();
					if(nextSibling != null) {
						insertBeforeId = nextSibling.getId();
					}
				}
				
				if(insertBeforeId == null) {
					insertBeforeId = consoleId + "__last_item";
				}
				
				notificationMessage.put("messageType", "_add_console_children");
				notificationMessage.put("console_item_id", consoleItem.getId());
				notificationMessage.put("insert_before_id", insertBeforeId);
				notificationMessage.put("children_content", childrenContent);
			}
		}
	}

	/**
	 * For a width or height change, returns JavaScript that sets the new size as an attribute on
	 * the foreignObject and in pixels on the inner div; any other feature yields null.
	 */
	@Override
	public String getNotificationScript(Notification notification) {
		
		String buffer = null;
		
		Feature f = notification.getFeature();
		
		if(EPackage.eINSTANCE.CONSOLE__WIDTH.equals(f)) {
			
			ConsoleWidget widget = (ConsoleWidget)getInput();
			String htmlElementId = widget.getId() + "__html";
			String htmlDivId = widget.getId() + "__div";
			
			// The new value must be an Integer; for 300 the script sets the width attribute to 300
			// and the div style width to "300px".
			int width = (Integer)notification.getNewValue();
			
			buffer = "";
			buffer += "var _elem0 = document.getElementById('" + htmlElementId + "');";
			buffer += "_elem0.setAttributeNS(null, \"width\", " + width + ");";
			
			buffer += "var _elem1 = document.getElementById('" + htmlDivId + "');";
			buffer += "_elem1.style.width='" + width + "px';";
			
		} else if(EPackage.eINSTANCE.CONSOLE__HEIGHT.equals(f)) {
			
			ConsoleWidget widget = (ConsoleWidget)getInput();
			String htmlElementId = widget.getId() + "__html";
			String htmlDivId = widget.getId() + "__div";
			
			int height = (Integer)notification.getNewValue();
			
			buffer = "";
			buffer += "var _elem0 = document.getElementById('" + htmlElementId + "');";
			buffer += "_elem0.setAttributeNS(null, \"height\", " + height + ");";
			
			buffer += "var _elem1 = document.getElementById('" + htmlDivId + "');";
			buffer += "_elem1.style.height='" + height + "px';";
			
		}
		
		return buffer;
	}

}
