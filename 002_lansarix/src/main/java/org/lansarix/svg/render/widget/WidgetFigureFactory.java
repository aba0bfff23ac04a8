/*
 * Builds SVG shape trees from widget control trees and keeps them in step with change
 * notifications. createFigure first asks the registry for a factory keyed by the control's class,
 * then falls back to its own per-widget create methods. It then stamps the shape with the control,
 * id, type and bounds, and recurses over the children, attaching them to an inner container when
 * the shape offers one. The new shape is stored on the control under the "figure" key, which
 * updateFigure reads back, so createFigure must run for a control before updateFigure can do
 * anything for it. updateFigure applies bounds and visibility changes itself, then hands the
 * notification to a per-widget update method.
 */
package org.lansarix.svg.render.widget;

import java.util.Iterator;
import java.util.List;

import org.lansarix.svg.Group;
import org.lansarix.svg.Rect;
import org.lansarix.svg.Shape;
import org.lansarix.svg.adapter.Notification;
import org.lansarix.svg.extensions.ScriptDefinition;
import org.lansarix.svg.graphics.BoundAttribute;
import org.lansarix.svg.graphics.DisplayAttribute;
import org.lansarix.svg.graphics.Rectangle;
import org.lansarix.svg.widgets.Button;
import org.lansarix.svg.widgets.Combo;
import org.lansarix.svg.widgets.Composite;
import org.lansarix.svg.widgets.Control;
import org.lansarix.svg.widgets.DiagramContainer;
import org.lansarix.svg.widgets.Display;
import org.lansarix.svg.widgets.Label;
import org.lansarix.svg.widgets.Sash;
import org.lansarix.svg.widgets.SashForm;
import org.lansarix.svg.widgets.Shell;
import org.lansarix.svg.widgets.TabFolder;
import org.lansarix.svg.widgets.Table;
import org.lansarix.svg.widgets.Text;
import org.lansarix.svg.widgets.Tree;
import org.lansarix.svg.widgets.features.EPackage;
import org.lansarix.svg.widgets.render.FigureFactory;
import org.lansarix.svg.widgets.render.FigureFactoryRegistry;

/**
 * Serves as the fallback FigureFactory: it handles any control for which the registry yields no
 * type-specific factory, and it also drives child creation for shapes those factories return.
 */
public class WidgetFigureFactory implements FigureFactory {

	public static final String NAME = "default";
	
	// 
	// Singleton
	// 
	protected static WidgetFigureFactory INSTANCE = new WidgetFigureFactory();
	/**
	 * register and unregister act on whatever INSTANCE holds when they are called, not on objects
	 * built with the public constructor.
	 */
	public static WidgetFigureFactory getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Only the shared instance is added to FigureFactoryRegistry; other instances of this class
	 * stay unregistered.
	 */
	public static void register() {
		FigureFactoryRegistry.register(INSTANCE);
	}
	
	public static void unregister() {
		FigureFactoryRegistry.unregister(INSTANCE);
	}
	
	// 
	// Constructors
	// 
	public WidgetFigureFactory() {
		
	}
	
	// 
	// Attributes
	// 
	public String getName() {
		return NAME;
	}
	
