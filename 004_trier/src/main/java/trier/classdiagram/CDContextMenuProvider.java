/*
 * Adds class-diagram entries to the shared context menu after the base provider has added its own.
 * A Looks submenu is built from three nested submenus of display actions, fetched from the action
 * registry by id. A model-deletion action is added to the edit group. Only enabled actions are
 * added, and a submenu that ends up empty is left out entirely.
 */
package trier.classdiagram;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.MenuManager;

import trier.diagrameditor.EContextMenuProvider;

public class CDContextMenuProvider extends EContextMenuProvider {

    public CDContextMenuProvider(EditPartViewer viewer, CDEditor editor) {
        super(viewer, editor);
    }

    
    protected void addEditPartViewerContributions(IMenuManager menu) {
    	super.addEditPartViewerContributions(menu);
    	
        MenuManager submenu = new MenuManager("Looks"); 
        	MenuManager subSubMenu = new MenuManager("Class Feature");
        	// Each id must match an action in the registry, because the looked-up result is used
        	// directly; CDEditor registers the looks actions under their own getId() values.
        	IAction action = getRegistry().getAction("Show All");
        	if (action.isEnabled()) subSubMenu.add(action); 
        	action = getRegistry().getAction("Hide Attribute");
        	if (action.isEnabled()) subSubMenu.add(action); 
        	action = getRegistry().getAction("Hide Method");
        	if (action.isEnabled()) subSubMenu.add(action); 
        	action = getRegistry().getAction("Hide All");
        	if (action.isEnabled()) subSubMenu.add(action);
        	if (!subSubMenu.isEmpty()) submenu.add(subSubMenu);
        	subSubMenu = new MenuManager("Icon");
        	action = getRegistry().getAction("Show Icon"); 
        	if (action.isEnabled()) subSubMenu.add(action); 
        	action = getRegistry().getAction("Hide Icon"); 
        	if (action.isEnabled()) subSubMenu.add(action);
        	if (!subSubMenu.isEmpty()) submenu.add(subSubMenu);
        	
        	subSubMenu = new MenuManager("StereoType");
        	action = getRegistry().getAction("Show StereoType"); 
        	if (action.isEnabled()) subSubMenu.add(action); 
        	action = getRegistry().getAction("Hide StereoType"); 
        	if (action.isEnabled()) subSubMenu.add(action);
        	if (!subSubMenu.isEmpty()) submenu.add(subSubMenu);

        // appendToGroup needs a group with this id to be in the menu already; nothing is appended
        // when all three submenus stayed empty.
        if (!submenu.isEmpty())  menu.appendToGroup("diagrameditor.view", submenu);  
    }
    
    protected void addEditDomainContributions(IMenuManager menu) {
    	super.addEditDomainContributions(menu);
    	IAction action = super.getRegistry().getAction("delete model"); 
    	// This action goes to the edit group rather than the view group, and only when it is
    	// enabled.
    	if (action.isEnabled()) menu.appendToGroup("diagrameditor.edit", action); 
    }
    

}
