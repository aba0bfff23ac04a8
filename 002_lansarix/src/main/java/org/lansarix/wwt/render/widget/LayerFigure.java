/*
 * Only the layer whose id is layer_0 gets a child: a fully transparent rectangle covering the
 * layer. It carries script handlers for double-click and mouse-down, plus a context-menu handler
 * when the model holds listener 110. Other layers draw nothing of their own. updateFigure resizes
 * that rectangle to the figure's current width and height.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Rect;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.wwt.widgets.Layer;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class LayerFigure extends AbstractFigure {
	protected Rect rect;

	public LayerFigure(Layer model) {
		super(model);

		// For every other id, rect stays null, which is why updateFigure checks it before use.
		if ("layer_0".equals(model.getId())) {
			rect = new Rect(0, 0, width, height);
			rect.setId(id + "__rect");
			// Zero fill and stroke opacity keep the rectangle invisible while it still holds the
			// handlers.
			rect.setFillOpacity(0.0);
			rect.setStrokeOpacity(0.0);
			rect.setStrokeColor("#d9d9d9");

			ScriptDeclaration ondoubleclick = new ScriptDeclaration();
			ondoubleclick.setDeclaration("ondblclick", "toggleFullScreen");
			rect.adapt(Scripts.class).addScriptDeclaration(ondoubleclick);

			ScriptDeclaration onmousedown = new ScriptDeclaration();
			onmousedown.setDeclaration("onmousedown", "onSelectElement", "evt", "'display'", DRAG_SELECTION);
			rect.adapt(Scripts.class).addScriptDeclaration(onmousedown);

			// context menu listener
			if (model.containsListener(110)) {
				ScriptDeclaration oncontextmenu = new ScriptDeclaration();
				oncontextmenu.setDeclaration("oncontextmenu", "onContextMenu", "event", "'" + id + "'", "null", false);
				rect.adapt(Scripts.class).addScriptDeclaration(oncontextmenu);
			}

			add(rect);
		}
	}

	/**
	 * Update the SVG figure that render the input model.
	 * 
	 */
	@Override
	public void updateFigure(Notification notification) {
		if (rect != null) {
			rect.setBounds(0, 0, width, height);
		}
	}

}
