/*
 * Fixed values for the activity diagram editor: the .adm file extension, icon paths relative to
 * the plugin's icons folder as resolved by TrierPlugin.getBannerImg, default pen and size values
 * for state figures, and a shared label size with a relative point built from it.
 */
package trier.activitydiagram;

import lannenex.model.DRelativePoint;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Color;

public class ADConstants {
	public static final String ACTIVITY_DIAGRAM_EXTENSION = ".adm";
	
	public static final String ICON_ACTIVITY_DIAGRAM = "files/file_activity16.gif";
			
	/**
	 * Folder prefix joined to each state icon name, so ICON_DECISION is "state/decision16.gif".
	 */
	public static final String ICON_FOLDER_STATE = "state/";
	public static final String ICON_ACTIVITY = ICON_FOLDER_STATE+"actionstate16.gif";
	public static final String ICON_DECISION = ICON_FOLDER_STATE+"decision16.gif";
	public static final String ICON_TRANSITION = ICON_FOLDER_STATE+"transition16.gif";
	public static final String ICON_TRANSITION_SELF_TOP = ICON_FOLDER_STATE+"transition_top16.gif";
	public static final String ICON_TRANSITION_SELF_BOTTOM = ICON_FOLDER_STATE+"transition_bottom16.gif";
	public static final String ICON_TRANSITION_SELF_RIGHT = ICON_FOLDER_STATE+"transition_right16.gif";
	public static final String ICON_TRANSITION_SELF_LEFT = ICON_FOLDER_STATE+"transition_left16.gif";
	public static final String ICON_INITIAL_STATE = ICON_FOLDER_STATE+"initialstate16.gif";
	public static final String ICON_FINAL_STATE = ICON_FOLDER_STATE+"terminalstate16.gif";
	
	/**
	 * These four ICON_SELF_TRANSITION_* names hold the same paths as the ICON_TRANSITION_SELF_*
	 * names above.
	 */
	public static final String ICON_SELF_TRANSITION_BOTTOM = ICON_FOLDER_STATE+"transition_bottom16.gif";
	public static final String ICON_SELF_TRANSITION_RIGHT = ICON_FOLDER_STATE+"transition_right16.gif";
	public static final String ICON_SELF_TRANSITION_LEFT = ICON_FOLDER_STATE+"transition_left16.gif";
	public static final String ICON_SELF_TRANSITION_TOP = ICON_FOLDER_STATE+"transition_top16.gif";
	
	public static final Color DEFAULT_STATE_PEN_COLOR = ColorConstants.black;
	public static final int DEFAULT_STATE_PEN_WIDTH = 1;
	public static final int DEFAULT_INIT_STATE_WIDTH = 20;
	public static final int DEFAULT_INIT_STATE_HEIGHT = 20;
	public static final int DEFAULT_FINAL_STATE_WIDTH = 20;
	public static final int DEFAULT_FINAL_STATE_HEIGHT = 20;
	/**
	 * Activity states default to 150 by 50, while initial and final states are 20 by 20 squares.
	 */
	public static final int DEFAULT_ACTIVITY_STATE_WIDTH = 150;
	public static final int DEFAULT_ACTIVITY_STATE_HEIGHT = 50;
	public static final int DEFAULT_DECISION_WIDTH = 30;
	public static final int DEFAULT_DECISION_HEIGHT = 20;
	
	/**
	 * LABEL_SIZE and LABEL_RELATIVE_POINT are public and not final; the point is built once from
	 * LABEL_SIZE with 0.5f when the class initialises, so assigning a new LABEL_SIZE later does
	 * not rebuild it.
	 */
	public static Dimension LABEL_SIZE = new Dimension(10, 10);
	public static DRelativePoint LABEL_RELATIVE_POINT = new DRelativePoint(
			LABEL_SIZE, LABEL_SIZE, 0.5f);
	
	public ADConstants() {
	}
}
