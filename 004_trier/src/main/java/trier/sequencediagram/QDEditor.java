/*
 * Sequence-diagram editor built on the class-diagram editor. It overrides the factory hooks so
 * that the shared editor gets a sequence document, edit domain, palette, context menu and key
 * bindings. The document is fully prepared before it is returned. The palette and key handler then
 * read back the edit domain and action registry that this editor exposes.
 */
package trier.sequencediagram;

import lannenex.model.DDocument;

import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.parts.TreeViewer;

import trier.classdiagram.CDEditor;
import trier.diagrameditor.dnd.TElementTransferDragTargetListener;
import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EEditDomain;
import trier.model.core.TDocument;
import trier.sequencediagram.model.QDDocument;
import trier.sequencediagram.model.QDEditDomain;

public class QDEditor extends CDEditor {

	private static final String CONTEXT_MENU = "cdeditor.contextmenu";
	
	protected EDocument createEDocument(TDocument tDocument, DDocument dDocument) {
		// The owned package is set from the edited file, then the sequence model is prepared, all
		// before the editor receives the document.
		QDDocument document = new QDDocument(tDocument, dDocument);
		document.setOwnedPackage(getFile());
		document.prepareSequenceModel();
		return document;

	}
	
	protected EEditDomain createEEditDomain() {
		return new QDEditDomain(this);
	}
	
	protected PaletteRoot createPaletteRoot() {
		return QDPaletteFactory.createPaletteRoot(getEEditDomain());
	}
	
	protected ContextMenuProvider createContextMenuProvider() {
		ContextMenuProvider contextMenuProvider = new QDContextMenuProvider(getGraphicalViewer(), this);
		return contextMenuProvider;
	}

	/* (non-Javadoc)
	 * @see trier.diagrameditor.EEditor#createOutLinePage()
	 */
	protected ContentOutlinePage createOutLinePage() {
		TreeViewer treeViewer = new TreeViewer();
		treeViewer.addDragSourceListener(new TElementTransferDragTargetListener(treeViewer));
		return null;
	}
	
	/* (non-Javadoc)
	 * @see trier.diagrameditor.EEditor#createKeyHandler()
	 */
	protected KeyHandler createKeyHandler() {
		return QDKeyHandlerFactory.createKeyHandler(this);
	}
	
	
	protected String getContextMenuKey() 
	{
		return CONTEXT_MENU;
	}
	
	/**
	 * These overrides only call super; redeclaring them in this package makes them reachable from
	 * other classes of trier.sequencediagram, such as the key handler factory, which reads
	 * getActionRegistry.
	 */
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
}
