/*
 * Menu action that toggles the icon on the selected class shapes, labelled by its exclusion flag.
 */
package trier.classdiagram.action;

import org.eclipse.ui.IWorkbenchPart;

public class CDClassIconLooksAction extends CDClassLooksAction
{
	public static final String SHOW_ICON_ID = "Show Icon";
	public static final String HIDE_ICON_ID = "Hide Icon";

	public CDClassIconLooksAction(IWorkbenchPart part, int type, boolean exclusion)
	{
		super(part, type, exclusion);
	}

	protected void setNodeType(int type)
	{
		// A false flag gives "Hide Icon" and a true flag gives "Show Icon", so every case sets an
		// id before the text copies it.
		if (!getSetNodeTypeRequest().isExclusion())
		{
			setId(HIDE_ICON_ID);
		}
		else if (getSetNodeTypeRequest().isExclusion())
		{
			setId(SHOW_ICON_ID);
		}
		setText(getId());
	}
}
