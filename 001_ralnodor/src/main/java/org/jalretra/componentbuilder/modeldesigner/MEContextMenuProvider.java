/*
 * Extends the class-diagram context menu with two extra groups. addDeclaredActionGroups adds a
 * code generation separator and a behavior separator after the parent's groups. buildContextMenu
 * lets the parent build its standard entries first, then appends the enabled generate_information,
 * generate_model and open_behavior actions from the action registry into those groups. The actions
 * are found by id, so they must already be registered, as MEEditor.createActions does for its
 * three actions.
 */
package org.jalretra.componentbuilder.modeldesigner;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.action.IMenuManager;
import org.eclipse.jface.action.Separator;

import trier.classdiagram.CDContextMenuProvider;
import trier.classdiagram.CDEditor;

/** 
 * Provides the context menu contributions.
 */

public class MEContextMenuProvider extends CDContextMenuProvider {
    
	private static final String GROUP_CODEGEN = "modeleditor.codegen";
	private static final String GROUP_BEHAVIOR = "modeleditor.behavior";
	
    /**
     * Constructor
     * @param viewer  the viewer
     * @param editor  the editor
     */
    public MEContextMenuProvider(EditPartViewer viewer, CDEditor editor) {
        super(viewer, editor);
    }

    /**
     * @see org.eclipse.gef.ContextMenuProvider
     * @param menu the menu
     */
    public void buildContextMenu(IMenuManager menu) {
        //Add standard Layout Contributions
        super.buildContextMenu(menu);

        //add model action contributions
        addCodeGenContributions(menu);
        
        // add open behavior action
        addOpenBehaviorContributions(menu);
    }

    private void addCodeGenContributions(IMenuManager menu) {
    	
    	IAction action;
        // Only enabled actions are appended, so a disabled one is left out of the menu instead of
        // being shown greyed. appendToGroup needs the named group to be in the menu already.
        if ((action = getRegistry().getAction("generate_information")).isEnabled()) {
            menu.appendToGroup(MEContextMenuProvider.GROUP_CODEGEN, action);
        }
        if ((action = getRegistry().getAction("generate_model")).isEnabled()) {
            menu.appendToGroup(MEContextMenuProvider.GROUP_CODEGEN, action);
        }
    }
    
	private void addOpenBehaviorContributions(IMenuManager menu) {
		IAction action;
        if ((action = getRegistry().getAction("open_behavior")).isEnabled()) {
            menu.appendToGroup(MEContextMenuProvider.GROUP_BEHAVIOR, action);
        }
	}

    protected void addDeclaredActionGroups(IMenuManager menu) {
        super.addDeclaredActionGroups(menu);
        menu.add(new Separator(MEContextMenuProvider.GROUP_CODEGEN));
        menu.add(new Separator(MEContextMenuProvider.GROUP_BEHAVIOR));
    }

}
