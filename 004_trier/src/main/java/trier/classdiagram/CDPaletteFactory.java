/*
 * Builds the class diagram palette. The static createPaletteRoot makes a factory bound to the edit
 * domain and returns the root from the inherited createPalette. createCategories supplies six
 * containers in this order: control tools, node creation, plain connections, special associations,
 * self associations and notes. Every creation entry pairs a visible label with a separate type
 * key, which goes to a node or connection creation factory along with the document from
 * getEDocument(). Each entry uses the same ICON_* image for its small and large icon.
 */
package trier.classdiagram;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.palette.ConnectionCreationToolEntry;
import org.eclipse.gef.palette.CreationToolEntry;
import org.eclipse.gef.palette.MarqueeToolEntry;
import org.eclipse.gef.palette.PaletteContainer;
import org.eclipse.gef.palette.PaletteDrawer;
import org.eclipse.gef.palette.PaletteGroup;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.palette.SelectionToolEntry;
import org.eclipse.gef.palette.ToolEntry;

import trier.TrierPlugin;
import trier.diagrameditor.EConnectionCreationFactory;
import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.EPaletteFactory;
import trier.diagrameditor.model.EEditDomain;

public class CDPaletteFactory extends EPaletteFactory {

	/**
	 * A new factory is made on each call, so every palette built gets its own entries.
	 */
	public static PaletteRoot createPaletteRoot(EEditDomain editDomain) {
		CDPaletteFactory factory = new CDPaletteFactory(editDomain);
		return factory.createPalette();
	}
	
	protected CDPaletteFactory(EEditDomain editDomain) {
		super(editDomain);
	}

	/**
	 * Categories are added in a fixed order, and each category method builds new entries every
	 * time it is called.
	 */
	protected List createCategories(PaletteRoot root) {
		List categories = new ArrayList();
		categories.add(createControlCategory(root));
		categories.add(createNodeCategory());
		categories.add(createConnectionCategory());
		categories.add(createSpecialAssociationCategory());
		categories.add(createRecursiveAssociationCategory());
		categories.add(createNoteCategory());
		return categories;
	}
	
	/**
	 * This is the only non-collapsible PaletteGroup; the other categories are PaletteDrawers,
	 * which the user can fold.
	 */
	protected PaletteContainer createControlCategory(PaletteRoot root) {
		PaletteGroup category = new PaletteGroup("Control");
		List entries = new ArrayList();
		// Default selection and marquee tools, for picking elements and for drag-selecting a
		// region.
		ToolEntry tool = new SelectionToolEntry();
		entries.add(tool);
		// Making the selection tool the default entry gives the palette the tool it starts with
		// and falls back to after another tool is unloaded.
		root.setDefaultEntry(tool);
		entries.add(new MarqueeToolEntry());
		category.addAll(entries);
		return category;
	}

