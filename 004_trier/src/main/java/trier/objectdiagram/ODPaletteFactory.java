/*
 * Builds the object diagram palette: the static createPaletteRoot makes a factory for the edit
 * domain and calls the base createPalette. createCategories supplies the drawers in the order
 * control, Object, Link, note.
 */
package trier.objectdiagram;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;

import trier.TrierPlugin;
import trier.diagrameditor.EConnectionCreationFactory;
import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.EPaletteFactory;
import trier.diagrameditor.model.EEditDomain;

public class ODPaletteFactory extends EPaletteFactory {
  public static PaletteRoot createPaletteRoot(EEditDomain editDomain) {
    ODPaletteFactory factory = new ODPaletteFactory(editDomain);
    return factory.createPalette();
  }

  protected ODPaletteFactory(EEditDomain editDomain) {
    super(editDomain);
  }

  /**
   * 各カテゴリの生成
   */
  protected List createCategories(PaletteRoot root) {
    List categories = new ArrayList();

    // Control and note categories come from the base factory; only the Object and Link drawers are
    // defined here.
    categories.add(super.createControlCategory(root));
    categories.add(createObjectCategory());
    categories.add(createMessageCategory());
    categories.add(createNoteCategory());

    return categories;
  }

  protected PaletteContainer createObjectCategory() {
    PaletteDrawer category = new PaletteDrawer("Object");
    List entries = new ArrayList();
    //オブジェクト
    CreationToolEntry creationEntryClass
        = new CreationToolEntry(
            "Object", 
            "create object",
            new ENodeCreationFactory("Instance", super.getEDocument()),
            TrierPlugin.getDefault().getBannerImg(ODConstants.ICON_OBJECT_OBJECT),
            TrierPlugin.getDefault().getBannerImg(ODConstants.ICON_OBJECT_OBJECT)
            );
    // The Object tool hands the key Instance and the editor document to ENodeCreationFactory, and
    // uses one icon for both the small and the large image.
    entries.add(creationEntryClass);
    category.addAll(entries);

    return category;
  }

  protected PaletteContainer createMessageCategory() {
    // Despite the method name, this builds the Link drawer with two connection tools, keyed Link
    // and LinkNavigable, both carrying the same description.
    PaletteDrawer category = new PaletteDrawer("Link");
    List entries = new ArrayList();

    ConnectionCreationToolEntry toolEntry =
      new ConnectionCreationToolEntry(
          "Link",
          "relate message",
          new EConnectionCreationFactory(
              "Link", super.getEDocument()),
          TrierPlugin.getDefault().getBannerImg(ODConstants.ICON_LINK),
          TrierPlugin.getDefault().getBannerImg(ODConstants.ICON_LINK)
      );

    entries.add(toolEntry);

    // The toolEntry variable is reused for the second, navigable tool after the first is already
    // in the list.
    toolEntry =
      new ConnectionCreationToolEntry(
        "Navigable Link",
          "relate message",
          new EConnectionCreationFactory(
              "LinkNavigable", super.getEDocument()),
          TrierPlugin.getDefault().getBannerImg(ODConstants.ICON_LINK_NAVIGABLE),
          TrierPlugin.getDefault().getBannerImg(ODConstants.ICON_LINK_NAVIGABLE)
      );

    entries.add(toolEntry);

    // Both tools go into the drawer at once, in list order.
    category.addAll(entries);

    return category;
  }

}
