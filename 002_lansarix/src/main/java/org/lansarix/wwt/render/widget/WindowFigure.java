package org.lansarix.wwt.render.widget;

import org.lansarix.svg.Circle;
import org.lansarix.svg.Group;
import org.lansarix.svg.Path;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.Text;
import org.lansarix.svg.adapter.Feature;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.Attributes;
import org.lansarix.svg.extensions.ScriptDeclaration;
import org.lansarix.svg.extensions.Scripts;
import org.lansarix.svg.extensions.Style;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.svg.graphics.Transform;
import org.lansarix.svg.proxy.FilterProxy;
import org.lansarix.wwt.widgets.Window;
import org.lansarix.wwt.widgets.features.EPackage;
import org.lansarix.wwt.widgets.render.AbstractFigure;

/**
 * Figure rendering a dialog window with an outer background, an optional
 * inner background, a content container, optional resize handles, a title in
 * the up left corner and a buttons bar bearing the maximize/restore button
 * (when the window is resizable and can toggle max) and the close button.
 */
public class WindowFigure extends AbstractFigure {
    /** Background of the dialog window. */
    protected Rect outerBackground;
    /** Background for the content. */
    protected Rect innerBackground;
    /** {@link Group} containing the content of the dialog window. */
    protected Group contentContainer;

    /** {@link Rect} defining an east handler for resize operation. */
    protected Rect eastResizeHandle;
    /** {@link Rect} defining a south handler for resize operation. */
    protected Rect southResizeHandle;
    /** {@link Circle} defining a south/east handler for resize operation. */
    protected Circle seCorner;

    /** Title on the up left. */
    protected Text title;
    /** {@link Group} bearing the buttons for maximize/restore/close operations. */
    protected Group buttonsBar;
    /** {@link Rect} behind the {@link #buttonsBar} when in full window mode. */
    protected Rect buttonsBarRect;

    /** {@link Group} containing the maximize button. */
    protected Group maxButton;
    /** {@link Group} containing the full window button. */
    protected Group fullButton;
    /** {@link Group} containing the close button. */
    protected Group closeButton;

    /**
     * Constructor for the figure representing the Window.
     * 
     * @param window the Window for which the figure is build.
     */
    public WindowFigure(Window window) {
        // Children are added in drawing order: outer background, inner background, content, then
        // resize handles, so the handles lie above the content and receive its mouse events.
        super(window);
        Attributes attributes = super.adapt(Attributes.class);
        // The status attribute is set here and refreshed in updateFigure, so it always reflects
        // the model status at the last render.
        attributes.setAttribute("status", window.getStatus());
        // outer background
        this.outerBackground = this.createOuterBackground(window);
        this.add(this.outerBackground);
        // inner background
        if (window.isInnerBackgroundVisible()) {
            this.innerBackground = this.createInnerBackground(window);
            this.add(this.innerBackground);
        }
        // content container
        this.contentContainer = this.createContentContainer(window);
        this.add(this.contentContainer);
        // resize handles/corners
        if (window.isResizable()) {
            this.eastResizeHandle = this.createEastResizeHandle();
            this.southResizeHandle = this.createSouthResizeHandle();
            this.seCorner = this.createSECorner();
            this.add(this.eastResizeHandle);
            this.add(this.southResizeHandle);
            this.add(this.seCorner);
        }
    }
    
    /**
     * @return the content container figure in which Web Widgets figures displays.
     */
    public Shape getContentContainerFigure() {
		return contentContainer;
	}

    /**
     * Runs after the constructor, so the title and buttons bar are added after the content and
     * handles and draw on top of them. The input must already be a Window.
     */
    @Override
    public void postCreateFigure() {
        // getInput is expected to return a Window; any other input fails with a
        // ClassCastException.
        Window window = (Window) this.getInput();
        // Title ==============================================================
        this.title = this.createTitle(window);
        this.add(this.title);
        // Buttons bar ========================================================
        this.buttonsBar = this.createButtonsBar(window);
        this.add(this.buttonsBar);
        // Maximize button
        if (window.isResizable() && window.hasToggleMax()) {
            this.maxButton = this.createMaxButton(window);
            this.buttonsBar.add(this.maxButton);
        }
        // Close button
        this.closeButton = this.createCloseButton();
        // The close button is always added last, so it comes after the max button inside the bar.
        this.buttonsBar.add(this.closeButton);
    }

