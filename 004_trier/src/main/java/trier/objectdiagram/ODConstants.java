/*
 * Shared constants for the object diagram editor: the .odm file extension, default element sizes
 * and pen colour, the label placement, and icon paths that the wizard and palette pass to the
 * plugin's banner image lookup.
 */
package trier.objectdiagram;

import lannenex.model.DRelativePoint;

import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.swt.graphics.Color;

/**
 * 共通定数
 * 
 */
public class ODConstants {

  //拡張子
  public static final String OBJECT_DIAGRAM_EXTENSION = ".odm";

  //デフォルトパラメータ
  public static final int DEFAULT_OBJECT_ELEMENT_WIDTH   = 100;
  public static final int DEFAULT_OBJECT_ELEMENT_HEIGHT  = 50;

  public static final Color DEFAULT_OBJECT_PEN_COLOR         = ColorConstants.black;

  public static final int OBJECT_ELEMENT_HIGHT = 120;
  public static final int OBJECT_WIDTH      = 10;

  //ラベルのデフォルト座標を設定
  public static Dimension LABEL_SIZE = new Dimension(0, -10);
  /**
   * The same LABEL_SIZE object is given as both of the first two arguments, together with 0.5f.
   */
  public static DRelativePoint LABEL_RELATIVE_POINT = new DRelativePoint(
      LABEL_SIZE, LABEL_SIZE, 0.5f);

  /** アイコン */
  public static final String ICON_FOLDER_OBJECT = "object/";
  public static final String ICON_OBJECT_OBJECT = ICON_FOLDER_OBJECT + "object16.gif";
  public static final String ICON_LINK = ICON_FOLDER_OBJECT + "link16.gif";
  public static final String ICON_LINK_NAVIGABLE = ICON_FOLDER_OBJECT + "link_navigable16.gif";

  /**
   * Kept outside the object icon folder; the creation wizard uses it as its banner image.
   */
  public static final String ICON_OBJECT_DIAGRAM    = "files/file_object16.gif";
  
}
