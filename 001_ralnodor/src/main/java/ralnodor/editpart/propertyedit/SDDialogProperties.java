/*
 * Holds shared pixel sizes and positions for the property edit dialogs, plus two factories for the
 * grid layout objects used when building them.
 */
package ralnodor.editpart.propertyedit;

import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;

public class SDDialogProperties {
	
	//SDTransitionEditDialog
	protected static final int transitionDialogWidth = 630;
	/**
	 * Width in pixels of the event and guard condition drop-downs, which are placed with absolute
	 * coordinates.
	 */
	protected static final int pullDownWidth = 200;
	protected static final int actionListWidth = 120;
	protected static final int actionListHeight = 100;
	protected static final int transitionActionListHeight = 300;
	protected static final int buttonHeight = 20;
	protected static final int addButtonWidth = 70;
	protected static final int newButtonWidth = 160;
	/**
	 * Location values are offsets inside a Group that has no layout manager.
	 */
	protected static final int newButtonLocationX = 240;
	protected static final int newButtonLocationY = 20;
	protected static final int managerButtonWidth = 180;
	protected static final int managerButtonLocationX = 445;
	protected static final int managerButtonLocationY = 30;
	
	//SDAbstractAvailableManager
	protected static final int managerListWidth = 200;
	protected static final int managerListHight = 200;
	
	/**
	 * Gives a centered cell that grabs spare space both ways and asks for the Add button width of
	 * 70 pixels; the caller chooses the vertical alignment.
	 */
	protected static GridData createCenteringGridData(int verticalAlignment){
		
		GridData data = new GridData();
		data.horizontalAlignment = GridData.CENTER;
		data.verticalAlignment = verticalAlignment;
		data.grabExcessHorizontalSpace = true;
		data.grabExcessVerticalSpace = true;
		data.widthHint = addButtonWidth;
		return data;
	}
	
	/**
	 * Zero margins and spacing let nested composites sit flush against their neighbours; column
	 * and samewidth pass straight to GridLayout.
	 */
	protected static GridLayout createNonMarginGridLayout(int column, boolean samewidth)
	{
		GridLayout layout = new GridLayout(column, samewidth);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 0;
		
		return layout;
	}

}
