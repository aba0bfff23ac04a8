/*
 * Builds one rectangle that frames a FeedbackBorder widget, using the widget's border width,
 * colours and opacities, and keeps the rectangle's size in step with the widget's bounds. The
 * figure's own fill is made fully transparent, so only the rectangle shows. updateFigure resizes
 * the rectangle on a null message or a bounds change and ignores every other feature.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Rect;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.FeedbackBorder;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class FeedbackBorderFigure extends AbstractFigure {
	protected Rect border;

	public FeedbackBorderFigure(FeedbackBorder input) {
		super(input);
		setFillOpacity(0.0);

		String objectId = input.getId();
		String id_border = objectId + "__feedback_border";
		Rectangle bounds = input.getBounds();

		int borderWidth = input.getBorderWidth();
		String borderColor = input.getBorderColor();
		double borderOpacity = input.getBorderOpacity();
		String borderBgColor = input.getBorderBgColor();
		double borderBgOpacity = input.getBorderBgOpacity();

		// The rectangle starts at the figure's local origin and takes only width and height from
		// the bounds; the bounds' x and y are not applied to it.
		border = new Rect(0, 0, bounds.width, bounds.height);
		border.setId(id_border);
		border.setStrokeWidth(borderWidth);
		border.setStrokeColor(borderColor);
		border.setStrokeOpacity(borderOpacity);
		border.setFillColor(borderBgColor);
		border.setFillOpacity(borderBgOpacity);

		add(border);
	}
	
	@Override
	public void updateFigure(Notification message) {
		FeedbackBorder widget = (FeedbackBorder) getInput();
		Feature feature = message != null ? message.getFeature() : null;
		
		// A null message acts as a full refresh, so the size is applied again without checking a
		// feature.
		if(message == null || EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)) {
			Rectangle bounds = widget.getBounds();
			border.setBounds(0, 0, bounds.width, bounds.height);
		}
	}
}
