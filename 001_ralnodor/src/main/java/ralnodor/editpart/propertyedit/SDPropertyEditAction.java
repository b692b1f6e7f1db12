/*
 * Provides an editor action, labelled Property, that reuses GEF's direct edit action to send a
 * property edit request to the selection. Edit parts can therefore react to REQ_PROPERTY_EDIT
 * instead of the usual direct edit request.
 */
package ralnodor.editpart.propertyedit;

import org.eclipse.gef.Request;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IWorkbenchPart;

public class SDPropertyEditAction extends DirectEditAction {
	
	public static final String REQ_PROPERTY_EDIT = "property edit";
	public static final String ID = "$property edit";
	public static final String DISPLAY_TEXT = "Property";
	public static final String TOOLTIP_TEXT = "Edit Property";
	
	/**
	 * One request object is shared by every run of this action.
	 */
	private Request propertyEditRequest = new Request(REQ_PROPERTY_EDIT);
	
	public SDPropertyEditAction(IEditorPart editor){
		super((IWorkbenchPart)editor);
	}
	
	protected void init(){
		super.init();
		setText(DISPLAY_TEXT);
		setToolTipText(TOOLTIP_TEXT);
		setId(ID);
	}
	
	protected Request getDirectEditRequest(){
		return propertyEditRequest;
	}
}