    /**
     * Create a {@link Rect} figure bearing outer background.
     * 
     * @param window {@link Window} model object for which the figure is build.
     * @return {@link Rect} for outer background.
     */
    protected Rect createOuterBackground(Window window) {
        String outerBgColor = "#dfdfdf";
        if (window.getOuterBackgroundColor() != null) {
            outerBgColor = window.getOuterBackgroundColor();
        }
        // The model opacity, when set, overrides the .8 active or .5 inactive default.
        double outerBgOpacity = window.isActivated() ? .8 : .5;
        if (window.getOuterBackgroundOpacity() != null) {
            outerBgOpacity = window.getOuterBackgroundOpacity();
        }
        // create rect
        Rect outerBackground = new Rect();
        // This id suffix is looked up by getNotificationScript; renaming it breaks the focus
        // script.
        outerBackground.setId(this.getId() + "__outer_border");
        outerBackground.setX(0);
        outerBackground.setY(0);
        outerBackground.setRx(5);
        outerBackground.setRy(5);
        outerBackground.setWidth(this.width);
        outerBackground.setHeight(this.height);
        outerBackground.setStrokeWidth(1);
        outerBackground.setStrokeColor("#efefef");
        outerBackground.setStrokeOpacity(.6);
        outerBackground.setFillColor(outerBgColor);
        outerBackground.setFillOpacity(outerBgOpacity);
        // attach onmousedown event thanks to script
        ScriptDeclaration onmousedown = new ScriptDeclaration();
        // Pressing the background starts a move, passing the figure id and the MOVE mode to the
        // page handler.
        onmousedown.setDeclaration("onmousedown", "onSelectElement", new Object[] {
            "evt", "'" + this.getId() + "'", "'" + MOVE + "'" });
        outerBackground.adapt(Scripts.class).addScriptDeclaration(onmousedown);
        // attach ondoubleclick event for maximize toggle
        if (window.isResizable() && window.hasToggleMax()) {
            ScriptDeclaration onDoubleClick = new ScriptDeclaration();
            onDoubleClick.setDeclaration("ondblclick", "toggleMaxWindow", new Object[] { "'" + this.getId() + "'" });
            outerBackground.adapt(Scripts.class).addScriptDeclaration(onDoubleClick);
        }
        // adapt outer background with CSS
        Style style = outerBackground.adapt(Style.class);
        // Optional inline CSS and a CSS class come from window data under these keys; absent keys
        // leave the style untouched.
        String cssContent = (String) window.getData("outerBackgroundCSS");
        if (cssContent != null) {
            style.setContent(cssContent);
        }
        String outerBackgroundCSSClass = (String) window.getData("outerBackgroundCSSClass");
        if (outerBackgroundCSSClass != null) {
            outerBackground.adapt(Attributes.class).setAttribute("class", outerBackgroundCSSClass);
        }
        boolean showPointerOnWindowBar = false;
        if (showPointerOnWindowBar) {
            // set pointer on mouse over
            ScriptDeclaration onmouseover = new ScriptDeclaration();
            onmouseover.setDeclaration("onmouseover", "changeCursor", new Object[] { "this", "'pointer'" });
            outerBackground.adapt(Scripts.class).addScriptDeclaration(onmouseover);
            ScriptDeclaration onmouseout = new ScriptDeclaration();
            onmouseout.setDeclaration("onmouseout", "changeCursor", new Object[] { "this", "'default'" });
            outerBackground.adapt(Scripts.class).addScriptDeclaration(onmouseout);
        }

        // shadow filter
        if (window.getFilterId() != null) {
            outerBackground.setFilter(new FilterProxy(window.getFilterId()));
        }
        return outerBackground;
    }

