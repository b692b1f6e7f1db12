/*
 * A GEF graphical editor with a palette that edits a document stored in one workspace file.
 * setInput resolves that file, gives its project to the edit domain, prepares the code generator
 * and serializer, then loads the document. If loading fails, the editor falls back to an empty
 * document. doSave serializes the domain's document in memory, writes the bytes back to the same
 * file and marks the command stack's save location. The dirty flag is set by every command stack
 * change and cleared only by a successful save. The palette, key handler and context menu are
 * built lazily by one shared parts factory.
 */
package ralnodor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.EventObject;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IMarker;
import org.eclipse.core.runtime.IProgressMonitor;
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
import org.eclipse.gef.ui.parts.GraphicalEditorWithPalette;
import org.eclipse.gef.ui.parts.GraphicalViewerKeyHandler;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.gef.ui.parts.SelectionSynchronizer;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.gef.ui.stackview.CommandStackInspectorPage;
import org.eclipse.jface.action.Action;
import org.eclipse.jface.action.IAction;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.IWorkbenchPart;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.views.contentoutline.IContentOutlinePage;

import ralnodor.codegen.SDCodeGenerateAction;
import ralnodor.codegen.SDCodeGenerator;
import ralnodor.editpart.SDEditPartFactory;
import ralnodor.editpart.propertyedit.SDPropertyEditAction;
import ralnodor.model.SDDocument;
import ralnodor.model.SDProject;
import ralnodor.model.serialize.SDDocumentSerializer;

import trier.diagrameditor.action.EEvenIntervalAction;
import trier.diagrameditor.action.EStepMoveAction;

public class RalnoDor extends GraphicalEditorWithPalette implements CommandStackListener
{

  /**
   * Gets this editor as its owner; getPaletteRoot, getKeyHandler and getContextMenuProvider each
   * ask it for their object only on first use.
   */
  private SDPartsFactory factory = new SDPartsFactory(this);

  /**
   * Stays null until setCodeGenerator is called; initializeCodeGenerator skips the wiring while it
   * is null.
   */
  private SDCodeGenerator codeGenerator;

  /**
   * saveImpl and loadImpl read this field directly, so they depend on setInput having called
   * initializeSerializer, which creates it through getSerializer.
   */
  private SDDocumentSerializer serializer;

  private PaletteRoot palette;

  private KeyHandler keyHandler;

  private ContextMenuProvider contextMenuProvider;

  /**
   * Id under which the context menu is registered with the site, so that menu contributions can
   * target it.
   */
  private static final String CONTEXT_MENU = "ralnodor.model.contextmenu";

  /**
   * Unsaved-changes state kept by this editor itself; isDirty reports it.
   */
  private boolean dirty = false;

  public void init(IEditorSite site, IEditorInput input) throws PartInitException
  {
    // super.init sets the input, and setInput here calls getSDEditDomain, so the domain has to be
    // installed before that call.
    setEditDomain(new SDEditDomain(this));
    super.init(site, input);
  }

  protected void configureGraphicalViewer()
  {
    super.configureGraphicalViewer();
    ScrollingGraphicalViewer viewer = (ScrollingGraphicalViewer) super.getGraphicalViewer();
    // This root owns the ZoomManager that both zoom actions share and that getAdapter later hands
    // out for ZoomManager requests.
    ScalableFreeformRootEditPart root = new ScalableFreeformRootEditPart();
    IAction zoomIn = new ZoomInAction(root.getZoomManager());
    IAction zoomOut = new ZoomOutAction(root.getZoomManager());
    getActionRegistry().registerAction(zoomIn);
    getActionRegistry().registerAction(zoomOut);
    // Registering with the key binding service lets the zoom actions' key bindings fire while this
    // editor is active.
    this.getSite().getKeyBindingService().registerAction(zoomIn);
    this.getSite().getKeyBindingService().registerAction(zoomOut);
    viewer.setRootEditPart(root);
    viewer.setEditPartFactory(new SDEditPartFactory());
    ((FigureCanvas) viewer.getControl()).setScrollBarVisibility(FigureCanvas.ALWAYS);
    // The provider is created here on first use, from the viewer that super has already built.
    ContextMenuProvider provider = getContextMenuProvider();
    viewer.setContextMenu(provider);
    getSite().registerContextMenu(CONTEXT_MENU, provider, viewer);
    // Keys that the factory's handler does not handle pass on to the standard viewer handler,
    // which does selection navigation.
    viewer.setKeyHandler(getKeyHandler().setParent(new GraphicalViewerKeyHandler(viewer)));
  }

  protected void initializeGraphicalViewer()
  {
    // Runs after setInput has loaded the document, so the domain already holds either the loaded
    // document or an empty one.
    super.getGraphicalViewer().setContents(getSDEditDomain().getRootStateMachine());
  }

