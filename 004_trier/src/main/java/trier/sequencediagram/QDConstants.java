/*
 * Shared values for the sequence-diagram editor: the file extension, default sizes and pen colour
 * for sequence elements, label placement, and icon paths under the plugin's image folders.
 */
package trier.sequencediagram;

import lannenex.model.DRelativePoint;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Color;

public class QDConstants {
	
	public static final String SEQUENCE_DIAGRAM_EXTENSION = ".qdm";
	
	public static final int DEFAULT_SEQUENCIABLE_ELEMENT_HEIGHT = 500;
	public static final int DEFAULT_SEQUENCIABLE_ELEMENT_WIDTH = 140;
	public static final Color DEFAULT_SEQUENCE_PEN_COLOR = ColorConstants.black;
	
	/**
	 * 12*10 gives 120, the same value as ACTOR_HEIGHT.
	 */
	public static final int SEQUENCE_ELEMENT_HIGHT = 12*10;
	public static final int SEQUENCE_WIDTH = 10;
	
	/**
	 * 20*3 gives 60.
	 */
	public static final int ACTOR_WIDTH = 20*3;
	public static final int ACTOR_HEIGHT = 12 * 10;
	
	/**
	 * The single Dimension (0,-10) is passed twice to the relative point, together with 0.5f;
	 * neither field is final, and reassigning LABEL_SIZE later does not change
	 * LABEL_RELATIVE_POINT, which was built once at class load.
	 */
	public static Dimension LABEL_SIZE = new Dimension(0,-10);
	public static DRelativePoint LABEL_RELATIVE_POINT = new DRelativePoint(LABEL_SIZE, LABEL_SIZE, 0.5f);
	
    public static final String ICON_FOLDER_SEQUENCE = "sequence/";
	
	/**
	 * Each icon path starts with the folder prefix, so moving these icons only needs
	 * ICON_FOLDER_SEQUENCE changed; the diagram file icon sits under "files/" instead.
	 */
	public static final String ICON_ACTOR = ICON_FOLDER_SEQUENCE + "actor16.gif";
	public static final String ICON_SEQUENCE_OBJECT = ICON_FOLDER_SEQUENCE + "object_sq16.gif";
	public static final String ICON_MESSAGE = ICON_FOLDER_SEQUENCE + "message16.gif";
	public static final String ICON_MESSAGE_SELF_RIGHT = ICON_FOLDER_SEQUENCE + "self_message_right16.gif";
	public static final String ICON_MESSAGE_SELF_LEFT = ICON_FOLDER_SEQUENCE + "self_message_left16.gif";
	
	public static final String ICON_SEQUENCE_DIAGRAM = "files/" + "file_sequence16.gif";

}