	/**
	 * Returns null when control is null or when neither the registry nor the type chain produces a
	 * shape; in that case nothing is stamped and no children are visited.
	 */
	@Override
	public Shape createFigure(Control control) {
		
		Shape newShape = null;
		
		if(control != null){
			// When the registry factory returns a shape, the instanceof chain below is skipped,
			// but the common stamping and child recursion still run on that shape.
			FigureFactory typedFigureFactory = FigureFactoryRegistry.getFactory(control.getClass());
			if(typedFigureFactory != null){
				newShape = typedFigureFactory.createFigure(control); 
			}
		}

		// The default Widget factory implements the below "createXXX" 
		// methods for each widgets.
		// The following conditional sentences delegates to these specific methods.
		if(newShape == null){
			// Composite is tested last, so any more specific type listed above wins if it also
			// extends Composite.
			if(control instanceof Display){
				newShape = createDisplayFigure((Display)control);
			}else if(control instanceof Label){
				newShape = createLabelFigure((Label)control);
			}else if(control instanceof Button){
				newShape = createButtonFigure((Button)control);
			} else if(control instanceof Text){
				newShape = createTextFigure((Text)control);
			}else if(control instanceof Combo){
				newShape = createComboFigure((Combo)control);
			}else if(control instanceof Table){
				newShape = createTableFigure((Table)control);
			}else if(control instanceof Tree){
				newShape = createTreeFigure((Tree)control);
			}else if(control instanceof TabFolder){
				newShape = createTabFolderFigure((TabFolder)control);
			}else if(control instanceof SashForm){
				newShape = createSashFormFigure((SashForm)control);
			}else if(control instanceof Sash){
				newShape = createSashFigure((Sash)control);
			}else if(control instanceof Shell){
				newShape = createShellFigure((Shell)control);
			}else if(control instanceof Composite){
				newShape = createCompositeFigure((Composite)control);
			}
		}
		
		// An unsupported control is only reported on standard error, and null is returned to the
		// caller.
		if(newShape == null){
			System.err.println("### ### WidgetFigureFactory.createShape() Unsupported Control: " + (control!=null?control.getClass().getName():null));			
		}
		
		if(newShape != null){

			// Storing the shape under "figure" is what lets updateFigure find it again for later
			// notifications.
			control.setData("figure", newShape);
			newShape.setInput(control);
			newShape.setId(control.getId());
			newShape.setType(control.getClass().getName());
			
			// Bounds are copied only onto Group or Rect shapes; other shape kinds keep their own
			// geometry, and a null bound leaves the shape untouched.
			Rectangle bound = control.getBounds();
			if(bound != null){
				if(newShape instanceof Group){
					((Group)newShape).setBound(bound);
				}
				if(newShape instanceof Rect){
					((Rect)newShape).setBound(bound);
				}
			}
			
			// Link
			Shape parentShape = newShape;
			// A DiagramContainer with a non-null inner container receives the children there;
			// otherwise they are added to the shape itself.
			if(newShape instanceof DiagramContainer){
				Shape innerContainerShape = ((DiagramContainer)newShape).getContainer();
				if(innerContainerShape != null){
					parentShape = innerContainerShape;
				}
			}
			
			List<Control> children = control.getChildren();
			if(children != null){

				// Create the child figures
				for(Control child : children){
					// The recursion follows the control tree depth-first; a child that yields no
					// shape is skipped, so no figures are built for its subtree either.
					Shape childShape = createFigure(child);
					if(childShape != null){
						parentShape.add(childShape);
					}
				}
			}
		}
		
		return newShape;
	}
	
	/**
	 * display.getScripts() is iterated without a null check, so it must return a list, possibly
	 * empty; scripts are added in list order as extension elements.
	 */
	public DisplayFigure createDisplayFigure(Display display){
		DisplayFigure displayFigure = new DisplayFigure(display);

		//
		// Scripts
		//
		List<ScriptDefinition> scripts = display.getScripts();
		for(ScriptDefinition script : scripts){
			displayFigure.addExtensionElement(script);
		}

		return displayFigure;
	}
	
	public CompositeFigure createCompositeFigure(Composite composite){
		return new CompositeFigure(composite);
	}
	
	public ShellFigure createShellFigure(Shell shell){
		return new ShellFigure(shell);
	}

	public SashFormFigure createSashFormFigure(SashForm sashForm){
		return new SashFormFigure(sashForm);
	}

	public SashFigure createSashFigure(Sash sash){
		return new SashFigure(sash);
	}

	public LabelFigure createLabelFigure(Label label){
		return new LabelFigure(label);
	}
	
