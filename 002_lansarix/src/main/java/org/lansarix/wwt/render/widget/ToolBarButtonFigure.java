/*
 * Builds the SVG shapes for one toolbar button and keeps them in step with the widget. The
 * constructor reads group membership from the widget's data, the selection state, the image URL
 * and several styles. It then lays out optional rounded end caps, a border, an icon, a label and a
 * drop-down arrow from left to right, and covers them with a transparent surface that carries the
 * button's mouse scripts. updateFigure changes the server-side shapes when bounds, pressing or
 * selection change. getNotificationScript builds JavaScript that applies the same colours in the
 * browser, finding elements by the id suffixes set in the constructor, so those suffixes must
 * match in both places.
 */
package org.lansarix.wwt.render.widget;

import org.lansarix.svg.ImageShape;
import org.lansarix.svg.Line;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Text;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.svg.util.GraphicsUtil;
import org.lansarix.wwt.ui.viewers.ToolBarButtonElement;
import org.lansarix.wwt.widgets.ToolBarButton;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.render.AbstractFigure;

public class ToolBarButtonFigure extends AbstractFigure {
    /**
     * The end-cap rects and lines are created only when isFirstInGroup or isLastInGroup is true
     * and stay null otherwise, so every later use tests the same flag first.
     */
    protected Rect leftBorder;
    protected Rect rightBorder;
    protected Rect border;
    
    protected Line leftBorderLine;
    protected Line rightBorderLine;

    protected ImageShape imageShape;
    protected Text text;
    protected ImageShape downArrowImageShape;
    protected Rect surface;
    
    /**
     * Set once in the constructor from a ToolBarButtonElement and never changed in this class,
     * which keeps them matched to whether the end-cap shapes exist; if the widget data is any
     * other type, all three stay false.
     */
    protected boolean isInGroup = false;
    protected boolean isFirstInGroup = false;
    protected boolean isLastInGroup = false;
    
    /**
     * The "1" pair paints the selected or pressed look and the "2" pair the normal look; every
     * state change swaps stroke and fill together.
     */
    protected String lineColor1 = "#d0d0d0";
    protected String bgColor1 = "#e0e0e0";
    
    protected String lineColor2 = "#e0e0e0";
    protected String bgColor2 = "#fafafa";
    
