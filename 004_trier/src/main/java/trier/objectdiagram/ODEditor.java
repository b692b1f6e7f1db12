/*
 * Object diagram editor built on the class diagram editor. It overrides the factory hooks so the
 * shared editor machinery gets an ODDocument, an ODEditDomain, the object palette, and this
 * package's context menu provider and key handler. Several accessors are re-declared only to call
 * super.
 */
package trier.objectdiagram;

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
import trier.objectdiagram.model.ODDocument;
import trier.objectdiagram.model.ODEditDomain;

public class ODEditor extends CDEditor {
  
  private static final String CONTEXT_MENU = "cdeditor.contextmenu";

  protected EDocument createEDocument(TDocument tdocument,
      DDocument ddocument) {
    // The owned package is set from the editor's file before prepareObjectModel runs, and the
    // prepared document is what the editor receives.
    ODDocument doc = new ODDocument(tdocument, ddocument);
    doc.setOwnedPackage(getFile());
    doc.prepareObjectModel();
    return doc;
  }

  protected EEditDomain createEEditDomain() {
    return new ODEditDomain(this);
  }

  protected PaletteRoot createPaletteRoot() {
    return ODPaletteFactory.createPaletteRoot(getEEditDomain());
  }

  /**
   * コンテキストメニューの作成
   * @return
   */
  protected ContextMenuProvider createContextMenuProvider() {
    // The menu is attached to the graphical viewer and given this editor.
    ContextMenuProvider provider = new ODContextMenuProvider(getGraphicalViewer(), this);
    return provider;
  }

  /**
   * アウトライン表示用ページの作成
   * @return
   */
  protected ContentOutlinePage createOutLinePage() {
    TreeViewer treeViewer = new TreeViewer();
    /*drag&dropの設定*/
    treeViewer.addDragSourceListener(new TElementTransferDragTargetListener(treeViewer));

    return null;
  }

  /**
   * Keyハンドラの作成
   * @return KeyHandler
   */
  protected KeyHandler createKeyHandler() {
    // Keys are bound to actions looked up in this editor's action registry.
    return ODKeyHandlerFactory.createKeyHandler(this);
  }
  protected String getContextMenuKey() {
    return CONTEXT_MENU;
  }

  protected DefaultEditDomain getEditDomain() {
    return super.getEditDomain();
  }

  /**
   * Re-declaring these protected accessors in this package lets classes in trier.objectdiagram,
   * such as ODKeyHandlerFactory, call them on an ODEditor.
   */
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
