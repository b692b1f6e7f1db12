/*
 * Builds the activity diagram palette: the static createPaletteRoot makes a factory for the edit
 * domain and returns its createPalette result, and createCategories supplies four containers in
 * order: a control group, a State drawer, a Transition drawer and the inherited note category.
 * Each creation entry pairs a type constant from ADDocument with the document from getEDocument,
 * so new nodes and transitions are created for the edited document. createControlCategory also
 * sets the palette's default tool, which is why the root is passed into it.
 */
package trier.activitydiagram;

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
import trier.activitydiagram.model.ADDocument;
import trier.diagrameditor.EConnectionCreationFactory;
import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.EPaletteFactory;
import trier.diagrameditor.model.EEditDomain;

public class ADPaletteFactory extends EPaletteFactory{
	public static PaletteRoot createPaletteRoot(EEditDomain domain){
		ADPaletteFactory instance = new ADPaletteFactory(domain);
		return instance.createPalette();
	}
	
	private EEditDomain domain = null;
	
	protected ADPaletteFactory(EEditDomain domain) {
		super(domain);
	}
	
    protected List createCategories(PaletteRoot root) {
    	List categories = new ArrayList();
        categories.add(createControlCategory(root));
        categories.add(createNodeCategory());
        categories.add(createConnectionCategory());
        categories.add(createNoteCategory());
        return categories;
    }
	/**
	 * The selection tool is listed first and also made the root's default entry, so it is the tool
	 * active when the palette opens; the marquee tool follows it in the same group.
	 */
	protected PaletteContainer createControlCategory(PaletteRoot root){
    	PaletteGroup category = new PaletteGroup("Control");
		List entries = new ArrayList();
		ToolEntry tool = new SelectionToolEntry();
	    entries.add(tool);
	    root.setDefaultEntry(tool);
	    entries.add(new MarqueeToolEntry());
	    category.addAll(entries);
		return category;
	}
	
    /**
     * Adds four creation tools in the order activity, decision, initial state and final state,
     * each using the same icon for its small and large image.
     */
    protected PaletteContainer createNodeCategory(){
    	PaletteDrawer category = new PaletteDrawer("State");
		List entries = new ArrayList();
		
		CreationToolEntry activityCreationTool = new CreationToolEntry("ActivityState", "create activity state", 
	 			new ENodeCreationFactory(ADDocument.ACTIVITY, getEDocument()), 
	 			TrierPlugin.getDefault().getBannerImg(ADConstants.ICON_ACTIVITY), 
	 			TrierPlugin.getDefault().getBannerImg(ADConstants.ICON_ACTIVITY));
		entries.add(activityCreationTool);
		
		CreationToolEntry decisionCreationTool = new CreationToolEntry("Decision", "create decision", 
	 			new ENodeCreationFactory(ADDocument.DECISION, getEDocument()), 
	 			TrierPlugin.getDefault().getBannerImg(ADConstants.ICON_DECISION), 
	 			TrierPlugin.getDefault().getBannerImg(ADConstants.ICON_DECISION));
		entries.add(decisionCreationTool);
		
		CreationToolEntry initialStateCreationTool = new CreationToolEntry("InitialState", "create initial state", 
	 			new ENodeCreationFactory(ADDocument.INITIAL_STATE, getEDocument()), 
	 			TrierPlugin.getDefault().getBannerImg(ADConstants.ICON_INITIAL_STATE), 
	 			TrierPlugin.getDefault().getBannerImg(ADConstants.ICON_INITIAL_STATE));
		entries.add(initialStateCreationTool);
		
		CreationToolEntry finalStateCreationTool = new CreationToolEntry("FinalState", "create final state", 
	 			new ENodeCreationFactory(ADDocument.FINAL_STATE, getEDocument()), 
	 			TrierPlugin.getDefault().getBannerImg(ADConstants.ICON_FINAL_STATE), 
	 			TrierPlugin.getDefault().getBannerImg(ADConstants.ICON_FINAL_STATE));
		entries.add(finalStateCreationTool);
		
		category.addAll(entries);
    	return category;
    }

    /**
     * The drawer holds a single connection tool that creates TRANSITION elements between nodes of
     * the edited document.
     */
    protected PaletteContainer createConnectionCategory(){
    	PaletteDrawer category = new PaletteDrawer("Transition");
    	List entries = new ArrayList();
    	
    	entries.add(new ConnectionCreationToolEntry("Transition", "relate transition", 
    			new EConnectionCreationFactory(ADDocument.TRANSITION, getEDocument()), 
    			TrierPlugin.getDefault().getBannerImg(ADConstants.ICON_TRANSITION), 
    			TrierPlugin.getDefault().getBannerImg(ADConstants.ICON_TRANSITION)));
    	
    	category.addAll(entries);
    	return category;
    }
}
