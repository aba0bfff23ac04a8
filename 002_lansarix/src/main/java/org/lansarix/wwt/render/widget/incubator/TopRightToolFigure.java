/*
 * Draws a row of three 20 by 20 SVG buttons (zoom out, zoom in and full screen) and adds each one
 * to this figure. The constructor calls the three create methods once. Each method builds a group
 * that holds an icon path and a transparent border rectangle, and the rectangle carries an onclick
 * script declaration naming its handler. The groups sit at x offsets 0, 25 and 50, so from left to
 * right they read zoom out, zoom in, full screen, with 5 units between them.
 */
package org.lansarix.wwt.render.widget.incubator;

import org.lansarix.svg.Group;
import org.lansarix.svg.Path;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.wwt.widgets.incubator.TopRightTool;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class TopRightToolFigure extends AbstractFigure {

	protected Group zoomInGroup;
	protected Path zoomInPath;
	protected Rect zoomInBorder;
	
	protected Group zoomOutGroup;
	protected Path zoomOutPath;
	protected Rect zoomOutBorder;
	
	protected Group fullScreenGroup;
	protected Path fullScreenPath;
	protected Rect fullScreenBorder;
	
	public TopRightToolFigure(TopRightTool topRightTool) {
		super(topRightTool);
		
		createZoomOutButton();
		createZoomInButton();
		createFullScreenButton();
	}
	
	protected void createZoomOutButton(){
		zoomOutGroup = new Group(0, 0, 20, 20);
		{
			// A single horizontal stroke from (4,10) to (16,10), centred in the 20 unit box, drawn
			// as a minus sign.
			zoomOutPath = new Path("M4 10 L16 10");
			{
				zoomOutPath.setId(id +"_zoomOut_path");
				zoomOutPath.setStrokeWidth(2);
				zoomOutPath.setStrokeColor("#eee");
				zoomOutPath.setFillOpacity(0);
			}
			
			zoomOutBorder = new Rect(0, 0, 20, 20);
			{
				zoomOutBorder.setId(id +"_zoomOut_border");
				// Zero stroke width and zero fill opacity make the rectangle invisible, while it
				// still covers the whole button as a click target.
				zoomOutBorder.setStrokeWidth(0);
				zoomOutBorder.setFillOpacity(0);
				
				ScriptDeclaration onclick = new ScriptDeclaration();
				onclick.setDeclaration("onclick", "zoomOut");
				zoomOutBorder.adapt(Scripts.class).addScriptDeclaration(onclick);
			}
			
			// The border is added after the path, so in SVG paint order it lies above the icon and
			// takes clicks anywhere in the box.
			zoomOutGroup.add(zoomOutPath);
			zoomOutGroup.add(zoomOutBorder);
		}
		this.add(zoomOutGroup);
	}
	
	protected void createZoomInButton(){
		zoomInGroup = new Group(0, 0, 20, 20);
		{
			// Shifts this button 25 units right: the zoom out button's 20 unit width plus a 5 unit
			// gap.
			zoomInGroup.getTransform().translate(25, 0);
			
			// The same horizontal stroke as zoom out, plus a vertical one from (10,4) to (10,16),
			// forming a plus sign.
			zoomInPath = new Path("M4 10 L16 10 M10 4 L10 16");
			{
				zoomInPath.setId(id +"_zoomIn_path");
				zoomInPath.setStrokeWidth(2);
				zoomInPath.setStrokeColor("#eee");
				zoomInPath.setFillOpacity(0);
			}
			
			zoomInBorder = new Rect(0, 0, 20, 20);
			{
				zoomInBorder.setId(id +"_zoomIn_border");
				zoomInBorder.setStrokeWidth(0);
				zoomInBorder.setFillOpacity(0);
				
				ScriptDeclaration onclick = new ScriptDeclaration();
				onclick.setDeclaration("onclick", "zoomIn");
				zoomInBorder.adapt(Scripts.class).addScriptDeclaration(onclick);
			}
			
			zoomInGroup.add(zoomInPath);
			zoomInGroup.add(zoomInBorder);
		}
		this.add(zoomInGroup);
	}
	
	protected void createFullScreenButton(){
		fullScreenGroup = new Group(0, 0, 20, 20);
		{
			fullScreenGroup.getTransform().translate(50, 0);
			
			// Four separate L shaped corner marks, each arm 5 units long, inset 1 unit from the
			// box edges.
			fullScreenPath = new Path("M1 6 L1 1 L6 1 M14 1 L19 1 L19 6 M19 14 L19 19 L14 19 M6 19 L1 19 L1 14");
			{
				fullScreenPath.setId("toggleFullScreen1");
				fullScreenPath.setStrokeWidth(2);
				fullScreenPath.setStrokeColor("#eee");
				fullScreenPath.setFillOpacity(0);
			}
			
			fullScreenBorder = new Rect(0, 0, 20, 20);
			{
				fullScreenBorder.setId(id +"_toggleFullScreen");
				fullScreenBorder.setStrokeWidth(0);
				fullScreenBorder.setFillOpacity(0);
				
				ScriptDeclaration onclick = new ScriptDeclaration();
				onclick.setDeclaration("onclick", "toggleFullScreen");
				fullScreenBorder.adapt(Scripts.class).addScriptDeclaration(onclick);
			}
			
			fullScreenGroup.add(fullScreenPath);
			fullScreenGroup.add(fullScreenBorder);
		}
		this.add(fullScreenGroup);		
	}
	
	@Override
	public Shape getContentContainerFigure() {
		return this;
	}

	@Override
	public void updateFigure(Notification n) {
	}
}