	public ButtonFigure createButtonFigure(Button button){
		return new ButtonFigure(button);
	}

	public TextFigure createTextFigure(Text text){
		return new TextFigure(text);
	}
	
	public ComboFigure createComboFigure(Combo combo){
		return new ComboFigure(combo);
	}

	public TableFigure createTableFigure(Table table){
		return new TableFigure(table);
	}

	/**
	 * Trees are rendered by the TreeFigureUsingJsTree subtype of TreeFigure.
	 */
	public TreeFigure createTreeFigure(Tree tree){
		return new TreeFigureUsingJsTree(tree);
	}

	public TabFolderFigure createTabFolderFigure(TabFolder tabFolder){
		return new TabFolderFigure(tabFolder);
	}

	/**
	 * Returns the shape that createFigure stored on the control, or null if there is none, in
	 * which case no update is attempted; control itself must be non-null.
	 */
	public Shape updateFigure(Control control, Notification notification) {
		
		Shape figure = (Shape)control.getData("figure");
		if(figure != null){
			if(notification != null){
				
				Object feature = notification.getFeature();
				// Any of these seven geometry features resets the whole bound from
				// control.getBounds(), instead of applying only the single changed value, so the
				// bound always mirrors the control.
				if(	EPackage.eINSTANCE.CONTROL__BOUNDS.equals(feature) || 
					EPackage.eINSTANCE.CONTROL__LOCATION.equals(feature) ||
					EPackage.eINSTANCE.CONTROL__SIZE.equals(feature) ||
					EPackage.eINSTANCE.CONTROL__X.equals(feature) ||
					EPackage.eINSTANCE.CONTROL__Y.equals(feature) ||
					EPackage.eINSTANCE.CONTROL__WIDTH.equals(feature) ||
					EPackage.eINSTANCE.CONTROL__HEIGHT.equals(feature) ){
					if(figure instanceof BoundAttribute){
						((BoundAttribute)figure).setBound(control.getBounds());
						
						// After a bounds change, AbstractControlFigure subclasses also get
						// updateFigure so they can redraw their content at the new size.
						if(figure instanceof AbstractControlFigure){
							((AbstractControlFigure)figure).updateFigure();
						}
					}
				}else if(EPackage.eINSTANCE.CONTROL__VISIBLE.equals(feature)){

					// Visibility is mapped onto the display attribute: a visible control gives
					// "inline", a hidden one gives "none".
					if(figure instanceof DisplayAttribute){
						boolean visible = control.isVisible();
						if(visible){
							((DisplayAttribute)figure).setDisplay("inline");
						}else{
							((DisplayAttribute)figure).setDisplay("none");
						}
					}

				}
			}
			
			// This dispatch runs even when notification is null, and each update method decides
			// how to treat null. Sash is tested before SashForm here, the reverse of createFigure.
			// A matching control type whose figure has a different class is silently skipped.
			if(control instanceof Label){
				if(figure instanceof LabelFigure){
					updateLabelFigure((Label)control, (LabelFigure)figure, notification);
				}
			}else if(control instanceof Button){
				if(figure instanceof ButtonFigure){
					updateButtonFigure((Button)control, (ButtonFigure)figure, notification);
				}
			} else if(control instanceof Text){
				if(figure instanceof TextFigure){
					updateTextFigure((Text)control, (TextFigure)figure, notification);
				}
			}else if(control instanceof Combo){
				if(figure instanceof ComboFigure){
					updateComboFigure((Combo)control, (ComboFigure)figure, notification);
				}
			}else if(control instanceof Table){
				if(figure instanceof TableFigure){
					updateTableFigure((Table)control, (TableFigure)figure, notification);
				}
			}else if(control instanceof Tree){
				if(figure instanceof TreeFigure){
					updateTreeFigure((Tree)control, (TreeFigure)figure, notification);
				}
			}else if(control instanceof TabFolder){
				if(figure instanceof TabFolderFigure){
					updateTabFolderFigure((TabFolder)control, (TabFolderFigure)figure, notification);
				}
			}else if(control instanceof Sash){
				if(figure instanceof SashFigure){
					updateSashFigure((Sash)control, (SashFigure)figure, notification);
				}
			}else if(control instanceof SashForm){
				if(figure instanceof SashFormFigure){
					updateSashFormFigure((SashForm)control, (SashFormFigure)figure, notification);
				}
			}else if(control instanceof Shell){
				if(figure instanceof ShellFigure){
					updateShellFigure((Shell)control, (ShellFigure)figure, notification);
				}
			}else if(control instanceof Display){
				if(figure instanceof DisplayFigure){
					updateDisplayFigure((Display)control, (DisplayFigure)figure, notification);
				}
			}else if(control instanceof Composite){
				if(figure instanceof CompositeFigure){
					updateCompositeFigure((Composite)control, (CompositeFigure)figure, notification);
				}
			} else {
				System.err.println("### ### DefaultDiagramFactory.updateShape() Unsupported Control: " + (control!=null?control.getClass().getName():null));
			}

		}
		
		return figure;
	}
	
