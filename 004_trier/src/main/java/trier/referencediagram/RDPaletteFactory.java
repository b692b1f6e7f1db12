/*
 * Builds the reference-diagram tool palette. The static createPaletteRoot makes a factory bound to
 * the editor's edit domain and asks the base class for the palette. createCategories returns the
 * drawers in list order: the inherited control tools, an Object drawer with table and instance
 * tools, a Reference drawer with one connection tool, and the inherited note drawer.
 */
package trier.referencediagram;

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

public class RDPaletteFactory extends EPaletteFactory 
{
    public static PaletteRoot createPaletteRoot(EEditDomain domain)
    {
        RDPaletteFactory instance = new RDPaletteFactory(domain);
        return instance.createPalette();
    }

    protected RDPaletteFactory(EEditDomain domain)
    {
        super(domain);
    }

    protected List createCategories(PaletteRoot root)
    {
        List categories = new ArrayList();
        // Only the control category needs the root passed in; the other drawers are built from the
        // factory's own document.
        categories.add(super.createControlCategory(root));
        categories.add(createObjectCategory());
        categories.add(createMessageCategory());
        categories.add(createNoteCategory());

        return categories;
    }

    protected PaletteContainer createObjectCategory()
    {
        PaletteDrawer category = new PaletteDrawer("Object");
        List entries = new ArrayList();
        // The string given to each creation factory is the node type it is keyed by, and
        // "Instance" below has the same value as ODDocument.INSTANCE. The same banner image serves
        // as both the small and the large icon.
        CreationToolEntry tableCreationTool = new CreationToolEntry("Table", "Create Table",
            new ENodeCreationFactory("Table", getEDocument()),
            TrierPlugin.getDefault().getBannerImg(RDConstants.ICON_TABLE),
            TrierPlugin.getDefault().getBannerImg(RDConstants.ICON_TABLE));
        entries.add(tableCreationTool);
        CreationToolEntry objectCreationTool = new CreationToolEntry("Instance", "Create Reference",
            new ENodeCreationFactory("Instance", getEDocument()),
            TrierPlugin.getDefault().getBannerImg(RDConstants.ICON_OBJECT),
            TrierPlugin.getDefault().getBannerImg(RDConstants.ICON_OBJECT));
        entries.add(objectCreationTool);
        category.addAll(entries);
        return category;
    }

    protected PaletteContainer createMessageCategory()
    {
        PaletteDrawer category = new PaletteDrawer("Reference");
        List entries = new ArrayList();
        // "Reference" is neither LINK nor LINK_NAVIGABLE, so ODDocument's link branches do not
        // build it and ODConnectionFigureFactory hands it to the class-diagram factory.
        entries.add(new ConnectionCreationToolEntry("Reference", "Create Reference",
            new EConnectionCreationFactory("Reference", getEDocument()),
            TrierPlugin.getDefault().getBannerImg(RDConstants.ICON_REFERENCE),
            TrierPlugin.getDefault().getBannerImg(RDConstants.ICON_REFERENCE)));
        category.addAll(entries);
        return category;
    }
}