    /**
     * Create a {@link Rect} figure for inner background figure.
     * 
     * @param window {@link Window} model object for which the figure is build.
     * @return {@link Rect} for inner background.
     */
    protected Rect createInnerBackground(Window window) {
        Rect innerBorder = new Rect();
        innerBorder.setId(this.getId() + "__inner_border");
        // The inset 3, 23, width - 6, height - 26 leaves a 3 unit margin on the left, right and
        // bottom and 23 units on top for the title. It must match the content container and the
        // update methods. A 300 by 200 window gives a 294 by 174 area.
        innerBorder.setX(3);
        innerBorder.setY(23);
        innerBorder.setWidth(this.width - 6);
        innerBorder.setHeight(this.height - 26);
        innerBorder.setFillColor(window.getInnerBackgroundColor());
        innerBorder.setFillOpacity(window.getInnerBackgroundOpacity());
        // attach onmousedown event thanks to script
        ScriptDeclaration onmousedown = new ScriptDeclaration();
        onmousedown.setDeclaration("onmousedown", "onSelectElement", new Object[] {
            "evt", "'" + this.getId() + "'", "'" + MOVE + "'" });
        innerBorder.adapt(Scripts.class).addScriptDeclaration(onmousedown);
        // adapt inner background with CSS
        Style style = innerBorder.adapt(Style.class);
        // Relative positioning keeps the inner area placed relative to the window.
        style.setProperty("position", "relative");
        return innerBorder;
    }
    
    /**
     * Create a {@link Group} figure for content figure.
     * 
     * @param window {@link Window} model object for which the figure is build.
     * @return {@link Group} for content.
     */
    protected Group createContentContainer(Window window) {
        Group group = new Group();
        group.setId(this.getId() + "__content_container");
        // Same inset as the inner background so the content lies exactly over it.
        group.setX(3);
        group.setY(23);
        group.setWidth(this.width - 6);
        group.setHeight(this.height - 26);
        // adapt content container with CSS
        Style style = group.adapt(Style.class);
        style.setProperty("position", "relative");
        return group;
    }

    /**
     * @param window {@link Window} model object for which the figure is build.
     * @return {@link Group} figure : window buttons bar.
     */
    protected Group createButtonsBar(Window window) {
        // Title + buttons bar ================================================
        Group buttonsBar = new Group();
        buttonsBar.setId(window.getId() + "__buttons_bar");
        // Same base offset as updateButtonsBar and the bounds script; all three must agree or the
        // bar jumps on the first update.
        buttonsBar.setX(this.width - 54);
        buttonsBar.setY(0);
        buttonsBar.setWidth(60);
        buttonsBar.setHeight(20);
        // using transform to set position allow to translate only using position
        // to position an element like at creation
        buttonsBar.setTransform(new Transform(this.width -54, 0));
        // create and add the background behind the buttons
        this.buttonsBarRect = new Rect();
        this.buttonsBarRect.setId(window.getId() + "__buttons_bar_bg");
        // Coordinates are relative to the translated bar, so -7 starts the background slightly
        // left of the first button.
        this.buttonsBarRect.setX(-7);
        this.buttonsBarRect.setY(2);
        this.buttonsBarRect.setWidth(buttonsBar.getWidth());
        this.buttonsBarRect.setHeight(19);
        this.buttonsBarRect.setRx(1);
        this.buttonsBarRect.setRy(1);
        this.buttonsBarRect.setStrokeWidth(1);
        this.buttonsBarRect.setStrokeColor("#bfbfbf");
        this.buttonsBarRect.setStrokeOpacity(.5);
        this.buttonsBarRect.setFillColor("#cccccc");
        this.buttonsBarRect.setFillOpacity(.5);
        // The background is only shown in full window mode; updates toggle the same display value.
        this.buttonsBarRect.setDisplay(window.isFullWindow() ? "inline" : "none");
        buttonsBar.add(this.buttonsBarRect);
        return buttonsBar;
    }
    
