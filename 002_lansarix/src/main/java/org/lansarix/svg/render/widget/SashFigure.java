/*
 * Renders a sash control as a group holding a single rect three units thick, upright at full
 * height or lying at full width, as the sash's orientation chooses in the constructor. The rect
 * carries mouse handlers: press and release call onSelectElement and onDeselectElement with the
 * event, the quoted figure id and a direction tag, while hover and leave switch the cursor to a
 * resize arrow and back. updateFigure stretches only the long side to the figure's current size,
 * and the three-unit thickness stays fixed.
 */
package org.lansarix.svg.render.widget;

import org.lansarix.svg.Rect;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.util.ColorConstants;
import org.lansarix.svg.widgets.Sash;

/**
 * The Class SashFigure.
 */
public class SashFigure extends AbstractControlFigure {
	/** The sash. */
	protected Sash sash;

	/** The sash_rect. */
	protected Rect sash_rect;

	/** The debug. */
	protected boolean debug = false;

	/**
	 * Instantiates a new sash figure.
	 * 
	 * @param sash
	 *            the sash
	 */
	public SashFigure(Sash sash) {
		super(sash);
		// Kept so that updateFigure can check the orientation again.
		this.sash = sash;

		setFillColor(ColorConstants.LIGHT_BLUE_LITERAL);
		// A vertical sash of height 200 gives a 3 by 200 rect at 0,0; a horizontal one of width
		// 200 gives a 200 by 3 rect.
		if (sash.isVertical()) {
			sash_rect = createVerticalSash();
		} else {
			sash_rect = createHorizontalSash();
		}
		add(sash_rect);
	}

	/**
	 * Creates the vertical sash.
	 * 
	 * @return the rect
	 */
	protected Rect createVerticalSash() {
		// The rect sits at the group's left edge and spans its full height at construction.
		Rect sash_rect = new Rect(0, 0, 3, height);
		sash_rect.setId(id + "_sash");

		ScriptDeclaration declaration = new ScriptDeclaration();
		// The id is wrapped in single quotes so the script receives it as a string literal,
		// followed by the 'sash_ew' direction tag.
		declaration.setDeclaration("onmousedown", "onSelectElement", new Object[] { "evt",
				"'" + id + "'", "'sash_ew'"});
		Scripts scripts = sash_rect.adapt(Scripts.class);
		scripts.addScriptDeclaration(declaration);

		declaration = new ScriptDeclaration();
		declaration.setDeclaration("onmouseup", "onDeselectElement", new Object[] { "evt",
				"'" + id + "'", "'sash_ew'"});
		scripts = sash_rect.adapt(Scripts.class);
		scripts.addScriptDeclaration(declaration);

		declaration = new ScriptDeclaration();
		// The CSS cursor ew-resize shows a left-right arrow while the pointer is over the sash;
		// mouseout restores the default cursor.
		declaration.setDeclaration("onmouseover", "changeCursor", new Object[] { "this", "'ew-resize'" });
		scripts = sash_rect.adapt(Scripts.class);
		scripts.addScriptDeclaration(declaration);

		declaration = new ScriptDeclaration();
		declaration.setDeclaration("onmouseout", "changeCursor", new Object[] { "this", "'default'" });
		scripts = sash_rect.adapt(Scripts.class);
		scripts.addScriptDeclaration(declaration);
		return sash_rect;
	}

	/**
	 * Creates the horizontal sash.
	 * 
	 * @return the rect
	 */
	protected Rect createHorizontalSash() {
		// The rect sits at the group's top edge and spans its full width, tagged 'sash_ns' for
		// up-down dragging.
		Rect sash_rect = new Rect(0, 0, width, 3);
		sash_rect.setId(id + "_sash");

		ScriptDeclaration declaration = new ScriptDeclaration();
		declaration.setDeclaration("onmousedown", "onSelectElement", new Object[] { "evt",
				"'" + id + "'", "'sash_ns'" });
		Scripts scripts = sash_rect.adapt(Scripts.class);
		scripts.addScriptDeclaration(declaration);

		declaration = new ScriptDeclaration();
		declaration.setDeclaration("onmouseup", "onDeselectElement", new Object[] { "evt",
				"'" + id + "'", "'sash_ns'" });
		scripts = sash_rect.adapt(Scripts.class);
		scripts.addScriptDeclaration(declaration);

		declaration = new ScriptDeclaration();
		declaration.setDeclaration("onmouseover", "changeCursor", new Object[] { "this", "'ns-resize'" });
		scripts = sash_rect.adapt(Scripts.class);
		scripts.addScriptDeclaration(declaration);

		declaration = new ScriptDeclaration();
		declaration.setDeclaration("onmouseout", "changeCursor", new Object[] { "this", "'default'" });
		scripts = sash_rect.adapt(Scripts.class);
		scripts.addScriptDeclaration(declaration);
		return sash_rect;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * org.lansarix.svg.render.widget.AbstractControlFigure#updateFigure()
	 */
	@Override
	public void updateFigure() {
		// sash_rect is assigned in the constructor, but the protected create methods can be
		// overridden, so null is checked before use.
		if (sash_rect != null) {
			if (sash.isVertical()) {
				// debug starts false and is never changed here; when set, the new size is printed
				// to standard output.
				if (debug) {
					System.out.println(getClass().getSimpleName() + ".updateFigure()" + " this.height=" + height);
				}
				// Only the height follows the figure; the width stays at 3.
				sash_rect.setHeight(height);
			} else {
				if (debug) {
					System.out.println(getClass().getSimpleName() + ".updateFigure()" + " this.width=" + width);
				}
				// Only the width follows the figure; the height stays at 3.
				sash_rect.setWidth(width);
			}
		}
	}
}