    public ToolBarButtonFigure(ToolBarButton toolBarButton) {
        super(toolBarButton);

        // Each child id is the widget id plus a fixed suffix; getNotificationScript rebuilds the
        // same strings to find the elements in the browser document.
        String id = toolBarButton.getId();
        
        String borderFigureId = id + "__border";
        String leftBorderFigureId = id + "__leftBorder";
        String rightBorderFigureId = id + "__rightBorder";
        
        String leftBorderLineId = id + "__leftBorderLine";
        String rightBorderLineId = id + "__rightBorderLine";
        
        String imageFigureId = id + "__image";
        String textFigureId = id + "__text";
        String downArrowImageFigureId = id + "__downArrow";
        String surfaceFigureId = id + "__surface";
        
        Object data = toolBarButton.getData();
        if (data instanceof ToolBarButtonElement) {
            ToolBarButtonElement toolBarButtonData = (ToolBarButtonElement) data;
            
            isInGroup = toolBarButtonData.isInGroup();
            isFirstInGroup = toolBarButtonData.isFirstInGroup();
            isLastInGroup = toolBarButtonData.isLastInGroup();
        }
        
        String buttonText = toolBarButton.getText();
        String icon = toolBarButton.getImageUrl();

        // Children use coordinates relative to the button, so only the width and height of bounds
        // are read here.
        Rectangle bounds = toolBarButton.getBounds();

        // styles
        boolean isSelected = toolBarButton.isSelected();
        boolean isPushSelection = toolBarButton.hasStyle(256);
        // hasImage depends on the URL alone: for null or empty no icon shape is created and the
        // label starts further left.
        boolean hasImage = icon != null && !icon.isEmpty();
        boolean hasText = toolBarButton.hasStyle(67108864);
        boolean hasDropMenu = toolBarButton.hasStyle(33554432);
        
        // The main border loses 5 for each end cap. Example: width 100, first and last in group
        // gives borderX 5 and borderWidth 90, so the border covers x 5 to 95 and each 10-wide cap
        // overlaps it by 5.
        int borderX = 0;
        int borderWidth = bounds.width;
        
        // left border
        if (isFirstInGroup) {
            leftBorder = new Rect(0, 0, 10, bounds.height);
            leftBorder.setId(leftBorderFigureId);
            leftBorder.setStrokeWidth(1);
            leftBorder.setStrokeColor(isSelected ? lineColor1 : lineColor2);
            leftBorder.setFillColor(isSelected ? bgColor1 : bgColor2);
            leftBorder.setRx(5);
            leftBorder.setRy(5);
            
            // The line sits on x = 5, the border's left edge, from y 1 to height - 1, and is
            // stroked in the fill colour rather than the line colour; it is added after the
            // border, so it lies over the border's left stroke and only the cap's rounded outline
            // shows there.
            leftBorderLine = new Line(5, 1, 5, bounds.height - 1);
            leftBorderLine.setId(leftBorderLineId);
            leftBorderLine.setStrokeWidth(1);
            leftBorderLine.setStrokeColor(isSelected ? bgColor1 : bgColor2);
            
            borderX = 5;
            borderWidth -= 5;
        }

        // right border
        if (isLastInGroup) {
            // Mirrors the left cap: the rect spans width - 10 to width and its line sits on width
            // - 5, while borderX is unchanged and only the border width drops by another 5.
            rightBorder = new Rect(bounds.width - 10, 0, 10, bounds.height);
            rightBorder.setId(rightBorderFigureId);
            rightBorder.setStrokeWidth(1);
            rightBorder.setStrokeColor(isSelected ? lineColor1 : lineColor2);
            rightBorder.setFillColor(isSelected ? bgColor1 : bgColor2);
            rightBorder.setRx(5);
            rightBorder.setRy(5);
            
            rightBorderLine = new Line(bounds.width - 5, 1, bounds.width - 5, bounds.height - 1);
            rightBorderLine.setId(rightBorderLineId);
            rightBorderLine.setStrokeWidth(1);
            rightBorderLine.setStrokeColor(isSelected ? bgColor1 : bgColor2);
            
            borderWidth -= 5;
        }

        // border
        border = new Rect(borderX, 0, borderWidth, bounds.height);
        border.setId(borderFigureId);
        border.setStrokeWidth(1);
        border.setStrokeColor(isSelected ? lineColor1 : lineColor2);
        border.setFillColor(isSelected ? bgColor1 : bgColor2);
        
        // Only a button outside a group rounds the border itself; inside a group the rounding
        // comes from the end caps, and buttons that are neither first nor last stay square.
        if (!isInGroup) {
            border.setRx(5);
            border.setRy(5);
        }
        
        // image
        int x = 3;
        if (hasImage) {
            imageShape = new ImageShape();
            this.imageShape.setId(imageFigureId);
            this.imageShape.setX(x);
            this.imageShape.setY(2);
            this.imageShape.setWidth(16);
            this.imageShape.setHeight(16);
            this.imageShape.setHref(icon);
            
            x += 19;
        }

        // text
        if (hasText) {
            // Without an icon the label starts at 6 instead of 22. Example: with an icon and a
            // measured width of 40, the label sits at x 22 and x moves to 65, where the drop-down
            // arrow would go.
            if (!hasImage) x += 3;
            
            // The width is measured on buttonText, while the shape shows getText()
            // again. After the text, x advances by its measured width plus 3.
            int textWidth = GraphicsUtil.getAwtTextWidth(buttonText);
            this.text = new Text(x, 0, 0, 14);
            this.text.setId(textFigureId);
            this.text.adapt(Attributes.class).setAttribute("font-size", "12");
            this.text.setText(toolBarButton.getText());
            this.text.adapt(Attributes.class).setAttribute("class", "noselect");
            // The "start" anchor makes x the label's left edge, matching how x was advanced before
            // and after it.
            this.text.setTextAnchor("start");
            
            x += textWidth + 3;
        }

        // sub-menu downarrow
        if (hasDropMenu) {
            // The 8-wide arrow is placed at the current x, and x then advances by 11. Its own
            // mousedown passes the arrow's id and the MOVE constant, so the handler receives a
            // different id than a press on the button body.
            downArrowImageShape = new ImageShape();
            this.downArrowImageShape.setId(downArrowImageFigureId);
            this.downArrowImageShape.setX(x);
            this.downArrowImageShape.setY(3);
            this.downArrowImageShape.setWidth(8);
            this.downArrowImageShape.setHeight(16);
            this.downArrowImageShape.setHref("./images/16x16/down_arrow_07.png");
            
            ScriptDeclaration onMouseDown = new ScriptDeclaration();
            // The single quotes turn the ids into JavaScript string literals in the generated
            // call, while evt is passed as a bare name.
            onMouseDown.setDeclaration("onmousedown",
                    "onSelectElement",
                    new Object[]{
                        "evt",
                        "'" + downArrowImageFigureId + "'",
                        "'" + MOVE + "'"
                    });
            this.downArrowImageShape.adapt(Scripts.class).addScriptDeclaration(onMouseDown);
            
            x += 11;
        }

        // The surface spans the full bounds with zero stroke and fill opacity, so it draws nothing
        // yet can still take pointer events over the icon and label, which are added before it.
        surface = new Rect(0, 0, bounds.width, bounds.height);
        surface.setId(surfaceFigureId);
        surface.setStrokeOpacity(0.0d);
        surface.setFillOpacity(0.0d);
        
        // With the style tested as isPushSelection the surface gets three handlers and calls
        // onSelectElement only on mouseup; otherwise onSelectElement runs on mousedown. Both paths
        // pass the button id and '0'.
        if (isPushSelection) {
            ScriptDeclaration onMouseDown = new ScriptDeclaration();
            onMouseDown.setDeclaration("onmousedown",
                    "figureScriptOnMouseDown",
                    new Object[]{
                        "'" + id + "'"
                    });
            
            ScriptDeclaration onMouseOut = new ScriptDeclaration();
            onMouseOut.setDeclaration("onmouseout",
                    "onMouseOut",
                    new Object[]{
                        "'" + id + "'"
                    });
            
            ScriptDeclaration onMouseUp = new ScriptDeclaration();
            onMouseUp.setDeclaration("onmouseup",
                    "onSelectElement",
                    new Object[]{
                        "event",
                        "'" + id + "'",
                        "'0'"
                    });

            surface.adapt(Scripts.class).addScriptDeclaration(onMouseDown);
            surface.adapt(Scripts.class).addScriptDeclaration(onMouseOut);
            surface.adapt(Scripts.class).addScriptDeclaration(onMouseUp);
        } else {
            ScriptDeclaration onmousedown = new ScriptDeclaration();
            onmousedown.setDeclaration("onmousedown",
                    "onSelectElement",
                    new Object[]{
                        "event",
                        "'" + id + "'",
                        "'0'"
                    });
            surface.adapt(Scripts.class).addScriptDeclaration(onmousedown);
        }
        
        // Children are added in a fixed order: caps, border, cap lines, icon, label, surface,
        // arrow. The arrow comes after the surface, so the transparent surface does not cover the
        // arrow's own mousedown handler.
        if (leftBorder != null) {
            add(leftBorder);
        }
        if (rightBorder != null) {
            add(rightBorder);
        }
        add(border);
        if (leftBorderLine != null) {
            add(leftBorderLine);
        }
        if (rightBorderLine != null) {
            add(rightBorderLine);
        }
        if (hasImage) {
            add(imageShape);
        }
        if (hasText) {
            add(this.text);
        }
        add(surface);
        if (hasDropMenu) {
            add(downArrowImageShape);
        }
    }