    /**
     * @param window {@link Window} model object for which the figure is build.
     * @return {@link Text} object.
     */
    protected Text createTitle(Window window) {
        String id = this.getId() + "__title";
        // 5, 16 : start at position 5, 16 (base line)
        Text textTitle = new Text(5, 16, 0, 0);
        textTitle.setId(id);
        if (window.isActivated()) {
            textTitle.setFillColor("#ffffff");
        } else {
            textTitle.setFillColor("#ffffff");
        }
        textTitle.setTextAnchor("start");
        textTitle.setText(window.getTitle());
        // set noselect class to text
        Attributes attributes = textTitle.adapt(Attributes.class);
        // The noselect class keeps dragging on the title from selecting its text.
        attributes.setAttribute("class", "noselect");
        // attach onmousedown event thanks to script
        ScriptDeclaration onmousedown = new ScriptDeclaration();
        // Pressing the title also starts a move, like the outer background.
        onmousedown.setDeclaration("onmousedown", "onSelectElement", new Object[] { "evt", "'" + this.getId() + "'", "'" + MOVE + "'" });
        textTitle.adapt(Scripts.class).addScriptDeclaration(onmousedown);
        return textTitle;
    }

    /**
     * @param window {@link Window} model object for which the figure is build.
     * @return Button toggling between maximized and restored window size.
     */
    protected Group createMaxButton(Window window) {
        Group mainGroup = new Group(0, 0, 13, 13);
        mainGroup.setId(this.getId() + "__button_max");
        // The translate places the button 18 units into the buttons bar; the close button sits at
        // 36.
        mainGroup.getTransform().translate(18, 5);
        
        Path path = null;
        // The glyph shows two overlapped boxes when maximized and a single box otherwise;
        // updateMaxButton sets the same strings.
        if (window.isMaximized()) {
            path = new Path("M2 5 L9 5 L9 10 L2 10 L2 5  M4 5 L4 3 L11 3 L 11 8 L9 8");
        } else {
            path = new Path("M2 3 L11 3 L11 10 L2 10 L2 3");
        }
        path.setId(this.getId() + "__button_max_path");
        path.setStrokeWidth(1);
        path.setStrokeColor("#ffffff");
        path.setFillOpacity(0d);
        
        // add fill to group
        Rect rect = new Rect(0, 0, 13, 13);
        rect.setStrokeWidth(0);
        rect.setFillOpacity(0d);
        // attach onclick event thanks to script
        ScriptDeclaration onclick = new ScriptDeclaration();
        onclick.setDeclaration("onclick", "toggleMaxWindow", new Object[] { "'" + this.getId() + "'" });
        rect.adapt(Scripts.class).addScriptDeclaration(onclick);
        mainGroup.add(path);
        mainGroup.add(rect);
        return mainGroup;
    }

    /**
     * @param window {@link Window} model object for which the figure is build.
     * @return Button toggling the full window mode.
     */
    protected Group createFullButton(Window window) {
        Group mainGroup = new Group(0, 0, 13, 13);
        mainGroup.setId(this.getId() + "__button_full");
        // Uses the same 18 offset as the max button.
        mainGroup.getTransform().translate(18, 5);
        
        Path path = null;
        // The path strings must match those set in updateFullButton.
        if (window.isFullWindow()) {
            path = new Path("M2 8 L5 8 L5 11  M8 2 L8 5 L11 5");
        } else {
            path = new Path("M2 7 L2 11 L6 11  M7 2 L11 2 L11 6");
        }
        path.setId(this.getId() + "__button_full_path");
        path.setStrokeWidth(1);
        path.setStrokeColor("#ffffff");
        path.setFillOpacity(0d);
        
        // add fill to group
        Rect rect = new Rect(0, 0, 13, 13);
        rect.setStrokeWidth(0);
        rect.setFillOpacity(0d);
        // attach onclick event thanks to script
        ScriptDeclaration onclick = new ScriptDeclaration();
        onclick.setDeclaration("onclick", "toggleFullWindow", new Object[] { "'" + this.getId() + "'" });
        rect.adapt(Scripts.class).addScriptDeclaration(onclick);
        mainGroup.add(path);
        mainGroup.add(rect);
        return mainGroup;
    }
    
