/*
 * Menu action that toggles the stereotype on the selected class shapes, labelled by its exclusion
 * flag.
 */
package trier.classdiagram.action;

import org.eclipse.ui.IWorkbenchPart;

public class CDClassStereoTypeLooksAction extends CDClassLooksAction
{
	public static final String SHOW_STEREO_TYPE_ID = "Show StereoType";
	public static final String HIDE_STEREO_TYPE_ID = "Hide StereoType";

	public CDClassStereoTypeLooksAction(IWorkbenchPart part, int type, boolean exclusion)
	{
		super(part, type, exclusion);
	}

	protected void setNodeType(int type)
	{
		// A false flag gives "Hide StereoType" and a true flag gives "Show StereoType", the same
		// mapping as the icon action.
		if (!getSetNodeTypeRequest().isExclusion())
		{
			setId(HIDE_STEREO_TYPE_ID);
		}
		else if (getSetNodeTypeRequest().isExclusion())
		{
			setId(SHOW_STEREO_TYPE_ID);
		}
		setText(getId());
	}
}
