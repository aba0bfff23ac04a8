/*
 * Draws a toolbar as a filled background rect, a bottom line and an empty group returned by
 * getContentContainerFigure. The constructor builds all three from the widget bounds, and
 * updateFigure resizes them on the server side. getNotificationScript produces JavaScript that
 * applies a bounds change in the browser, finding elements through the same id suffixes the
 * constructor sets.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Group;
import org.lansarix.svg.Line;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.wwt.widgets.ToolBar;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class ToolBarFigure extends AbstractFigure {
    protected Rect border;
    protected Line bottomLine;
    protected Group contentContainer;
    
    public ToolBarFigure(ToolBar toolBar) {
        super(toolBar);
        
        String id = toolBar.getId();

        String borderFigureId = id + "__border";
        String bottomLineFigureId = id + "__bottom_line";
        String contentContainerFigureId = id + "__contents";
        
        // border
        Rectangle bounds = toolBar.getBounds();
        
        // The background has no stroke and a fully opaque fill. Its mousedown calls
        // onSelectElement with the figure's inherited id field and the NONE constant.
        border = new Rect(0, 0, bounds.width, bounds.height);
        border.setId(borderFigureId);
        border.setStrokeWidth(0);
        border.setFillColor("#EBEBE3");
        border.setFillOpacity(1.0);

        ScriptDeclaration onMouseDown = new ScriptDeclaration();
        onMouseDown.setDeclaration("onmousedown",
                "onSelectElement",
                new Object[]{
                    "evt",
                    "'" + this.id + "'",
                    "'" + NONE + "'"
                });
        border.adapt(Scripts.class).addScriptDeclaration(onMouseDown);

        // bottom line
        bottomLine = new Line(0, bounds.height, bounds.width, bounds.height);
        bottomLine.setId(bottomLineFigureId);
        bottomLine.setStrokeWidth(1);
        bottomLine.setStrokeColor("#aaaaaa");
        if (toolBar.hasStyle(134217728)) {
            bottomLine.setStrokeOpacity(1.0);
        } else {
            bottomLine.setStrokeOpacity(0.0);
        }
        
        // content container
        contentContainer = new Group(0, 0, bounds.width, bounds.height);
        contentContainer.setId(contentContainerFigureId);

        add(border);
        add(bottomLine);
        add(contentContainer);
    }

    @Override
    public void updateFigure(Notification notification) {
        ToolBar toolBar = (ToolBar) getInput();
        
        Feature feature = notification != null ? notification.getFeature() : null;
        
        if (notification == null || EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)) {
            Rectangle bounds = toolBar.getBounds();

            // For a null notification or a bounds change all three shapes are resized; any other
            // feature leaves the figure as it is.
            border.setBounds(0, 0, bounds.width, bounds.height);
            
            bottomLine.setX1(0);
            bottomLine.setY1(height);
            bottomLine.setX2(bounds.width);
            bottomLine.setY2(height);
            
            contentContainer.setBounds(0, 0, bounds.width, bounds.height);
        }
    }

    @Override
    public Shape getContentContainerFigure() {
        return contentContainer;
    }
    
    @Override
    public String getNotificationScript(Notification notification) {
        String script = null;
        
        // The notification must not be null here, because getFeature is called on it without a
        // check; for features other than bounds the result stays null.
        Feature feature = notification.getFeature();

        if (EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)) {
            ToolBar toolBar = (ToolBar) getInput();
            Rectangle bounds = toolBar.getBounds();

            String id = toolBar.getId();

            String borderFigureId = id + "__border";
            String bottomLineFigureId = id + "__bottom_line";
            String contentContainerFigureId = id + "__contents";
            
            // update
            script = "";
            // Each of the three elements is looked up by id and updated only if present; the
            // line's x1 is not sent because it stays 0. Example: bounds 300 by 28 make the line
            // run from (0, 28) to (300, 28) and give the group and background width 300 and height
            // 28.
            script += "var _elem10 = document.getElementById('" + bottomLineFigureId + "'); ";
            script += "if(_elem10) { ";
            script += "_elem10.setAttributeNS(null, \"y1\", " + bounds.height + "); ";
            script += "_elem10.setAttributeNS(null, \"x2\", " + bounds.width + "); ";
            script += "_elem10.setAttributeNS(null, \"y2\", " + bounds.height + "); ";
            script += "} ";
            script += "var _elem11 = document.getElementById('" + contentContainerFigureId + "'); ";
            script += "if(_elem11) { ";
            script += "_elem11.setAttributeNS(null, \"width\", " + bounds.width + "); ";
            script += "_elem11.setAttributeNS(null, \"height\", " + bounds.height + "); ";
            script += "} ";
            script += "var _elem12 = document.getElementById('" + borderFigureId + "'); ";
            script += "if(_elem12) { ";
            script += "_elem12.setAttributeNS(null, \"width\", " + bounds.width + "); ";
            script += "_elem12.setAttributeNS(null, \"height\", " + bounds.height + "); ";
            script += "} ";
        }
        
        return script;
    }
}