    /**
     * @return <code>Group</code> which can be used for the close button with <code>x</code> symbol.
     */
    protected Group createCloseButton() {
        Group mainGroup = new Group(0, 0, 13, 13);
        mainGroup.setId(this.getId() + "__button_close");
        mainGroup.getTransform().translate(36, 5);
        
        Path path = new Path("M2 2 L11 11  M11 2 L2 11");
        path.setId(this.getId() + "__button_close_path");
        path.setStrokeWidth(1);
        path.setStrokeColor("#ffffff");
        path.setFillOpacity(0d);
        
        // add fill to group
        Rect rect = new Rect(0, 0, 13, 13);
        rect.setStrokeWidth(0);
        rect.setFillOpacity(0d);
        // attach onclick event thanks to script
        ScriptDeclaration onclick = new ScriptDeclaration();
        onclick.setDeclaration("onclick", "closeWindow", new Object[] { "'" + this.getId() + "'" });
        rect.adapt(Scripts.class).addScriptDeclaration(onclick);
        mainGroup.add(path);
        mainGroup.add(rect);
        return mainGroup;
    }
    
    /**
     * @return {@link Rect} figure on the right edge, 5 wide, starting at y=0 with full height (minus 5)
     */
    protected Rect createEastResizeHandle() {
    	// A 5 wide strip on the right edge, ending 5 units above the bottom so it leaves the
    	// corner to the south-east handle.
    	Rect eastResizeHandle = new Rect(this.width - 5, 0, 5, this.height - 5);
    	eastResizeHandle.setId(this.id + "_resize_handle_east");
    	eastResizeHandle.setFillOpacity(0d);
    	// attach onmousedown event thanks to script
        ScriptDeclaration onmousedown = new ScriptDeclaration();
        // The mode constant passed here tells the page handler which resize direction to apply.
        onmousedown.setDeclaration("onmousedown", "onSelectElement", new Object[] {"evt", "'" + this.id + "'", "'" + EAST + "'" });
        eastResizeHandle.adapt(Scripts.class).addScriptDeclaration(onmousedown);
        // set cursor to indicate horizontal resize on mouse over
        ScriptDeclaration onmouseover = new ScriptDeclaration();
        onmouseover.setDeclaration("onmouseover", "changeCursor", new Object[] { "this", "'ew-resize'" });
        eastResizeHandle.adapt(Scripts.class).addScriptDeclaration(onmouseover);
        ScriptDeclaration onmouseout = new ScriptDeclaration();
        onmouseout.setDeclaration("onmouseout", "changeCursor", new Object[] { "this", "'default'" });
        eastResizeHandle.adapt(Scripts.class).addScriptDeclaration(onmouseout);
    	return eastResizeHandle;
    }
    
