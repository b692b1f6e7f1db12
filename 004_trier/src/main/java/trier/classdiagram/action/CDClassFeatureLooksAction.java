/*
 * Menu action that shows or hides the attributes and methods of the selected class shapes. It
 * always builds its request with the exclusion flag set to false, and takes its id and label from
 * the request's looks type.
 */
package trier.classdiagram.action;

import org.eclipse.ui.IWorkbenchPart;

public class CDClassFeatureLooksAction extends CDClassLooksAction
{
	public static final String SHOW_ALL_ID = "Show All";
	public static final String HIDE_METHOD_ID = "Hide Method";
	public static final String HIDE_ATTRIBUTE_ID = "Hide Attribute";
	public static final String HIDE_ALL_ID = "Hide All";

	public CDClassFeatureLooksAction(IWorkbenchPart part, int type)
	{
		super(part, type, false);
	}

	protected void setNodeType(int type)
	{
		// Looks type 0 maps to "Show All", 1 to hiding attributes, 2 to hiding methods and 3 to
		// hiding both. Any other value leaves the id as it was, and the text copies it. The int
		// argument is never read here.
		if (getSetNodeTypeRequest().getLooksType() == 0)
		{
			setId(SHOW_ALL_ID);
		}
		else if (getSetNodeTypeRequest().getLooksType() == 1)
		{
			setId(HIDE_ATTRIBUTE_ID);
		}
		else if (getSetNodeTypeRequest().getLooksType() == 2)
		{
			setId(HIDE_METHOD_ID);
		}
		else if (getSetNodeTypeRequest().getLooksType() == 3)
		{
			setId(HIDE_ALL_ID);
		}
		setText(getId());
	}
}
