/*
 * Constants shared by the class diagram editor: the file extension, default names for new
 * elements, display-option flags, note and self-association sizes, label placement for connection
 * ends, and icon paths. In the shown code, CDEditor builds its looks actions from the SHOW_ALL and
 * HIDE_* flags. CDPaletteFactory loads each palette image by passing an ICON_* path to
 * TrierPlugin.getBannerImg.
 */
package trier.classdiagram;

import lannenex.model.DRelativePoint;

import org.eclipse.draw2d.geometry.Dimension;

public class CDConstants {

    /**
     * Includes the leading dot, so it can be appended directly to a base file name.
     */
    public static String CLASS_DIAGRAM_EXTENSION = ".cdm"; //$NON-NLS-1$
    public static String DEFAULT_CLASS_EXPRESSION = "New Class"; //$NON-NLS-1$
    public static String DEFAULT_INTERFACE_EXPRESSION = "New Interface"; //$NON-NLS-1$
    public static String DEFAULT_PACKAGE_EXPRESSION = "New Package"; //$NON-NLS-1$
    public static String DEFAULT_ATTRIBUTE_EXPRESSION = "newAttribute"; //$NON-NLS-1$
    public static String DEFAULT_METHOD_EXPRESSION = "newMethod"; //$NON-NLS-1$
    public static String DEFAULT_PARAMETER_EXPRESSION = "newParameter"; //$NON-NLS-1$

    /**
     * Each hide flag is a single bit (1, 2, 4, 8), so flags can be combined with bitwise OR;
     * SHOW_ALL is 0, with no bit set.
     */
    public static final int SHOW_ALL = 0x0000;
    public static final int HIDE_ATTRIBUTE = 0x0001;
    public static final int HIDE_METHOD = 0x0002;
    /**
     * HIDE_ALL is 3, exactly HIDE_ATTRIBUTE | HIDE_METHOD (1 | 2); it covers attributes and
     * methods only, not the stereotype or icon bits.
     */
    public static final int HIDE_ALL = 0x0003;
    public static final int HIDE_STEREO_TYPE = 0x0004;
    public static final int HIDE_ICON = 0x0008;

    public static final int DEFAULT_NOTE_HEIGHT = 100;
    public static final int DEFAULT_NOTE_WIDTH = 150;

    public static final int SELF_ASSOCIATION_LINE_LENGTH = 35;
    
    public static Dimension MULTIPLICITY_SIZE= new Dimension(0,10); 
    /**
     * The source and target points pass the same size object for both dimension arguments and
     * differ only in the float, 0.15 against 0.85, which mirror each other about 0.5 (0.15 + 0.85
     * = 1).
     */
    public static DRelativePoint MULTIPLICITY_SOURCE_RELATIVE_POINT = 
    	new DRelativePoint(MULTIPLICITY_SIZE, MULTIPLICITY_SIZE, 0.15f);
    public static DRelativePoint MULTIPLICITY_TARGET_RELATIVE_POINT = 
    	new DRelativePoint(MULTIPLICITY_SIZE, MULTIPLICITY_SIZE, 0.85f);
    
    /**
     * Negative on both axes, unlike MULTIPLICITY_SIZE (0, 10), while the role points keep the same
     * 0.15/0.85 pair as the multiplicity points.
     */
    public static Dimension ROLE_SIZE= new Dimension(-10,-10); 
    public static DRelativePoint ROLE_SOURCE_RELATIVE_POINT = 
        new DRelativePoint(ROLE_SIZE, ROLE_SIZE, 0.15f);
    public static DRelativePoint ROLE_TARGET_RELATIVE_POINT = 
        new DRelativePoint(ROLE_SIZE, ROLE_SIZE, 0.85f);

    /**
     * The icon paths below are relative strings; all of them except ICON_CLASS_DIAGRAM start with
     * this folder.
     */
    public static final String ICON_FOLDER_CLASS = "class/"; //$NON-NLS-1$
    
    public static final String ICON_CLASS_DIAGRAM = "files/file_class16.gif"; //$NON-NLS-1$
    public static final String ICON_NOTE = ICON_FOLDER_CLASS + "note16.gif"; //$NON-NLS-1$
    public static final String ICON_NAVIGABLE_ASSOCIATION = ICON_FOLDER_CLASS + "navigable16.gif"; //$NON-NLS-1$
    public static final String ICON_INHERITANCE = ICON_FOLDER_CLASS + "generalization16.gif"; //$NON-NLS-1$
    public static final String ICON_COMPOSITE_ASSOCIATION = ICON_FOLDER_CLASS + "composite16.gif"; //$NON-NLS-1$
    public static final String ICON_ANCHOR = ICON_FOLDER_CLASS + "anchor16.gif"; //$NON-NLS-1$
    public static final String ICON_AGGREGATE_ASSOCIATION = ICON_FOLDER_CLASS + "aggregate16.gif"; //$NON-NLS-1$
    public static final String ICON_ASSOCIATION = ICON_FOLDER_CLASS + "association16.gif"; //$NON-NLS-1$
    public static final String ICON_DEPENDENCY = ICON_FOLDER_CLASS + "dependency16.gif"; //$NON-NLS-1$
    public static final String ICON_PACKAGE = ICON_FOLDER_CLASS + "package16.gif"; //$NON-NLS-1$
    public static final String ICON_CLASS = ICON_FOLDER_CLASS + "class16.gif"; //$NON-NLS-1$
    public static final String ICON_INTERFACE = ICON_FOLDER_CLASS + "interface16.gif"; //$NON-NLS-1$
    public static final String ICON_REC_ASSOCIATION_BOTTOM_LEFT = ICON_FOLDER_CLASS + "rec_association_bottomleft16.gif"; //$NON-NLS-1$
    public static final String ICON_REC_ASSOCIATION_BOTTOM_RIGHT = ICON_FOLDER_CLASS + "rec_association_bottomright16.gif"; //$NON-NLS-1$
    public static final String ICON_REC_ASSOCIATION_TOP_LEFT = ICON_FOLDER_CLASS + "rec_association_topleft16.gif"; //$NON-NLS-1$
    public static final String ICON_REC_ASSOCIATION_TOP_RIGHT = ICON_FOLDER_CLASS + "rec_association_topright16.gif"; //$NON-NLS-1$
    
}