    /**
     * @return {@link Rect} figure on the bottom edge, 5 high, starting at x=0 with full width (minus 5)
     */
    protected Rect createSouthResizeHandle() {
    	// A 5 high strip on the bottom edge, ending 5 units before the right edge for the same
    	// reason.
    	Rect southResizeHandle = new Rect(0, this.height - 5, this.width - 5, 5);
    	southResizeHandle.setId(this.id + "_resize_handle_south");
    	southResizeHandle.setFillOpacity(0d);
    	// attach onmousedown event thanks to script
        ScriptDeclaration onmousedown = new ScriptDeclaration();
        onmousedown.setDeclaration("onmousedown", "onSelectElement", new Object[] {"evt", "'" + this.id + "'", "'" + SOUTH + "'" });
        southResizeHandle.adapt(Scripts.class).addScriptDeclaration(onmousedown);
        // set cursor to indicate vertical resize on mouse over
        ScriptDeclaration onmouseover = new ScriptDeclaration();
        onmouseover.setDeclaration("onmouseover", "changeCursor", new Object[] { "this", "'ns-resize'" });
        southResizeHandle.adapt(Scripts.class).addScriptDeclaration(onmouseover);
        ScriptDeclaration onmouseout = new ScriptDeclaration();
        onmouseout.setDeclaration("onmouseout", "changeCursor", new Object[] { "this", "'default'" });
        southResizeHandle.adapt(Scripts.class).addScriptDeclaration(onmouseout);
    	return southResizeHandle;
    }
    
    /**
     * @return {@link Circle} figure centered at width-3/height-3 position with a 10 radius.
     */
    protected Circle createSECorner() {
    	// Centred 3 units inside the corner with radius 10, so it overlaps the ends of both edge
    	// strips.
    	Circle seCorner = new Circle(this.width - 3, this.height -3, 10);
    	seCorner.setId(this.id + "_corner_se");
    	seCorner.setFillOpacity(0d);
    	// attach onmousedown event thanks to script
        ScriptDeclaration onmousedown = new ScriptDeclaration();
        onmousedown.setDeclaration("onmousedown", "onSelectElement", new Object[] {"evt", "'" + this.id + "'", "'" + SOUTH_EAST + "'" });
        seCorner.adapt(Scripts.class).addScriptDeclaration(onmousedown);
        // set cursor to indicate diagonal resize on mouse over
        ScriptDeclaration onmouseover = new ScriptDeclaration();
        onmouseover.setDeclaration("onmouseover", "changeCursor", new Object[] { "this", "'nwse-resize'" });
        seCorner.adapt(Scripts.class).addScriptDeclaration(onmouseover);
        ScriptDeclaration onmouseout = new ScriptDeclaration();
        onmouseout.setDeclaration("onmouseout", "changeCursor", new Object[] { "this", "'default'" });
        seCorner.adapt(Scripts.class).addScriptDeclaration(onmouseout);
    	return seCorner;
    }
    
    @Override
    public void updateFigure(Notification notification) {
        // Reapplies every geometry from the current width and height; the guards mirror those used
        // at creation so that null parts are never touched.
        Window window = (Window) this.getInput();
        Attributes attributes = super.adapt(Attributes.class);
        attributes.setAttribute("status", window.getStatus());
        // update outer background
        this.updateOuterBackground(window);
        // update inner background
        if (window.isInnerBackgroundVisible() && this.innerBackground != null) {
            this.updateInnerBackground();
        }
        // content container
        this.updateContentContainer();
        // resize handles/corners
        if (window.isResizable() && this.eastResizeHandle != null) {
            this.updateEastResizeHandle();
            this.updateSouthResizeHandle();
            this.updateSECorner();
        }
        // update title
        this.updateTitle();
        // update buttons bar
        if (window.isResizable() && window.hasToggleMax() && this.maxButton != null) {
            this.updateButtonsBar();
            this.updateMaxButton();
            this.updateFullButton();
        }
        // update close button
        this.updateCloseButton();
    }

    /**
     * Update outer background.
     * 
     * @param window {@link Window} model object for which the figure is updated.
     */
    protected void updateOuterBackground(Window window) {
        String outerBgColor = "#dfdfdf";
        double outerBgOpacity = window.isActivated() ? .8 : .5;
        if (window.getOuterBackgroundColor() != null) {
            outerBgColor = window.getOuterBackgroundColor();
        }
        if (window.getOuterBackgroundOpacity() != null) {
            outerBgOpacity = window.getOuterBackgroundOpacity();
        }
        // set Rect for outer background
        this.outerBackground.setX(0);
        this.outerBackground.setY(0);
        this.outerBackground.setWidth(this.width);
        this.outerBackground.setHeight(this.height);
        this.outerBackground.setFillColor(outerBgColor);
        this.outerBackground.setFillOpacity(outerBgOpacity);
    }
    
