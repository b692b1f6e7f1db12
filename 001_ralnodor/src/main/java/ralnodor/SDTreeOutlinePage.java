/*
 * Outline page that shows the editor's root state machine as a GEF tree. After the base class
 * builds the viewer in createControl, the page gives it the editor's edit domain, context menu and
 * key handler. It then joins the editor's selection synchronizer, so selections in the tree and
 * the diagram follow each other. On dispose it leaves the synchronizer before the viewer is torn
 * down.
 */
package ralnodor;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.swt.widgets.Composite;

import ralnodor.editpart.tree.SDTreeEditPartFactory;

/**
 * ツリーを表示するためのページ
 */
public class SDTreeOutlinePage extends ContentOutlinePage {

    private RalnoDor editor;

    /**
     * コンストラクタ
     * @param viewer 
     * @param editor 
     */
    public SDTreeOutlinePage(EditPartViewer viewer, RalnoDor editor) {
        super(viewer);
        this.editor = editor;
    }

    public void createControl(Composite parent) {
        // The base call must run first, because it creates the viewer that the steps below
        // configure.
        super.createControl(parent);
        initializeOutlineViewer();
        hookOutlineViewer();
    }

    public void dispose() {
        // Removing the viewer first keeps the synchronizer from sending selections to a disposed
        // viewer.
        unhookOutlineViewer();
        super.dispose();
    }

    private void initializeOutlineViewer() {
        getViewer().setEditDomain(editor.getEditDomain());
        getViewer().setEditPartFactory(new SDTreeEditPartFactory());
        getViewer().setContextMenu(editor.getContextMenuProvider());
        getViewer().setKeyHandler(editor.getKeyHandler());
        // The cast requires the editor's edit domain to be an SDEditDomain.
        getViewer().setContents(((SDEditDomain)editor.getEditDomain()).getRootStateMachine());
    }

    private void hookOutlineViewer() {
        editor.getSelectionSynchronizer().addViewer(getViewer());
    }

    private void unhookOutlineViewer() {
        editor.getSelectionSynchronizer().removeViewer(getViewer());
    }
}