    @Override
    public void updateFigure(Notification notification) {
        ToolBarButton toolBarButton = (ToolBarButton) getInput();

        // A null notification counts as a full refresh and runs the bounds branch; any other
        // unmatched feature reaches only the label refresh at the end.
        Feature feature = notification != null ? notification.getFeature() : null;

        boolean hasText = toolBarButton.hasStyle(67108864);
        boolean hasDropMenu = toolBarButton.hasStyle(33554432);
        
        if (notification == null || EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)) {
            Rectangle bounds = toolBarButton.getBounds();
            
            int borderX = 0;
            int borderWidth = bounds.width;
            
            // Relies on the flags matching construction, since leftBorder and leftBorderLine exist
            // only when isFirstInGroup was true. Only heights and right-side x positions move, and
            // the border is recomputed with the same 5-pixel arithmetic as in the constructor.
            if (isFirstInGroup) {
                leftBorder.setBounds(0, 0, 10, bounds.height);
                leftBorderLine.setY2(bounds.height - 1);
                
                borderX = 5;
                borderWidth -= 5;
            }
            
            if (isLastInGroup) {
                rightBorder.setBounds(bounds.width - 10, 0, 10, bounds.height);
                rightBorderLine.setX1(bounds.width - 5);
                rightBorderLine.setX2(bounds.width - 5);
                rightBorderLine.setY2(bounds.height - 1);
                
                borderWidth -= 5;
            }
            
            border.setBounds(borderX, 0, borderWidth, bounds.height);
            surface.setBounds(0, 0, bounds.width, bounds.height);
        } else if (EPackage.eINSTANCE.WEB_WIDGET__PRESSING.equals(feature)) {
            // Pressing recolours only the main border, leaving the end caps and their lines
            // unchanged.
            boolean isPressing = toolBarButton.isPressing();

            if (isPressing) {
                border.setStrokeColor(lineColor1);
                border.setFillColor(bgColor1);
            } else {
                border.setStrokeColor(lineColor2);
                border.setFillColor(bgColor2);
            }
        } else if (EPackage.eINSTANCE.WEB_WIDGET__SELECTION.equals(feature)) {
            boolean isSelected = toolBarButton.isSelected();
            
            // A button with the drop-menu style keeps the normal colours even when selected. For
            // the caps, only their fill and the stroke of their lines change here.
            if (isSelected && !hasDropMenu) {
                border.setStrokeColor(lineColor1);
                border.setFillColor(bgColor1);
                if (isFirstInGroup) { 
                    leftBorder.setFillColor(bgColor1);
                    leftBorderLine.setStrokeColor(bgColor1);
                }
                if (isLastInGroup) { 
                    rightBorder.setFillColor(bgColor1); 
                    rightBorderLine.setStrokeColor(bgColor1);
                }
            } else {
                border.setStrokeColor(lineColor2);
                border.setFillColor(bgColor2);
                if (isFirstInGroup) { 
                    leftBorder.setFillColor(bgColor2);
                    leftBorderLine.setStrokeColor(bgColor2);
                }
                if (isLastInGroup) {
                    rightBorder.setFillColor(bgColor2); 
                    rightBorderLine.setStrokeColor(bgColor2);
                }
            }
        }