    /**
     * Update inner background.
     */
    protected void updateInnerBackground() {
        this.innerBackground.setX(3);
        this.innerBackground.setY(23);
        this.innerBackground.setWidth(this.width - 6);
        this.innerBackground.setHeight(this.height - 26);
    }

    /**
     * Update {@link #contentContainer} figure. Update position, <code>width</code> and <code>height</code> values.
     */
    protected void updateContentContainer() {
        this.contentContainer.setX(3);
        this.contentContainer.setY(23);
        this.contentContainer.setWidth(this.width - 6);
        this.contentContainer.setHeight(this.height - 26);
    }

    /**
     * Update title text.
     */
    protected void updateTitle() {
        Window window = (Window) this.getInput();
        this.title.setText(window.getTitle());
    }
    
    /**
     * Update buttons position and visibility.
     */
    protected void updateButtonsBar() {
        Window window = (Window) this.getInput();
        // update position
        int x = this.width - 54;
        if (window.isFullWindow()) {
            x = x - 4;
        }
        int y = window.isFullWindow() ? 23 : 0;
        // using transform to set position allow to translate only using position to position an element like at creation
        this.buttonsBar.setX(x);
        this.buttonsBar.setY(y);
        // Position is set both as x/y and as a translate transform, so later moves can rewrite the
        // transform alone and match how the bar was placed at creation.
        this.buttonsBar.setTransform(new Transform(x, y));
        // update background rect
        this.buttonsBarRect.setDisplay(window.isFullWindow() ? "inline" : "none");
    }
    
    /**
     * Update maximize button.
     */
    protected void updateMaxButton() {
        Window window = (Window) this.getInput();
        Path maxPath = null;
        // retrieve max button path
        for (Shape shape : this.maxButton.getChildren()) {
            if (shape instanceof Path) {
                maxPath = (Path) shape;
                break;
            }
        }
        if (maxPath != null) {
            if (window.isMaximized()) {
                maxPath.setD("M2 5 L9 5 L9 10 L2 10 L2 5  M4 5 L4 3 L11 3 L 11 8 L9 8");
            } else {
                maxPath.setD("M2 3 L11 3 L11 10 L2 10 L2 3");
            }
        }
    }

    /**
     * Update full window button.
     */
    protected void updateFullButton() {
        Window window = (Window) this.getInput();
        Path maxPath = null;
        // retrieve max button path
        for (Shape shape : this.maxButton.getChildren()) {
            if (shape instanceof Path) {
                maxPath = (Path) shape;
                break;
            }
        }
        if (this.fullButton != null) {
            // retrieve full window button path
            Path fullWinPath = null;
            // The full window glyph is looked up only when a full button exists.
            for (Shape shape : this.fullButton.getChildren()) {
                if (shape instanceof Path) {
                    fullWinPath = (Path) shape;
                    break;
                }
            }
            // update button status
            if (window.isFullWindow()) {
                if (maxPath != null) {
                    maxPath.setD("M2 5 L9 5 L9 10 L2 10 L2 5  M4 5 L4 3 L11 3 L 11 8 L9 8");
                }
                if (fullWinPath != null) {
                    fullWinPath.setD("M2 8 L5 8 L5 11  M8 2 L8 5 L11 5");
                }
            } else {
                if (maxPath != null) {
                    maxPath.setD("M2 3 L11 3 L11 10 L2 10 L2 3");
                }
                if (fullWinPath != null) {
                    fullWinPath.setD("M2 7 L2 11 L6 11  M7 2 L11 2 L11 6");
                }
            }
        }
    }

    /**
     * Update close button. NO OP so far.
     */
    protected void updateCloseButton() {
        // NO OP
    }