	public void updateDisplayFigure(Display display, DisplayFigure displayFigure, Notification notification){
		// Only changes to the children feature are handled here; a null notification does nothing.
		if(notification == null) return;

		int eventType = notification.getEventType();
		Object feature = notification.getFeature();
		Object oldValue = notification.getOldValue();
		Object newValue = notification.getNewValue();
		
		if(EPackage.eINSTANCE.CONTROL__CHILDREN.equals(feature)){
			// An ADD event appends a figure built for the new child control to the display figure.
			if(Notification.ADD == eventType){
				if(newValue instanceof Control){
					Control control = (Control)newValue;

					Shape newShape = createFigure(control);
					if(newShape != null){
						displayFigure.add(newShape);
					}
				}

			}else if(Notification.REMOVE == eventType){
				// Every direct child shape whose input is the removed control, compared by
				// identity, is dropped. Removing through the iterator lets the loop edit the live
				// children list while walking it. Nested shapes are not searched.
				if(oldValue instanceof Control){
					Control control = (Control)oldValue;
					
					List<Shape> childrenShapes = displayFigure.getChildren();
					Iterator<Shape> itor = childrenShapes.iterator();
					while(itor.hasNext()){
						Shape childShape = itor.next();
						Object input = childShape.getInput();
						if(control == input){
							itor.remove();
						}
					}
				}
			}
		}
	} 
	
	/**
	 * Composites get only the shared bounds and visibility handling done in updateFigure.
	 */
	public void updateCompositeFigure(Composite composite, CompositeFigure compositeFigure, Notification notification){
	} 
	
	public void updateShellFigure(Shell shell, ShellFigure shellFigure, Notification notification){
		
		if(notification != null){
			Object feature = notification.getFeature();
			
			// A focus value of "1" moves the shell figure to the end of its parent's children
			// list, so it is painted last and appears above its siblings. Any other value leaves
			// the order unchanged. The shell figure must already have a parent here.
			if(EPackage.eINSTANCE.CONTROL__FOCUS.equals(feature)){
				Shape parentFigure = shellFigure.getParent();
				
				Object newValue = notification.getNewValue();
				if("1".equals(newValue)){
					parentFigure.getChildren().remove(shellFigure);
					parentFigure.getChildren().add(shellFigure);
				}
				
			}else if(EPackage.eINSTANCE.SHELL__STATUS.equals(feature)){
				// A status change only asks the shell figure to redraw itself.
				shellFigure.updateFigure();
			}
		}
	} 
	
	/**
	 * Sashes get only the shared bounds and visibility handling.
	 */
	public void updateSashFigure(Sash sash, SashFigure sashFigure, Notification notification){
	}
	