  protected void createActions()
  {
    super.createActions();
    ActionRegistry registry = getActionRegistry();
    Action action;
    // Directedit action
    action = new DirectEditAction((IWorkbenchPart) this);
    registry.registerAction(action);
    // Listing an id in the selection actions makes its enablement update on every selection
    // change; every action down to the even-interval ones is listed this way.
    getSelectionActions().add(action.getId());
    // PropertyEditAction
    action = new SDPropertyEditAction(this);
    registry.registerAction(action);
    getSelectionActions().add(action.getId());
    // AlignmentAction
    action = new AlignmentAction((IWorkbenchPart) this, PositionConstants.LEFT);
    registry.registerAction(action);
    getSelectionActions().add(action.getId());
    action = new AlignmentAction((IWorkbenchPart) this, PositionConstants.RIGHT);
    registry.registerAction(action);
    getSelectionActions().add(action.getId());
    action = new AlignmentAction((IWorkbenchPart) this, PositionConstants.TOP);
    registry.registerAction(action);
    getSelectionActions().add(action.getId());
    action = new AlignmentAction((IWorkbenchPart) this, PositionConstants.BOTTOM);
    registry.registerAction(action);
    getSelectionActions().add(action.getId());
    action = new AlignmentAction((IWorkbenchPart) this, PositionConstants.CENTER);
    registry.registerAction(action);
    getSelectionActions().add(action.getId());
    action = new AlignmentAction((IWorkbenchPart) this, PositionConstants.MIDDLE);
    registry.registerAction(action);
    getSelectionActions().add(action.getId());
    // StepMoveAction
    action = new EStepMoveAction(this, 2);
    registry.registerAction(action);
    getSelectionActions().add(action.getId());
    action = new EStepMoveAction(this, 0);
    registry.registerAction(action);
    getSelectionActions().add(action.getId());
    action = new EStepMoveAction(this, 1);
    registry.registerAction(action);
    getSelectionActions().add(action.getId());
    action = new EStepMoveAction(this, 3);
    registry.registerAction(action);
    getSelectionActions().add(action.getId());
    // EvenIntervalAction
    action = new EEvenIntervalAction(this, 0);
    registry.registerAction(action);
    getSelectionActions().add(action.getId());
    action = new EEvenIntervalAction(this, 1);
    registry.registerAction(action);
    getSelectionActions().add(action.getId());
    // ExportSVGAction
    registry.registerAction(new SDExportSVGAction(this));
    // selectAllAction
    registry.registerAction(new SDSelectAllAction(this));
    // CodeGenerateAction
    registry.registerAction(new SDCodeGenerateAction(this));
  }

  protected void initializeCodeGenerator()
  {
    SDCodeGenerator codeGenerator = getCodeGenerator();
    // Called from both setInput and setCodeGenerator, so whichever of the two runs last gives the
    // generator the domain and the file.
    if (codeGenerator != null)
    {
      codeGenerator.setDomain(getSDEditDomain());
      codeGenerator.setFile(getFile());
    }
  }

  protected void initializeSerializer()
  {
    SDDocumentSerializer serializer = getSerializer();
    // The project must already be on the domain, which setInput ensures before calling this.
    serializer.setProject(getSDEditDomain().getProject());
  }

  public void doSave(IProgressMonitor progressMonitor)
  {
    try
    {
      saveImpl(progressMonitor);
      // Runs only after the write succeeds; on any exception the save location and the dirty flag
      // stay unchanged and the error is rethrown wrapped.
      getCommandStack().markSaveLocation();
      setDirty(false);
    }
    catch (Exception e)
    {
      throw new RalnoDorException("exception caught in doSave()",e);
    }

  }

  public void doSaveAs()
  {
    // Save As is unsupported, which matches isSaveAsAllowed returning false.
    throw new RuntimeException("you cannot save as");
  }

  public boolean isSaveAsAllowed()
  {
    return false;
  }

  public void setInput(IEditorInput input)
  {
    try
    {
      // Must come first: getFile reads getEditorInput, which only returns the new input after this
      // call. An input that is not an IFileEditorInput fails the cast in getFile, and that error
      // is rethrown wrapped.
      super.setInput(input);
      this.setTitle(getFile().getName());
      // The project goes to the domain before the generator and serializer are set up, because
      // both take their settings from it.
      SDProject project = SDProject.getProject(getFile());
      getSDEditDomain().setProject(project);
      initializeCodeGenerator();
      initializeSerializer();
      loadImpl();
    }
    catch (Exception e)
    {
      throw new RalnoDorException("exception caught in setInput()",e);
    }

  }

