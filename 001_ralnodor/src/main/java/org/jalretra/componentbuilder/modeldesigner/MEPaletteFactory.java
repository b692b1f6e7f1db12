/*
 * Builds the model designer's palette. The static createPaletteRoot makes a factory for the given
 * edit domain and returns the palette from the inherited createPalette. The connection category is
 * the parent's, while the node category becomes a drawer named Node with six creation tools for
 * agents, goods, behaviors, relations, information and information classes. Each tool pairs a
 * label and description with an ENodeCreationFactory bound to a type string and the current
 * document, plus an icon from MEConstants.
 */
package org.jalretra.componentbuilder.modeldesigner;

import java.util.ArrayList;
import java.util.List;

import org.jalretra.componentbuilder.CBPlugin;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;

import trier.classdiagram.CDPaletteFactory;
import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.model.EEditDomain;

public class MEPaletteFactory extends CDPaletteFactory {    
    
    /**
     * This static method creates a palette for PaletteViewer.
     */
    public static PaletteRoot createPaletteRoot(EEditDomain editDomain) {
        MEPaletteFactory paletteFactory = new MEPaletteFactory(editDomain);
        return paletteFactory.createPalette();
    }
    
    /**
     * The constructor is protected, so callers go through createPaletteRoot, which builds a new
     * factory for each palette.
     */
    protected MEPaletteFactory(EEditDomain editDomain) {
        super(editDomain);
    }
    
    protected PaletteContainer createConnectionCategory() {
        // This only narrows the parent's result to PaletteContainer; the cast throws at run time
        // if the parent returns anything else.
        return (PaletteContainer) super.createConnectionCategory();
    }

    protected PaletteContainer createNodeCategory() {
        // Tools appear in the order they are added to entries: Agent, Goods, Behavior, Relation,
        // Information, Information Class. Each passes the same icon descriptor as both its small
        // and its large image.
        PaletteDrawer drawer = new PaletteDrawer("Node");
        List entries = new ArrayList();
        CreationToolEntry tool;

        // agent
        tool = new CreationToolEntry("Agent",
                "create new agent",
                new ENodeCreationFactory("agent type", getEDocument()),
                CBPlugin.getDefault().getBannerImg(MEConstants.ICON_AGENT),
                CBPlugin.getDefault().getBannerImg(MEConstants.ICON_AGENT));
        entries.add(tool);

        // goods
        tool = new CreationToolEntry("Goods",
                "create new goods",
                new ENodeCreationFactory("goods type", getEDocument()),
                CBPlugin.getDefault().getBannerImg(MEConstants.ICON_GOODS),
                CBPlugin.getDefault().getBannerImg(MEConstants.ICON_GOODS));
        entries.add(tool);

        // behavior
        tool = new CreationToolEntry("Behavior",
                "create new behavior",
                new ENodeCreationFactory("behavior type", getEDocument()),
                CBPlugin.getDefault().getBannerImg(MEConstants.ICON_BEHAVIOR),
                CBPlugin.getDefault().getBannerImg(MEConstants.ICON_BEHAVIOR));
        entries.add(tool);

        // relation
        tool = new CreationToolEntry("Relation",
                "create new relation",
                new ENodeCreationFactory("relation type", getEDocument()),
                CBPlugin.getDefault().getBannerImg(MEConstants.ICON_RELATION),
                CBPlugin.getDefault().getBannerImg(MEConstants.ICON_RELATION));
        entries.add(tool);

        // information
        tool = new CreationToolEntry("Information",
                "create new information",
                new ENodeCreationFactory("information type", getEDocument()),
                CBPlugin.getDefault().getBannerImg(MEConstants.ICON_INFORMATION),
                CBPlugin.getDefault().getBannerImg(MEConstants.ICON_INFORMATION));
        entries.add(tool);

        // information Implementation
        tool = new CreationToolEntry("Information Class",
                "create new information class",
                new ENodeCreationFactory("information class", getEDocument()),
                CBPlugin.getDefault().getBannerImg(MEConstants.ICON_INFORMATION_IMPL),
                CBPlugin.getDefault().getBannerImg(MEConstants.ICON_INFORMATION_IMPL));
        // The type strings differ per tool, for example "information class" here against
        // "information type" above. They are the only argument that differs between the tools'
        // creation factories.
        entries.add(tool);

        drawer.addAll(entries);
        return drawer;
    }

}