	/**
	 * Node tools use CreationToolEntry with ENodeCreationFactory, so a single click on the canvas
	 * creates the element; the type keys Class, Interface and Package match their labels.
	 */
	protected PaletteContainer createNodeCategory() {
		PaletteDrawer category = new PaletteDrawer("Node");
		List entries = new ArrayList();
		CreationToolEntry tool; //节点创建工具
		//Class Node
        tool = new CreationToolEntry( 
        	    "Class",  //$NON-NLS-1$ 
        	    "create new class",   //$NON-NLS-1$ 
        	    new ENodeCreationFactory("Class", getEDocument()), //$NON-NLS-1$ 
        	    TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_CLASS), 
        	    TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_CLASS));  
        entries.add(tool); 
        //Interface Node
        tool = new CreationToolEntry( 
        	    "Interface",  //$NON-NLS-1$ 
        	    "create new interface",   //$NON-NLS-1$ 
        	    new ENodeCreationFactory("Interface", getEDocument()), //$NON-NLS-1$ 
        	    TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_INTERFACE), 
        	    TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_INTERFACE));  
        entries.add(tool); 
        //Package Node
        tool = new CreationToolEntry("Package", "create package", new ENodeCreationFactory("Package", getEDocument()), //$NON-NLS-1$ 
        		TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_PACKAGE), 
        		TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_PACKAGE)); 
        entries.add(tool); 
        
		// addAll keeps the list order, so the entries appear as Class, Interface, Package.
		category.addAll(entries);
		return category;
	}

	/**
	 * ConnectionCreationToolEntry gives each entry a GEF connection creation tool, which takes a
	 * source click followed by a target click. The Inheritance entry is labelled and keyed
	 * Generalization and shows ICON_INHERITANCE.
	 */
	protected PaletteContainer createConnectionCategory() {
		PaletteDrawer category = new PaletteDrawer("Connection");
		List entries = new ArrayList();
		ConnectionCreationToolEntry tool; //连接创建工具
		tool = new ConnectionCreationToolEntry(    // Association
				"Association",  //$NON-NLS-1$
			    "create new association",        //$NON-NLS-1$
			    new EConnectionCreationFactory("Association", getEDocument()), //$NON-NLS-1$
			    TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_ASSOCIATION), 
			    TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_ASSOCIATION));  
		entries.add(tool);
		tool = new ConnectionCreationToolEntry(    // Inheritance
			    "Generalization",  //$NON-NLS-1$
			    "relate generalization",        //$NON-NLS-1$
			    new EConnectionCreationFactory("Generalization", getEDocument()),  //$NON-NLS-1$  
			    TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_INHERITANCE), 
			    TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_INHERITANCE));  
		entries.add(tool);
		// As with every entry here, the small and large icon are the same image, fetched by two
		// separate getBannerImg calls.
		tool = new ConnectionCreationToolEntry(         // Dependency
				"Dependency", //$NON-NLS-1$
			    "relate dependency",        //$NON-NLS-1$
			    new EConnectionCreationFactory("Dependency", getEDocument()), //$NON-NLS-1$
			    TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_DEPENDENCY), 
			    TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_DEPENDENCY));  
		entries.add(tool);
		category.addAll(entries);
		return category;
	}
	
	/**
	 * These entries work like the connection drawer; each factory key is its label with the space
	 * removed, e.g. label Navigable Association gives key NavigableAssociation.
	 */
	protected PaletteContainer createSpecialAssociationCategory() {
		PaletteDrawer category = new PaletteDrawer("SpecialAssociation");
		List entries = new ArrayList();
		ConnectionCreationToolEntry tool; //连接创建工具
		tool = new ConnectionCreationToolEntry(    // NavigableAssociation
				"Navigable Association",  //$NON-NLS-1$
			    "create new navigable association",        //$NON-NLS-1$
			    new EConnectionCreationFactory("NavigableAssociation", getEDocument()), //$NON-NLS-1$
			    TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_NAVIGABLE_ASSOCIATION), 
			    TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_NAVIGABLE_ASSOCIATION));  
		entries.add(tool);
		tool = new ConnectionCreationToolEntry(    // AggregateAssociation
			    "Aggregate Association",  //$NON-NLS-1$
			    "create new aggregate association",        //$NON-NLS-1$
			    new EConnectionCreationFactory("AggregateAssociation", getEDocument()), //$NON-NLS-1$
			    		TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_AGGREGATE_ASSOCIATION), 
			    		TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_AGGREGATE_ASSOCIATION));  
		entries.add(tool);
		tool = new ConnectionCreationToolEntry(         // CompositeAssociation
				"Composite Association", //$NON-NLS-1$
			    "create new composite association",        //$NON-NLS-1$
			    new EConnectionCreationFactory("CompositeAssociation", getEDocument()), //$NON-NLS-1$
			    TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_COMPOSITE_ASSOCIATION), 
			    TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_COMPOSITE_ASSOCIATION));  
		entries.add(tool);
		category.addAll(entries);
		return category;
	}
	
	/**
	 * Unlike the connection drawers, these entries pair CreationToolEntry with a connection
	 * factory, so GEF gives them a plain creation tool: one click places the self association
	 * instead of a source-then-target gesture. The four keys SelfAssociationTopLeft, TopRight,
	 * BottomLeft and BottomRight differ only by corner name and pair with the four
	 * ICON_REC_ASSOCIATION_* images; label and description are the same short corner name.
	 */
	protected PaletteContainer createRecursiveAssociationCategory() {
		PaletteDrawer category = new PaletteDrawer("RecursiveAssociation");
		List entries = new ArrayList();
		CreationToolEntry toolEntry ;
		toolEntry = new CreationToolEntry("TopLeft", 
										  "TopLeft",
										  new EConnectionCreationFactory("SelfAssociationTopLeft", getEDocument()), //$NON-NLS-1$
										  TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_REC_ASSOCIATION_TOP_LEFT), 
										  TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_REC_ASSOCIATION_TOP_LEFT));
		entries.add(toolEntry);
		toolEntry = new CreationToolEntry("TopRight", 
										  "TopRight",
										  new EConnectionCreationFactory("SelfAssociationTopRight", getEDocument()), //$NON-NLS-1$
										  TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_REC_ASSOCIATION_TOP_RIGHT), 
										  TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_REC_ASSOCIATION_TOP_RIGHT));
		entries.add(toolEntry);
		toolEntry = new CreationToolEntry("BottomLeft", 
										  "BottomLeft",
										  new EConnectionCreationFactory("SelfAssociationBottomLeft", getEDocument()), //$NON-NLS-1$
										  TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_REC_ASSOCIATION_BOTTOM_LEFT), 
										  TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_REC_ASSOCIATION_BOTTOM_LEFT));
		entries.add(toolEntry);
		toolEntry = new CreationToolEntry("BottomRight", 
										  "BottomRight",
										  new EConnectionCreationFactory("SelfAssociationBottomRight", getEDocument()), //$NON-NLS-1$
										  TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_REC_ASSOCIATION_BOTTOM_RIGHT), 
										  TrierPlugin.getDefault().getBannerImg(CDConstants.ICON_REC_ASSOCIATION_BOTTOM_RIGHT));
		entries.add(toolEntry);
		
		// The corner entries go in as TopLeft, TopRight, BottomLeft, BottomRight.
		category.addAll(entries);
		
		return category;
	}
	
}
