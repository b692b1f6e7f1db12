/*
 * Activity diagram editor built on EEditor, supplying its activity-specific parts through factory
 * overrides: the document model, edit domain, palette, context menu, key bindings and context menu
 * key. The palette and key handler factories read back from this editor, through getEEditDomain
 * and the action registry. The getter overrides only call super, but declaring them here brings
 * them into this package.
 */
package trier.activitydiagram;

import lannenex.model.DDocument;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.parts.TreeViewer;

import trier.activitydiagram.model.ADDocument;
import trier.activitydiagram.model.ADEditDomain;
import trier.diagrameditor.EEditor;
import trier.diagrameditor.dnd.TElementTransferDragTargetListener;
import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EEditDomain;
import trier.model.core.TDocument;

public class ADEditor extends EEditor{
	private static final String CONTEXT_MENU = "adeditor.contextmenu";
	
	protected void createActions() {
		super.createActions();
	    getActionRegistry();
	}
	
	/**
	 * Wraps the loaded TDocument and DDocument in an ADDocument, ties it to the edited file and
	 * prepares its state machine before handing it to the editor.
	 */
	protected EDocument createEDocument(TDocument tDocument, DDocument dDocument) {
		ADDocument document = new ADDocument(tDocument, dDocument);
		document.setOwnedPackage(getFile());
		document.prepareStateMachine();
		return document;
	}
	
	protected EEditDomain createEEditDomain() {
		return new ADEditDomain(this);
	}
	
	protected PaletteRoot createPaletteRoot() {
		return ADPaletteFactory.createPaletteRoot(getEEditDomain());
	}
	
	protected ContextMenuProvider createContextMenuProvider() {
		ContextMenuProvider contextMenuProvider = new ADContextMenuProvider(getGraphicalViewer(), this);
		return contextMenuProvider;
	}

	protected ContentOutlinePage createOutLinePage() {
		TreeViewer treeViewer = new TreeViewer();
		treeViewer.addDragSourceListener(new TElementTransferDragTargetListener(treeViewer));
		return null;
	}
	
	protected KeyHandler createKeyHandler() {
		return ADKeyHandlerFactory.createKeyHandler(this);
	}
	
	protected String getContextMenuKey() {
		return CONTEXT_MENU;
	}
	
	/**
	 * Re-declaring these protected getters in this package is what lets ADKeyHandlerFactory call
	 * getActionRegistry after casting the editor to ADEditor.
	 */
	protected DefaultEditDomain getEditDomain() {
		return super.getEditDomain();
	}
	
	protected ActionRegistry getActionRegistry() {
		return super.getActionRegistry();
	}
	
	protected ContextMenuProvider getContextMenuProvider(){
		return super.getContextMenuProvider();
	}
	
	protected SelectionSynchronizer getSelectionSynchronizer() {
		return super.getSelectionSynchronizer();
	}
}
