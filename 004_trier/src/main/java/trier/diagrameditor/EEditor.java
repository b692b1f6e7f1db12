/*
 * Shows a diagram file in a zoomable GEF viewer with a palette, combining the file's layout data
 * (DDocument) with the project's model (TDocument) through the subclass's createEDocument. The
 * edit domain must exist before super.init, because GEF's init calls setInput, which loads both
 * documents into it; the viewer is then configured with a root and filled with the document.
 * Saving writes the file and the project model database while the static saving flag mutes the
 * workspace listener. The inner ResourceTracker reacts to workspace changes on the UI thread by
 * reloading, reopening under a new name or closing. The dirty flag follows the command stack and
 * is cleared only by saving.
 */
package trier.diagrameditor;

import lannenex.model.DDocument;
import lannenex.serialization.DDocumentSerializer;

import java.util.EventObject;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.resources.IResourceChangeEvent;
import org.eclipse.core.resources.IResourceChangeListener;
import org.eclipse.core.resources.IResourceDelta;
import org.eclipse.core.resources.IResourceDeltaVisitor;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.DefaultEditDomain;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.commands.CommandStackListener;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.editparts.ZoomManager;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.actions.AlignmentAction;
import org.eclipse.gef.ui.actions.DirectEditAction;
import org.eclipse.gef.ui.actions.ZoomInAction;
import org.eclipse.gef.ui.actions.ZoomOutAction;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.gef.ui.parts.GraphicalEditorWithPalette;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.stackview.CommandStackInspectorPage;
import org.eclipse.jface.action.IAction;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.FileEditorInput;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

import trier.Trier;
import trier.diagrameditor.action.EDeleteModelAction;
import trier.diagrameditor.action.EDiagramSettingAction;
import trier.diagrameditor.action.EEvenIntervalAction;
import trier.diagrameditor.action.EGoodSizeAction;
import trier.diagrameditor.action.ESelectAllAction;
import trier.diagrameditor.action.ESetLineTypeAction;
import trier.diagrameditor.action.ESpecEditAction;
import trier.diagrameditor.action.EStepMoveAction;
import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.svg.EExportSVGAction;
import trier.model.core.TDocument;

/**
 * 		UMLDiagrameditorのエントリ
 */
