/*
 * Base for the class-looks menu actions. Each instance holds one ESetLooksRequest, built in the
 * constructor, and sends it to every selected edit part. Subclasses only choose the action's id
 * and text from that request.
 */
package trier.classdiagram.action;

import java.util.Iterator;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IWorkbenchPart;

import trier.diagrameditor.action.ESetLooksRequest;

public abstract class CDClassLooksAction extends SelectionAction
{
	public static final String REQ_NODE_TYPE = "$set node type";

	public static final String DISPLAY_TEXT = "Class Looks Type";

	public static final String TOOLTIP_TEXT = "Edit Class Looks Type";

	private ESetLooksRequest setNodeTypeRequest;

	public CDClassLooksAction(IWorkbenchPart part, int type, boolean exclusion)
	{
		super(part);
		// The request must exist before the next call, because every subclass's setNodeType reads
		// it through getSetNodeTypeRequest.
		setNodeTypeRequest = new ESetLooksRequest(REQ_NODE_TYPE, type, exclusion);
		setNodeType(type);
	}

	protected boolean calculateEnabled()
	{
		// The action is enabled only when every selected object is an EditPart that understands
		// the request. An empty selection leaves the loop unentered and enables it.
		Iterator it = getSelectedObjects().iterator();
		Object obj;
		while (it.hasNext())
		{
			obj = it.next();
			if (obj instanceof EditPart && ((EditPart) obj).understandsRequest(getSetNodeTypeRequest()))
				continue;
			else
				return false;
		}
		return true;
	}

	protected ESetLooksRequest getSetNodeTypeRequest()
	{
		return setNodeTypeRequest;
	}

	public void run()
	{
		try
		{
			Iterator i = getSelectedObjects().iterator();
			while (i.hasNext())
			{
				EditPart subEditPart = (EditPart) i.next();
				subEditPart.performRequest(getSetNodeTypeRequest());
			}
		}
		catch (ClassCastException e)
		{
			// A selected object that is not an EditPart ends the loop with a beep. Parts earlier
			// in the selection have already received the request.
			Display.getCurrent().beep();
		}
		catch (IndexOutOfBoundsException e)
		{
			Display.getCurrent().beep();
		}
	}

	protected abstract void setNodeType(int type);

	protected void init()
	{
		super.init();
		// Adds the tooltip shared by all looks actions after the base setup. It reads no field of
		// this class.
		setToolTipText(TOOLTIP_TEXT);
	}
}
