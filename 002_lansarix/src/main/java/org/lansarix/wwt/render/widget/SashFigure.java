/*
 * Builds the SVG shape for a sash as one grey rectangle, one pixel thin across the sash, with its
 * orientation read from the sash when the figure is constructed. The rectangle carries scripts
 * that call onSelectElement and onDeselectElement on mouse down and up, passing the figure id and
 * a 'sash_ew' or 'sash_ns' tag, and that switch the cursor on hover. updateFigure later resizes
 * that same rectangle from the inherited width and height.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Rect;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.extensions.Style;
import org.lansarix.wwt.widgets.Sash;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class SashFigure extends AbstractFigure{
	
	/**
	 * Kept so updateFigure can read the orientation again on each notification.
	 */
	protected Sash sash;
	protected Rect rect;
	
	protected boolean debug = false;
	
	public SashFigure(Sash sash){
		super(sash);
		this.sash = sash;
		// The builder is picked once here, and later notifications only resize the rectangle, so
		// its scripts keep the direction tag chosen at construction.
		if(sash.isVertical()){
			rect = createVerticalSash();
		} else{
			rect = createHorizontalSash();
		}
		add(rect);
	}
	
	protected Rect createVerticalSash(){
		// Vertical means 1 wide and one short of the inherited height, e.g. height 300 gives 299,
		// whereas updateFigure sets the full height.
		Rect rect = new Rect(0, 0, 1, height - 1);
		rect.setId(id + "_sash");
		rect.setFillColor("#cccccc");
		// mouse up, down, over, out
		// onMouseDown
		ScriptDeclaration onmousedown = new ScriptDeclaration();
		// Arguments are given as script text: the event, then the id and the direction tag, each
		// wrapped in single quotes so they arrive as string literals.
		onmousedown.setDeclaration("onmousedown", "onSelectElement", new Object[]{"evt", "'" + id + "'", "'sash_ew'"});
		rect.adapt(Scripts.class).addScriptDeclaration(onmousedown);
		// onMouseUp
		ScriptDeclaration onmouseup = new ScriptDeclaration();
		onmouseup.setDeclaration("onmouseup", "onDeselectElement", new Object[]{"evt", "'" + id + "'", "'sash_ew'"});
		rect.adapt(Scripts.class).addScriptDeclaration(onmouseup);
		// onMouseOver
		ScriptDeclaration onmouseover = new ScriptDeclaration();
		onmouseover.setDeclaration("onmouseover", "changeCursor", new Object[]{"this", "'ew-resize'"});
		rect.adapt(Scripts.class).addScriptDeclaration(onmouseover);
		// onMouseOut
		ScriptDeclaration onmouseout = new ScriptDeclaration();
		onmouseout.setDeclaration("onmouseout", "changeCursor", new Object[]{"this", "'default'"});
		rect.adapt(Scripts.class).addScriptDeclaration(onmouseout);
		// set style
		Style style = rect.adapt(Style.class);
		style.setProperty("display", "relative");
		return rect;
	}
	
	protected Rect createHorizontalSash(){
		// Horizontal means it spans the full inherited width and is one pixel tall.
		Rect rect = new Rect(0, 0, width, 1);
		rect.setId(id + "_sash");
		rect.setFillColor("#cccccc");
		// mouse up, down, over, out
		// onMouseDown
		ScriptDeclaration onmousedown = new ScriptDeclaration();
		onmousedown.setDeclaration("onmousedown", "onSelectElement", new Object[]{"evt", "'" + id + "'", "'sash_ns'"});
		rect.adapt(Scripts.class).addScriptDeclaration(onmousedown);
		// onMouseUp
		ScriptDeclaration onmouseup = new ScriptDeclaration();
		onmouseup.setDeclaration("onmouseup", "onDeselectElement", new Object[]{"evt", "'" + id + "'", "'sash_ns'"});
		rect.adapt(Scripts.class).addScriptDeclaration(onmouseup);
		// onMouseOver
		ScriptDeclaration onmouseover = new ScriptDeclaration();
		onmouseover.setDeclaration("onmouseover", "changeCursor", new Object[]{"this", "'ns-resize'"});
		rect.adapt(Scripts.class).addScriptDeclaration(onmouseover);
		// onMouseOut
		ScriptDeclaration onmouseout = new ScriptDeclaration();
		onmouseout.setDeclaration("onmouseout", "changeCursor", new Object[]{"this", "'default'"});
		rect.adapt(Scripts.class).addScriptDeclaration(onmouseout);
		// set style
		Style style = rect.adapt(Style.class);
		style.setProperty("display", "relative");
		return rect;
	}

	public void updateFigure(Notification notification) {
		// Skips resizing while no rectangle is set.
		if(rect != null){
			if(sash.isVertical()){
				rect.setWidth(1);
				rect.setHeight(height);
			} else{
				rect.setWidth(width);
				rect.setHeight(1);
			}
		}
	}

}