public abstract class EEditor extends GraphicalEditorWithPalette 
	implements CommandStackListener 
{
    private static final Logger logger =
            Logger.getLogger(EEditor.class.getName());
    /**
     * Static, so it is shared by every open instance of this editor: while any one of them saves,
     * every tracker ignores workspace changes, including those the save itself causes.
     */
    private static boolean saving = false;
    
    /**
     * Built lazily by getPaletteRoot; setInput resets it to null so the palette is rebuilt for the
     * newly loaded document.
     */
    private PaletteRoot palette ;
    private KeyHandler keyHandler;
	/**
	 * A single listener, hooked to the workspace by superSetInput whenever an input is set and
	 * unhooked on input change and in dispose.
	 */
	private ResourceTracker resourceTracker = new ResourceTracker () ;
	private ContextMenuProvider contextMenuProvider ;
	
	// 編集中か
	private boolean dirty = false ;
	
	// ToDo:減らす --------
	/**
     * @param input
     * @throws PartInitException
     * @see org.eclipse.ui.IEditorPart#init(org.eclipse.ui.IEditorSite, org.eclipse.ui.IEditorInput)
     */
    public void init ( IEditorSite site, IEditorInput input )
            throws PartInitException
    {
		// The domain must be in place before super.init, because setInput (reached from it) stores
		// the loaded document in getEEditDomain().
		setEditDomain (createEEditDomain ()) ;
		super.init (site, input);
    }
    
    public void dispose ()
	{
		super.dispose () ;
		// getFile still works here because the editor input stays set after super.dispose.
		getFile ().getWorkspace ().removeResourceChangeListener (resourceTracker) ;
	}
    
	protected void configureGraphicalViewer ()
	{
		super.configureGraphicalViewer () ;
		
		// The viewer that GEF's GraphicalEditor creates is a ScrollingGraphicalViewer, so this
		// cast holds.
		ScrollingGraphicalViewer viewer =
			(ScrollingGraphicalViewer) super.getGraphicalViewer();
		ScalableFreeformRootEditPart root = new EScalableFreeformRootEditPart();
		
		IAction action ;
		// Both zoom actions are bound to this root's ZoomManager, which is also the one getAdapter
		// hands out for ZoomManager.class.
		action = new ZoomInAction (root.getZoomManager ()) ;
		getActionRegistry ().registerAction (action) ;
		getSite ().getKeyBindingService ().registerAction (action) ;
		
		action = new ZoomOutAction (root.getZoomManager ()) ;
		getActionRegistry ().registerAction (action) ;
		getSite ().getKeyBindingService ().registerAction (action) ;
		
		// The root must be installed before initializeGraphicalViewer sets the contents.
		viewer.setRootEditPart (root);
		viewer.setEditPartFactory (getEEditDomain ().getEditPartFactory ()) ;
		((FigureCanvas)viewer.getControl ()).setScrollBarVisibility (
				FigureCanvas.ALWAYS) ;

		// COntextMenuの初期化
		ContextMenuProvider provider = getContextMenuProvider () ;
		viewer.setContextMenu (provider);
		// Registering under the subclass's key lets other workbench contributions add items to
		// this menu.
		getSite ().registerContextMenu (getContextMenuKey (), provider, viewer);
		
		//KeyHandlerの初期化
		viewer.setKeyHandler (getKeyHandler ().setParent
				(new GraphicalViewerKeyHandler (viewer) ) );
	}
	
	protected void initializeGraphicalViewer ()
	{
		super.getGraphicalViewer ().setContents (getEEditDomain ().getDocument ()) ;
		initializeDragTargetListener () ;
	}
	
	/**
	 * Empty hook called after the contents are set; subclasses override it to add drop support.
	 */
	protected void initializeDragTargetListener ()
	{
	}
	
	protected void createActions ()
	{
		// The superclass registers its standard actions (such as undo, redo and save) before these
		// are added.
		super.createActions () ;
		ActionRegistry registry = getActionRegistry () ;
		IAction action ;
		
		action = new DirectEditAction ((IWorkbenchPart) this) ;
		registry.registerAction (action) ;
		// Ids added to the selection actions list are re-evaluated for enablement whenever the
		// viewer's selection changes.
		getSelectionActions ().add (action.getId ()) ;
		
		action = new ESpecEditAction (this) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
		
		action = new AlignmentAction ((IWorkbenchPart) this, PositionConstants.LEFT) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;

		action = new AlignmentAction ((IWorkbenchPart) this, PositionConstants.RIGHT) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
		
		action = new AlignmentAction ((IWorkbenchPart) this, PositionConstants.TOP) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
		
		action = new AlignmentAction ((IWorkbenchPart) this, PositionConstants.BOTTOM) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;

		action = new AlignmentAction ((IWorkbenchPart) this, PositionConstants.CENTER) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;

		action = new AlignmentAction ((IWorkbenchPart) this, PositionConstants.MIDDLE) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
	
		action = new EDeleteModelAction (this) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
		
		action = new EDiagramSettingAction (this) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;

		action = new EDeleteModelAction (this) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
		
		action = new EGoodSizeAction (this) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
		
		// The numeric arguments here and in the following actions select a variant of each action;
		// they are passed through as they stand.
		action = new ESetLineTypeAction (this, 2) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
		
		action = new ESetLineTypeAction (this, 1) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
		
		action = new EStepMoveAction (this, 2) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
		
		action = new EStepMoveAction (this, 0) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
		
		action = new EStepMoveAction (this, 1) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
		
		action = new EStepMoveAction (this, 3) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
		
		action = new EEvenIntervalAction (this, 0) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
		
		action = new EEvenIntervalAction (this, 1) ;
		registry.registerAction (action) ;
		getSelectionActions ().add (action.getId ()) ;
		
		// Registered without a selection-action id, so its enablement is not refreshed when the
		// selection changes; the same holds for select-all below.
		registry.registerAction (new EExportSVGAction (this)) ;
		
		action = new ESelectAllAction (this) ;
		registry.registerAction (action) ;
	}
	// ToDo:減らす-------
	
	/** Editorを閉じる */
	private void closeEditor ()
	{
		// Passing true lets the workbench save unsaved changes before the editor closes.
		getSite ().getPage ().closeEditor (this, true) ;
	}
	
	/**
	 * 編集中のファイルを保存する
	 * @see org.eclipse.ui.ISaveablePart#doSave(org.eclipse.core.runtime.IProgressMonitor)
	 */
	public void doSave (IProgressMonitor monitor) 
	{
	    try {
	        // Set before any write so the tracker does not treat this editor's own file writes as
	        // external edits and reload.
	        EEditor.saving = true;
		
			EDocumentSerializer ds = new EDocumentSerializer () ;
			// The progress monitor is split into two sub-monitors of 50 units each: one for
			// writing the diagram file and one for the model database.
			ds.saveObject (new DDocumentSerializer (), 
					getEEditDomain ().getDocument ().getDDocument (),
					getFile (), new SubProgressMonitor (monitor, 50)) ;
	
			//Save Modeldb
			Trier.getInstance ().saveDocument (getFile ().getProject (),
					new SubProgressMonitor (monitor, 50)) ;
	
			// Marks the current command as the save point; setDirty then fires PROP_DIRTY so the
			// workbench clears its unsaved marker.
			getCommandStack ().markSaveLocation () ;
			setDirty (false) ;
        } catch(Exception ex) {
            // On any failure the dirty flag is left as it was, and the error is rethrown
            // unchecked.
            throw new DiagramEditorException("exception caught in doSave()",
                    ex);
        } finally {
            // Reset in finally so the tracker resumes even when a save fails.
            EEditor.saving = false;
        }
	}
	
	protected void doSaveAs(IPath path)
	{
	    //TODO: don't know what to do here.
	}	
	
	/**
	 * @see org.eclipse.ui.ISaveablePart2#doSaveAs()
	 */
	public void doSaveAs ()
    {
        // Always throws; isSaveAsAllowed returns false, so the workbench should not offer Save As.
        throw new DiagramEditorException ("you cannot save as") ;
    }

	/**
	 * @see org.eclipse.ui.ISaveablePart2#isSaveAsAllowed()
	 */
	public boolean isSaveAsAllowed ()
	{
		return false ;
	}
	
	/**
	 * 編集対象ファイルをロードする
	 */
	public void setInput (final IEditorInput input) 
	{
	    try{
			logger.info("EEditor#setInput() called:");
	        
			// Swaps the input first so that getFile below refers to the new file and the tracker
			// watches it.
			superSetInput(input) ;
	
	        // DDocumentかつTDocumentを作成する
            EDocumentSerializer ds = new EDocumentSerializer();
            // The concrete editor class is passed to the loader along with the file.
            DDocument ddoc =
                    (DDocument) ds.loadObject(new DDocumentSerializer(),
                            getFile(), getClass());
            TDocument tdoc =
                    Trier.getInstance().getDocument(getFile().getProject(),
                            getClass());
            
            // ToDo:リークしてないか、後で関数をよんで確認すること
            getEEditDomain().setDocument(createEDocument(tdoc, ddoc));
            // GEF 3.2 builds the palette in setEditDomain(), before any document: build it again for this one
            palette = null;
            // getPaletteRoot rebuilds the palette from createPaletteRoot because palette was just
            // nulled.
            getEditDomain().setPaletteRoot(getPaletteRoot());
	    } catch(Exception ex) {
	        throw new DiagramEditorException("exception caught in setInput()",
	                ex);
	    }
	}
	
	/** 
	 * 編集しているファイルが変わったとき&defaultEditDomainを切り替える場合以外では
	 * 直接呼び出さないこと。
	 * @param input 編集しているファイル
	 */
	protected void superSetInput (IEditorInput input)
	{
		// Unhooks the tracker from the previous input's workspace before the input is replaced.
		if (getEditorInput () != null) {
			getFile ().getWorkspace ().removeResourceChangeListener (resourceTracker) ;
		}
			
        super.setInput (input) ;
		
        if (getEditorInput () != null) {
			// The cast inside getFile requires the input to be an IFileEditorInput.
			getFile () ;
			getFile ().getWorkspace ().addResourceChangeListener(resourceTracker) ;
			// The title is the bare file name, so reopening under a renamed file updates it.
			setTitle (getFile ().getName ()) ;
		}
	}
			
	/**
	 * Builds the editor model from both documents; called on load, after a model database change
	 * and after a file change.
	 */
	protected abstract EDocument createEDocument (
			TDocument tdoc, DDocument ddoc) ;
	

	/**
	 * @see org.eclipse.ui.ISaveablePart#isDirty()
	 */
	public boolean isDirty ()
	{
		return dirty ;
	}


	/**
	 * @see org.eclipse.gef.commands.CommandStackListener#commandStackChanged(EventObject)
	 */
	public void commandStackChanged(EventObject event)
	{
		// The superclass refreshes stack-dependent actions such as undo and redo.
		super.commandStackChanged (event) ;
		// 再読み込みで Command を捨てた (flush) だけなら変更ではない
		if (getCommandStack ().isDirty ()) {
			// Only doSave clears the flag, so undoing back to the save point still leaves the
			// editor marked dirty.
			setDirty (true) ;
		}
	}
	
	private void setDirty (boolean dirty)
	{
		// PROP_DIRTY is fired only on a real transition; ten consecutive commands fire it once.
		if (!this.dirty && dirty) {
			this.dirty = true ;
			firePropertyChange (IEditorPart.PROP_DIRTY);
		}
		if (this.dirty && !dirty) {
			this.dirty = false ;
			firePropertyChange (IEditorPart.PROP_DIRTY);
		}
	}

	protected PaletteRoot getPaletteRoot ()
	{
		if (palette == null) {
			palette = createPaletteRoot () ;
		}
		return palette ;
	}

	protected abstract String getContextMenuKey () ;
	
	protected ContextMenuProvider getContextMenuProvider ()
	{
		if (contextMenuProvider == null) {
			contextMenuProvider = createContextMenuProvider () ;
		}
		return contextMenuProvider ;
	}

	protected KeyHandler getKeyHandler()
	{
		// Built on first use, so a handler passed to setKeyHandler only takes effect if it is set
		// before configureGraphicalViewer runs.
		if (keyHandler == null)
			keyHandler = createKeyHandler();
		return keyHandler;
	}
	
	protected void setKeyHandler(KeyHandler keyHandler)
	{
		this.keyHandler = keyHandler;
	}

	
	public EEditDomain getEEditDomain ()
	{
		// The cast holds because init installs the domain returned by createEEditDomain.
		return (EEditDomain) super.getEditDomain () ;
	}

	public IFile getFile ()
	{
		// Inputs that are not file inputs make this cast throw ClassCastException.
		return ((IFileEditorInput) getEditorInput ()).getFile () ;
	}
	
	protected DefaultEditDomain getEditDomain ()
	{
		return super.getEditDomain () ;
	}

	public GraphicalViewer getGraphicalViewer()
	{
		// Made public so actions and other classes holding this editor can reach the viewer.
		return super.getGraphicalViewer () ;
	}
	
	protected ActionRegistry getActionRegistry ()
	{
		return super.getActionRegistry () ;
	}

	
	protected SelectionSynchronizer getSelectionSynchronizer ()
	{
		return super.getSelectionSynchronizer () ;
	}

	// 子属性のAbstractメソッド ====================================
	protected abstract EEditDomain createEEditDomain () ;
	
	protected abstract ContextMenuProvider createContextMenuProvider () ;

	protected abstract ContentOutlinePage createOutLinePage ();
	
	protected abstract PaletteRoot createPaletteRoot ();

	/**
	 * KeyHandlerを新規に作成する
	 */
	protected KeyHandler createKeyHandler() {
		// Default handler creation is delegated to the factory; subclasses may override it.
		return EKeyHandlerFactory.createKeyHandler (this) ;
	}
	
	public void gotoMarker (IMarker marker)
	{
		// Always throws, so marker navigation into this editor is not supported.
		throw new RuntimeException ("cannot use gotoMarker()") ;
	}
	
	public Object getAdapter(Class type) 
	{
		if (type == CommandStackInspectorPage.class) {
			// A new inspector page is created on each request.
			return new CommandStackInspectorPage(getCommandStack());
		}
		if (type == IContentOutlinePage.class) {
			// The outline page is built afresh by the subclass on each request.
			return createOutLinePage ();
		}
		if (type == ZoomManager.class) {
			// The same ZoomManager the zoom actions were bound to in configureGraphicalViewer.
			return ((ScalableFreeformRootEditPart)getGraphicalViewer ().
					getRootEditPart ()).getZoomManager () ;
		}
		return super.getAdapter(type);
	}

	// ----------------------------------------------------------
	class ResourceTracker implements IResourceChangeListener, IResourceDeltaVisitor {
		public void resourceChanged (IResourceChangeEvent event)
	    {
		    if(EEditor.saving)
		        return;
		    
	        try {
				// The delta is null for some event types (such as pre-close and pre-delete), which
				// are skipped.
				IResourceDelta delta = event.getDelta () ;
				if (delta != null) {
					// Walks the delta tree, calling visit for each changed resource.
					delta.accept (this) ;
				}
			}
			catch (CoreException ex) {
				;
			}
	    }

		public boolean visit (final IResourceDelta delta)
		{
	        logger.debug("Path: " + delta.getResource().getProjectRelativePath().toString());
	        logger.debug("Type: " + delta.getResource().getType());
	        
		    if (delta == null) return true ;
                        
		    // Only resources in the edited file's project are considered.
		    if (delta.getResource () != null && 
		            getFile ().getProject ().equals (
		                    delta.getResource ().getProject ())) {
		        if (delta.getKind () == IResourceDelta.CHANGED) {
		            if (delta.getResource ().equals (getFile ())) {
		                logger.info("EditorFile changed: " + getFile ().getProject ()) ;
		                // Resource events can arrive off the UI thread, so the reload is queued on
		                // the display thread; failures are only logged.
		                Display.getDefault().asyncExec(new Runnable() {
		                    public void run() {
		                        try {
		                            reloadEditorFile();
		                        } catch (Exception ex) {
		                            logger.warn("Ex occured reading EditorFile", ex) ;
		                        }
		                    }
		                });
		            }
		            // ビルダーが出力フォルダにコピーした modeldb.xml ではなく、モデルルートのもの
		            else if (delta.getResource().getName().equals("modeldb.xml") && delta.getResource().getParent().equals(
		                    Trier.getInstance().getModelRootContainer(getFile().getProject()))) {
		                // The model database is reloaded first, so the editor file reload that
		                // follows pairs the fresh model with the file's layout.
		                logger.info("modelDB changed: " + getFile ().getProject ()) ;
		                Display.getDefault().asyncExec(new Runnable() {
		                    public void run() {
		                        try {
		                            reloadModelDB();
		                            reloadEditorFile();
		                        } catch (Exception ex) {
		                            logger.warn("Ex occured reading modelDB", ex) ;
		                        }
		                    }
		                });
		            }
		        } else if (delta.getKind() == IResourceDelta.REMOVED) {
		            // Compares full workspace paths; when the file was moved or renamed,
		            // getMovedToPath carries its new path.
		            if (delta.getResource().getFullPath().equals(getFile().getFullPath())) {
	                    logger.info("editing file remove: " +
	                            getFile());
		                Display.getDefault().asyncExec(new Runnable() {
		                    public void run() {
		                        try {
			                        // リネームだというなら新ファイル名で開きなおす
			                        if (delta.getMovedToPath() != null) {
			                            IPath newPath = delta.getMovedToPath();
			                            // The moved-to path is a full workspace path, so it is
			                            // resolved against the project's parent, the workspace
			                            // root; only the input and title change and the documents
			                            // are not reloaded.
			                            superSetInput(new FileEditorInput(getFile().getProject()
                                                .getParent().getFile(newPath)));
			                        }
			                        // でなければどうしようもないから閉じる
			                        else {
			                            closeEditor();
			                        }
		                        } catch (Exception ex) {
                                    logger.warn("Ex occured reopen file", ex) ;
                                }
		                    }
		                });
		            }
		        }
		    }
		    
            // Returning true keeps the visitor descending into child deltas.
            return true;
		}
		
		private void reloadModelDB () {
			// Guards against the input having been cleared before this queued task ran.
			if(getEditorInput() == null)
				return;
			
		    try {
		        logger.info("ModelDB reloading..." + getFile().getProject()) ;
				Trier.getInstance().getModelDBFile (getFile().getProject());
				// A new TDocument is required here; see prepareTDocument.
				TDocument jtdoc = prepareTDocument();
				
			    // Keeps the in-memory layout document, so unsaved diagram edits survive a model
			    // database reload.
			    getEEditDomain().setDocument(                
		            createEDocument(jtdoc, getEEditDomain().getDocument().getDDocument()));		        
		        initializeRootAndContents();
            } catch (Exception e) {
                // Exceptions stop here and are printed, so the caller's catch around this method
                // never receives them.
                e.printStackTrace();
            }
        }
		private void reloadEditorFile() {
			if(getEditorInput() == null)
				return;
			
			logger.info("EditorFile reloading..." + getFile()) ;
		    // Unlike reloadModelDB, this reloads the layout from disk, replacing any unsaved
		    // diagram state in the editor model.
		    TDocument jtdoc = Trier.getInstance().getDocument(getFile().getProject(), getClass()) ;
		    
	        EDocumentSerializer ds = new EDocumentSerializer () ;
	        DDocument ddoc = (DDocument)ds.loadObject(new DDocumentSerializer(), 
							getFile (), getClass ());
	        
		    getEEditDomain().setDocument(
		            createEDocument(jtdoc, ddoc));
		    
		    initializeRootAndContents();
        }
		
		/**
		 * Detaching and reattaching the same root drops every old edit part, while keeping the
		 * root's ZoomManager and therefore the zoom actions bound to it.
		 */
		private void initializeRootAndContents() {
		    ScrollingGraphicalViewer viewer =
		        (ScrollingGraphicalViewer) getGraphicalViewer();
		    ScalableFreeformRootEditPart root =
		        (ScalableFreeformRootEditPart) viewer.getRootEditPart();
		    try{
		        // Selection is cleared first so it does not refer to edit parts that are about to
		        // be removed; failures while detaching are ignored.
		        getGraphicalViewer().deselectAll();
			    viewer.setRootEditPart(null);
		    }catch(Exception ex){}
	        viewer.setRootEditPart(root);
	        
		    getGraphicalViewer().setContents(getEEditDomain().getDocument());
        }

		private TDocument prepareTDocument() {
			TDocument tdoc = Trier.getInstance().getDocument(getFile().getProject(), getClass());
			// If the singleton hands back the very TDocument already shown, a fresh one is forced
			// through recreateDocument; otherwise the returned document is used as it is.
			if(tdoc == getEEditDomain().getDocument().getTDocument()) {
				return Trier.getInstance().recreateDocument(getFile().getProject(), getClass());
			}
			return tdoc;
        }
	}
}
