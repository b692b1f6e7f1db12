/*
 * Shared constants of the model designer. They cover template and merge file paths, icon file
 * names looked up through CBPlugin's banner images, default names for new elements, the default
 * file name and extension for new model files, and a default element size.
 */
package org.jalretra.componentbuilder.modeldesigner;

public class MEConstants {

    // templates
    public static final String TEMPLATE_INFORMATION_URI = "templates/Information.javajet";
    public static final String TEMPLATE_MODEL_URI = "templates/Model.javajet";

    // merge files
    public static final String MERGE_URI = "templates/merge.xml";

    // Icons
    public static final String ICON_INFORMATION_IMPL = "Icon_InformationClass.gif";
    /**
     * The palette passes each of these icon names as both the small and the large tool image.
     */
    public static final String ICON_INFORMATION = "Icon_Information.gif";
    public static final String ICON_RELATION_BIG = "BigIcon_Relation.gif";
    public static final String ICON_RELATION = "Icon_Relation.gif";
    public static final String ICON_BEHAVIOR = "Icon_Behavior.gif";
    public static final String ICON_GOODS = "Icon_Goods.gif";
    public static final String ICON_AGENT = "Icon_Agent.gif";
    public static final String ICON_MODELEDITOR = "Icon_ModelDesigner.gif";
    /**
     * MECreateWizard shows this big icon as its default page banner.
     */
    public static final String ICON_MODELEDITOR_BIG = "BigIcon_ModelDesigner.gif";

    // default class name
    public static final String DEFAULT_AGENT_NAME = "NewAgent";
    public static final String DEFAULT_BEHAVIOR_NAME = "NewBehavior";
    public static final String DEFAULT_RELATION_NAME = "NewRelation";
    public static final String DEFAULT_GOODS_NAME = "NewGoods";
    public static final String DEFAULT_INFORMATION_NAME = "NewInformation";
    public static final String DEFAULT_INFORMATION_IMPL_NAME = "NewInformationClass";

    // default file name
    public static final String DEFAULT_FILE_NAME = "ModelDiagram";
    /**
     * MECreateWizard hands DEFAULT_FILE_NAME and this extension to its file creation page as the
     * default name and extension.
     */
    public static final String MODEL_FILE_EXTENSION = ".model";
    
    //default model element size
    public static final int DEFAULT_CLASS_HEIGHT = 60;
    /**
     * Together with the height, this gives a default element box 140 wide and 60 high.
     */
    public static final int DEFAULT_CLASS_WIDTH = 140;

}
