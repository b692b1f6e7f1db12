/*
 * Holds the reference-diagram file extension and icon paths; the three palette icons share the
 * reference folder prefix, so ICON_TABLE is "reference/table16.gif".
 */
package trier.referencediagram;

public class RDConstants
{
    public static final String REFERENCE_DIAGRAM_EXTENSION = ".rdm";
    
    public static final String ICON_FOLDER_REFERENCE = "reference/";
    public static final String ICON_OBJECT = ICON_FOLDER_REFERENCE + "object16.gif";
    public static final String ICON_TABLE = ICON_FOLDER_REFERENCE + "table16.gif";
    public static final String ICON_REFERENCE = ICON_FOLDER_REFERENCE + "reference16.gif";
    public static final String ICON_REFERENCE_DIAGRAM = "files/file_reference16.gif";
}
