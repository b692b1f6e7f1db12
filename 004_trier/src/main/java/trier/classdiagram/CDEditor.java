/*
 * Specializes the generic diagram editor for class diagrams by supplying its parts through factory
 * methods: a CDDocument model, a CDEditDomain, the class palette, the class context menu, a tree
 * outline page and a drop listener on the graphical viewer. createActions adds eight display
 * actions on top of the base ones. The getters at the end only call super. Redeclaring them in
 * this package is what lets CDTreeOutlinePage, a class in the same package that is not a subclass,
 * call them.
 */
package trier.classdiagram;

import lannenex.model.DDocument;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;

import trier.classdiagram.action.CDClassFeatureLooksAction;
import trier.classdiagram.action.CDClassIconLooksAction;
import trier.classdiagram.action.CDClassStereoTypeLooksAction;
import trier.classdiagram.dnd.CDElementTransferDorpTargetListener;
import trier.classdiagram.model.CDDocument;
import trier.classdiagram.model.CDEditDomain;
import trier.diagrameditor.EEditor;
import trier.diagrameditor.dnd.TElementTransferDragTargetListener;
import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EEditDomain;
import trier.model.core.TDocument;

public class CDEditor extends EEditor {

	private static final String CONTEXT_MENU = "cdeditor.contextmenu";

	//重载初始化拖放驱动监听器
	protected void initializeDragTargetListener() {
		// Pairs with the drag source listener that createOutLinePage adds to the outline's tree
		// viewer.
		getGraphicalViewer().addDropTargetListener(new CDElementTransferDorpTargetListener(getGraphicalViewer()));
	}


	//重载建立动作
	protected void createActions() {
		// Base actions are registered first; the registry is keyed by id, so an action registered
		// below with a base action's id would replace that base action.
		super.createActions();
		ActionRegistry registry = getActionRegistry(); 
		//显示全部
		Action a1 = new CDClassFeatureLooksAction(this, CDConstants.SHOW_ALL); 
        registry.registerAction((IAction) a1); 
        // Adding the id to the selection actions makes the GEF editor re-evaluate the action's
        // enablement on each selection change, which is the state the context menu's isEnabled
        // checks read.
        getSelectionActions().add(a1.getId()); 
        //隐藏全部
		Action a4 = new CDClassFeatureLooksAction(this, CDConstants.HIDE_ALL); 
        registry.registerAction((IAction) a4); 
        getSelectionActions().add(a4.getId());
        //隐藏属性
		Action a2 = new CDClassFeatureLooksAction(this, CDConstants.HIDE_ATTRIBUTE); 
        registry.registerAction((IAction) a2); 
        getSelectionActions().add(a2.getId());
        //隐藏方法
		Action a3 = new CDClassFeatureLooksAction(this, CDConstants.HIDE_METHOD); 
        registry.registerAction((IAction) a3); 
        getSelectionActions().add(a3.getId());
        
        //显示图标
        Action a5 = new CDClassIconLooksAction(this, CDConstants.HIDE_ICON, true); 
        registry.registerAction((IAction) a5); 
        getSelectionActions().add(a5.getId());
        //隐藏图标
        Action a6 = new CDClassIconLooksAction(this, CDConstants.HIDE_ICON, false); 
        registry.registerAction((IAction) a6); 
        getSelectionActions().add(a6.getId());
        
        //显示构造型
        Action a7 = new CDClassStereoTypeLooksAction(this, CDConstants.HIDE_STEREO_TYPE, true); 
        registry.registerAction((IAction) a7); 
        getSelectionActions().add(a7.getId());
        //隐藏构造型
        Action a8 = new CDClassStereoTypeLooksAction(this, CDConstants.HIDE_STEREO_TYPE, false); 
        registry.registerAction((IAction) a8); 
        getSelectionActions().add(a8.getId());

	}
	
	
	protected EDocument createEDocument(TDocument tDocument, DDocument dDocument) {
		CDDocument document = new CDDocument(tDocument, dDocument);
		// The returned document is given the editor's file through setOwnedPackage.
		document.setOwnedPackage(getFile());
		return document;
	}

	//重载创建编辑域
	protected EEditDomain createEEditDomain() {
		return new CDEditDomain(this);
	}
	
	 //重载创建调色板根
	protected PaletteRoot createPaletteRoot() {
		PaletteRoot palette = CDPaletteFactory.createPaletteRoot(getEEditDomain());
		palette.setDescription("Class Diagram Editor");
		palette.setLabel("Class Diagram Editor");
		return palette;
	}

	protected ContextMenuProvider createContextMenuProvider() {
		// Built on the graphical viewer; CDTreeOutlinePage reuses this same provider for its tree
		// viewer.
		ContextMenuProvider contextMenuProvider = new CDContextMenuProvider(getGraphicalViewer(), this); 
		return contextMenuProvider;
	}
	
	//重载创建文档大纲
	protected ContentOutlinePage createOutLinePage() {
		TreeViewer treeViewer = new TreeViewer();
        treeViewer.addDragSourceListener(new TElementTransferDragTargetListener(treeViewer));
        return new CDTreeOutlinePage(treeViewer, this);
	}	

	protected String getContextMenuKey() {
		return CONTEXT_MENU;

	}
	

	//属性访问
	protected DefaultEditDomain getEditDomain() {
		return super.getEditDomain();
	}

	protected ActionRegistry getActionRegistry() {
		return super.getActionRegistry();
	}

	protected ContextMenuProvider getContextMenuProvider() {
		return super.getContextMenuProvider();
	}

	protected SelectionSynchronizer getSelectionSynchronizer() {
		return super.getSelectionSynchronizer();
	}

	protected KeyHandler getKeyHandler() {
		return super.getKeyHandler();
	}

}
