/*
 * Palette for the communication designer. It reuses the sequence diagram palette but replaces its
 * object category with a "Node" drawer. That drawer has creation tools for the agent, behavior and
 * clock node types of CEDocument.
 */
package org.jalretra.componentbuilder.communicationdesigner;

import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.jface.resource.ImageDescriptor;
import org.jalretra.componentbuilder.CBPlugin;
import org.jalretra.componentbuilder.communicationdesigner.model.CEDocument;
import org.jalretra.componentbuilder.modeldesigner.MEConstants;

import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.model.EEditDomain;
import trier.sequencediagram.QDPaletteFactory;

/**
 * The sequence diagram's palette with agents, behaviors and clocks (CEDocument's node types) as its lifelines.
 */
public class CEPaletteFactory extends QDPaletteFactory {

    public static PaletteRoot createPaletteRoot(EEditDomain editDomain) {
        CEPaletteFactory paletteFactory = new CEPaletteFactory(editDomain);
        return paletteFactory.createPalette();
    }

    protected CEPaletteFactory(EEditDomain editDomain) {
        super(editDomain);
    }

    protected PaletteContainer createObjectCategory() {
        // This drawer overrides the superclass's object category, so these three tools are the
        // only node tools it offers.
        PaletteDrawer drawer = new PaletteDrawer("Node");
        drawer.add(createNodeTool("Agent", CEDocument.AGENT, MEConstants.ICON_AGENT));
        drawer.add(createNodeTool("Behavior", CEDocument.BEHAVIOR, MEConstants.ICON_BEHAVIOR));
        // The clock icon is named by a literal file name, while the other two icons come from
        // MEConstants.
        drawer.add(createNodeTool("Clock", CEDocument.CLOCK, "Icon_CommunicationClock.gif"));
        return drawer;
    }

    private CreationToolEntry createNodeTool(String label, String nodeType, String icon) {
        ImageDescriptor image = CBPlugin.getDefault().getBannerImg(icon);
        // One image serves as both the small and the large icon. The creation factory is bound to
        // the node type and this palette's document, so each click creates that kind of node
        // there.
        return new CreationToolEntry(label, "create new " + nodeType, new ENodeCreationFactory(nodeType,
                getEDocument()), image, image);
    }
}