        // The label text is refreshed from getText on every call, whatever the feature, but its
        // position and measured width are not recomputed.
        if (hasText) {
            this.text.setText(toolBarButton.getText());
        }
    }

    @Override
    public String getNotificationScript(Notification notification) {
        ToolBarButton toolBarButton = (ToolBarButton) getInput();
        
        // Stays null for any feature other than pressing and selection, including a null
        // notification, whose feature is then null.
        String script = null;
        
        Feature feature = notification != null ? notification.getFeature() : null;

        if (EPackage.eINSTANCE.WEB_WIDGET__PRESSING.equals(feature)) {
            boolean isPressing = toolBarButton.isPressing();
            
            // Browser-side counterpart of the pressing branch of updateFigure: it finds the border
            // through the "__border" suffix, sets stroke and fill with setAttributeNS, and does
            // nothing if the element is absent.
            script = "var _elem = document.getElementById(\"" + toolBarButton.getId() + "__border" + "\");";
            script += "if (_elem) { ";
            if (isPressing) {
                script += "_elem.setAttributeNS(null, \"stroke\", \"" + lineColor1 + "\"); ";
                script += "_elem.setAttributeNS(null, \"fill\", \"" + bgColor1 + "\"); ";
            } else {
                script += "_elem.setAttributeNS(null, \"stroke\", \"" + lineColor2 + "\"); ";
                script += "_elem.setAttributeNS(null, \"fill\", \"" + bgColor2 + "\"); ";
            }
            script += "} ";
        } else if (EPackage.eINSTANCE.WEB_WIDGET__SELECTION.equals(feature)) {
            // Mirrors the selection branch of updateFigure with the same drop-menu rule. For each
            // end cap it also sets the rect's stroke to the line colour of the state, and the cap
            // line's stroke to the fill colour, as the constructor does.
            boolean hasDropMenu = toolBarButton.hasStyle(33554432);
            boolean isSelected = toolBarButton.isSelected();

            String id = toolBarButton.getId();
            
            String borderFigureId = id + "__border";
            String leftBorderFigureId = id + "__leftBorder";
            String rightBorderFigureId = id + "__rightBorder";
            String leftBorderLineId = id + "__leftBorderLine";
            String rightBorderLineId = id + "__rightBorderLine";
            
            script = "";
            
            script += "var _elem = document.getElementById(\"" + borderFigureId + "\");";
            // The closing brace is appended after the cap code, so the cap lookups run only when
            // the border element was found.
            script += "if (_elem) { ";
            
            if (isSelected && !hasDropMenu) {
                script += "_elem.setAttributeNS(null, \"stroke\", \"" + lineColor1 + "\"); ";
                script += "_elem.setAttributeNS(null, \"fill\", \"" + bgColor1 + "\"); ";
                if (isFirstInGroup) {
                    script += "var _elem11 = document.getElementById(\"" + leftBorderFigureId + "\"); ";
                    script += "var _elem12 = document.getElementById(\"" + leftBorderLineId + "\"); ";
                    script += "_elem11.setAttributeNS(null, \"stroke\", \"" + lineColor1 + "\"); ";
                    script += "_elem11.setAttributeNS(null, \"fill\", \"" + bgColor1 + "\"); ";
                    script += "_elem12.setAttributeNS(null, \"stroke\", \"" + bgColor1 + "\"); ";
                }
                if (isLastInGroup) {
                    script += "var _elem21 = document.getElementById(\"" + rightBorderFigureId + "\"); ";
                    script += "var _elem22 = document.getElementById(\"" + rightBorderLineId + "\"); ";
                    script += "_elem21.setAttributeNS(null, \"stroke\", \"" + lineColor1 + "\"); ";
                    script += "_elem21.setAttributeNS(null, \"fill\", \"" + bgColor1 + "\"); ";
                    script += "_elem22.setAttributeNS(null, \"stroke\", \"" + bgColor1 + "\"); ";
                }
            } else {
                script += "_elem.setAttributeNS(null, \"stroke\", \"" + lineColor2 + "\"); ";
                script += "_elem.setAttributeNS(null, \"fill\", \"" + bgColor2 + "\"); ";
                if (isFirstInGroup) {
                    script += "var _elem11 = document.getElementById(\"" + leftBorderFigureId + "\"); ";
                    script += "var _elem12 = document.getElementById(\"" + leftBorderLineId + "\"); ";
                    script += "_elem11.setAttributeNS(null, \"stroke\", \"" + lineColor2 + "\"); ";
                    script += "_elem11.setAttributeNS(null, \"fill\", \"" + bgColor2 + "\"); ";
                    script += "_elem12.setAttributeNS(null, \"stroke\", \"" + bgColor2 + "\"); ";
                }
                
                if (isLastInGroup) {
                    script += "var _elem21 = document.getElementById(\"" + rightBorderFigureId + "\"); ";
                    script += "var _elem22 = document.getElementById(\"" + rightBorderLineId + "\"); ";
                    script += "_elem21.setAttributeNS(null, \"stroke\", \"" + lineColor2 + "\"); ";
                    script += "_elem21.setAttributeNS(null, \"fill\", \"" + bgColor2 + "\"); ";
                    script += "_elem22.setAttributeNS(null, \"stroke\", \"" + bgColor2 + "\"); ";
                }
            }
            
            script += "} ";
        }
        
        return script;
    }
}