  private void saveImpl(IProgressMonitor progress) throws Exception
  {
    // Serializing into memory first means the file is only touched after serialization has fully
    // succeeded.
    ByteArrayOutputStream out = new ByteArrayOutputStream();
    SDDocument doc = this.getSDEditDomain().getDocument();

    this.serializer.serialize(doc, out);

    out.close();
    ByteArrayInputStream in = new ByteArrayInputStream(out.toByteArray());

    // force is true, so the write goes through even if the resource is out of sync. keepHistory is
    // false, so no local history entry is kept.
    this.getFile().setContents(in, true, false, progress);
    in.close();

  }

  private void loadImpl() throws Exception
  {
    try
    {
      // With force false, getContents throws if the file is out of sync with the file system. That
      // lands in the catch below like any parse error.
      InputStream in = getFile().getContents(false);
      SDDocument document = serializer.unSerialize(in);
      in.close();
      getSDEditDomain().setDocument(document);
    }
    catch (Throwable e)
    {
      e.printStackTrace();
      // Any failure, including an Error, leaves the editor open on a blank document; saving then
      // overwrites the file with it.
      getSDEditDomain().setDocument(new SDDocument());
    }

  }

  public boolean isDirty()
  {
    return dirty;
  }

  public void commandStackChanged(EventObject event)
  {
    super.commandStackChanged(event);
    // Every change marks the editor dirty, including an undo back to the save point.
    setDirty(true);
  }

  private void setDirty(boolean dirty)
  {
    // A property change fires only when the flag actually flips, so repeated calls with the same
    // value stay silent.
    if (!this.dirty && dirty)
    {
      this.dirty = true;
      firePropertyChange(IEditorPart.PROP_DIRTY);
    }
    if (this.dirty && !dirty)
    {
      this.dirty = false;
      firePropertyChange(IEditorPart.PROP_DIRTY);
    }
  }

  public SDCodeGenerator getCodeGenerator()
  {
    return codeGenerator;
  }

  protected void setCodeGenerator(SDCodeGenerator codeGenerator)
  {
    this.codeGenerator = codeGenerator;
    // Runs the wiring again so that a generator set after setInput still receives the domain and
    // the file.
    initializeCodeGenerator();

  }

  public SDDocumentSerializer getSerializer()
  {
    if (this.serializer == null)
    {
      this.serializer = SDDocumentSerializer.createInstance();
    }
    return this.serializer;
  }

  protected PaletteRoot getPaletteRoot()
  {
    if (palette == null)
    {
      palette = factory.createPalette();
    }
    return palette;
  }

  protected KeyHandler getKeyHandler()
  {
    if (keyHandler == null)
    {
      keyHandler = factory.createKeyHandler();
    }
    return keyHandler;
  }

  protected ContextMenuProvider getContextMenuProvider()
  {
    if (contextMenuProvider == null)
    {
      // getGraphicalViewer is non-null here only when this is first called after the viewer
      // exists, as it is in configureGraphicalViewer.
      contextMenuProvider = factory.createContextMenuProvider(getGraphicalViewer());
    }
    return contextMenuProvider;
  }

  protected SelectionSynchronizer getSelectionSynchronizer()
  {
    return super.getSelectionSynchronizer();
  }

  protected DefaultEditDomain getEditDomain()
  {
    return super.getEditDomain();
  }

  protected ActionRegistry getActionRegistry()
  {
    return super.getActionRegistry();
  }

  public SDEditDomain getSDEditDomain()
  {
    // The cast holds because init installs an SDEditDomain before anything else runs.
    return (SDEditDomain) super.getEditDomain();
  }

  public IFile getFile()
  {
    return ((IFileEditorInput) getEditorInput()).getFile();
  }

  public GraphicalViewer getGraphicalViewer()
  {
    return super.getGraphicalViewer();
  }

  public void gotoMarker(IMarker marker)
  {
    throw new RuntimeException("cannot use gotoMarker()");
  }

  /**
   * @see org.eclipse.gef.ui.parts.GraphicalEditor#getAdapter(Class)
   */
  @SuppressWarnings("unchecked")
  public Object getAdapter(Class type)
  {
    // Used by the CommandStackInspectorPage
    if (type == CommandStackInspectorPage.class)
    {
      // Each request builds a new page on the current command stack.
      return new CommandStackInspectorPage(getCommandStack());
    }
    if (type == IContentOutlinePage.class)
    {
      return new SDTreeOutlinePage(new TreeViewer(), this);
    }
    if (type == ZoomManager.class)
    {
      // The cast relies on the root edit part installed in configureGraphicalViewer.
      return ((ScalableFreeformRootEditPart) getGraphicalViewer().getRootEditPart()).getZoomManager();
    }

    return super.getAdapter(type);
  }

}