    /**
     * Update <code>x</code> and <code>height</code> of east resize rect.
     */
    protected void updateEastResizeHandle() {
    	// Keeps the strip on the right edge after a resize, with the same sizes as at creation.
    	this.eastResizeHandle.setX(this.width - 5);
    	this.eastResizeHandle.setHeight(this.height - 5);
    }
    
    /**
     * Update <code>y</code> and <code>width</code> of south resize rect.
     */
    protected void updateSouthResizeHandle() {
    	this.southResizeHandle.setY(this.height - 5);
    	this.southResizeHandle.setWidth(this.width - 5);
    }
    
    /**
     * Update center of the south/east corner handle.
     */
    protected void updateSECorner() {
    	// Keeps the corner 3 units inside the bottom right after a resize.
    	this.seCorner.setCenterX(this.width - 3);
    	this.seCorner.setCenterY(this.height - 3);
    }
    
    @Override
    public String getNotificationScript(Notification notification) {
        String script = null;
        Feature feature = notification.getFeature();
        if (EPackage.eINSTANCE.WEB_WIDGET__FOCUS.equals(feature)) {
            Window window = (Window) this.getInput();
            // Outer background
            String outerBorderId = window.getId() + "__outer_border";
            // Same colour and opacity rules as updateOuterBackground; the opacity from the model,
            // when set, overrides the .8 active or .5 inactive default.
            String outerBgColor = "#dfdfdf";
            double outerBgOpacity = window.isActivated() ? .8 : .5;
            if (window.getOuterBackgroundColor() != null) {
                outerBgColor = window.getOuterBackgroundColor();
            }
            if (window.getOuterBackgroundOpacity() != null) {
                outerBgOpacity = window.getOuterBackgroundOpacity();
            }
            script = "";
            // The id is built from the window id, while the rect id was built from the figure id,
            // so the two must yield the same string for the element to be found.
            script += "var _elem0 = document.getElementById(\"" + outerBorderId + "\"); ";
            script += "_elem0.setAttributeNS(null, \"fill\", \"" + outerBgColor + "\"); ";
            // The opacity is concatenated as a bare number, so a double such as 0.8 becomes the
            // literal 0.8 in the script.
            script += "_elem0.setAttributeNS(null, \"fill-opacity\", " + outerBgOpacity + "); ";
        } else if (EPackage.eINSTANCE.WEB_WIDGET__BOUNDS.equals(feature)) {
            Window window = (Window) this.getInput();
            Rectangle bounds = window.getBounds();
            script = "";
            // update position
            String buttonsBarId = window.getId() + "__buttons_bar";
            String buttonsBarBgId = window.getId() + "__buttons_bar_bg";
            // Mirrors updateButtonsBar but reads the width from the model bounds, since the script
            // runs in the page and must match what a full redraw would show. With a width of 400
            // and full window mode, x is 400 - 54 - 4 = 342 and y is 23.
            int x = bounds.getWidth() - 54;
            if (window.isFullWindow()) {
                x = x - 4;
            }
            int y = window.isFullWindow() ? 23 : 0;
            script += "var _elem1 = document.getElementById('" + buttonsBarId + "'); ";
            // Each statement is guarded with if(_elem1) so the script does nothing when the
            // buttons bar is absent from the page. The transform is written along with x and y
            // because the transform is what positions the group.
            script += "if(_elem1) { _elem1.setAttributeNS(null, \"x\", " + x + "); _elem1.setAttributeNS(null, \"y\", " + y + "); " +
            		"_elem1.setAttributeNS(null, \"transform\", \"translate(" + x + ", " + y + ")\"); } ";
            // update background rect
            String display = window.isFullWindow() ? "inline" : "none";
            // Display is toggled in the same way as in updateButtonsBar, so the bar background
            // shows only in full window mode.
            script += "var _elem2 = document.getElementById('" + buttonsBarBgId + "'); if(_elem2) {" + 
                    "_elem2.setAttributeNS(null, \"display\", \"" +display + "\"); }";
        }
        return script;
    }
}