	/**
	 * Sash forms get only the shared bounds and visibility handling.
	 */
	public void updateSashFormFigure(SashForm sashForm, SashFormFigure sashFormFigure, Notification notification){
	} 
	
	public void updateLabelFigure(Label label, LabelFigure labelFigure, Notification notification){
		
		if(notification != null){
			Object feature = notification.getFeature();

			// Only a text change redraws the label; geometry and visibility were already handled
			// in updateFigure.
			if(EPackage.eINSTANCE.LABEL__TEXT.equals(feature)){
				labelFigure.updateFigure();
			}
		}
	} 
	
	public void updateButtonFigure(Button button, ButtonFigure buttonFigure, Notification notification){

		if(notification != null){
			Object feature = notification.getFeature();
			
			// Only a text change redraws the button.
			if(EPackage.eINSTANCE.BUTTON__TEXT.equals(feature)){
				buttonFigure.updateFigure();
			}
		}
	}

	public void updateTextFigure(Text text, TextFigure textFigure, Notification notification){
		if(notification != null){
			Object feature = notification.getFeature();
			
			// Only a change to the text value redraws the text figure.
			if(EPackage.eINSTANCE.TEXT__TEXT.equals(feature)){
				textFigure.updateFigure();
			}
		}
	}

	/**
	 * Geometry is copied from the table on every call, even for a null notification or an
	 * unrelated feature. For example, a table at x 10, y 20, width 300, height 150 sets those four
	 * values on the figure.
	 */
	public void updateTableFigure(Table table, TableFigure tableFigure, Notification notification){
		
		int x = table.getX();
		int y = table.getY();
		int width = table.getWidth();
		int height = table.getHeight();
		tableFigure.setX(x);
		tableFigure.setY(y);
		tableFigure.setWidth(width);
		tableFigure.setHeight(height);

		if(notification != null){
			Object feature = notification.getFeature();
			
			// The table feature only produces a log line and changes nothing else.
			if(EPackage.eINSTANCE.TABLE.equals(feature)){
				System.out.println(this.getClass().getName() + ".updateTableFigure()");				
			}
		}
	}

	/**
	 * As with tables, the tree's position and size are copied onto its figure on every call,
	 * whatever the notification says.
	 */
	public void updateTreeFigure(Tree tree, TreeFigure treeFigure, Notification notification){
		int x = tree.getX();
		int y = tree.getY();
		int width = tree.getWidth();
		int height = tree.getHeight();
		treeFigure.setX(x);
		treeFigure.setY(y);
		treeFigure.setWidth(width);
		treeFigure.setHeight(height);

		if(notification != null){
			Object feature = notification.getFeature();
			
			if(EPackage.eINSTANCE.TREE.equals(feature)){
				System.out.println(this.getClass().getName() + ".updateTreeFigure()");				
			}
		}
	}

	/**
	 * The tab folder's position and size are copied onto its figure on every call, whatever the
	 * notification says.
	 */
	public void updateTabFolderFigure(TabFolder tabFolder, TabFolderFigure tabFolderFigure, Notification notification){
		int x = tabFolder.getX();
		int y = tabFolder.getY();
		int width = tabFolder.getWidth();
		int height = tabFolder.getHeight();
		tabFolderFigure.setX(x);
		tabFolderFigure.setY(y);
		tabFolderFigure.setWidth(width);
		tabFolderFigure.setHeight(height);

		if(notification != null){
			Object feature = notification.getFeature();
			
			if(EPackage.eINSTANCE.TREE.equals(feature)){
				System.out.println(this.getClass().getName() + ".updateTreeFigure()");				
			}
		}
	}

	public void updateComboFigure(Combo combo, ComboFigure comboFigure, Notification notification){

		if(notification != null){
			Object feature = notification.getFeature();
			
			// Only a change of the selected index redraws the combo.
			if(EPackage.eINSTANCE.COMBO__SELECTED_INDEX.equals(feature)){
				comboFigure.updateFigure();
			}
		}
	}

}
