/*
 * Shows the edited model as a GEF tree and keeps its selection in step with the editor.
 * createControl lets the base class create the viewer's control first, then gives the viewer the
 * editor's edit domain, context menu, key handler and contents, and finally registers it with the
 * editor's selection synchronizer. dispose unregisters the viewer before the base dispose runs.
 */
package trier.classdiagram;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.swt.widgets.Composite;

import trier.classdiagram.editpart.tree.CDTreeEditPartFactory;
import trier.diagrameditor.model.EEditDomain;

//树型大纲页
public class CDTreeOutlinePage extends ContentOutlinePage{

	private CDEditor editor;
	
	public CDTreeOutlinePage(EditPartViewer viewer, CDEditor editor) {
		super(viewer);
		this.editor = editor;
	}


	public void createControl(Composite parent) {
		super.createControl(parent);
		initializeOutlineViewer();
		hookOutlineViewer();
	}
	

	public void dispose() {
		unhookOutlineViewer();
		super.dispose();
	}
	
	private void initializeOutlineViewer() {
		getViewer().setEditDomain(editor.getEditDomain());
		getViewer().setEditPartFactory(createTreeEditPartFactory());
		getViewer().setContextMenu(editor.getContextMenuProvider());
		getViewer().setKeyHandler(editor.getKeyHandler());
		// The cast requires the editor's edit domain to be an EEditDomain; the tree's root is the
		// TDocument of that domain's document, not the document itself.
		getViewer().setContents(((EEditDomain)editor.getEditDomain()).getDocument().getTDocument());
	}
	
	//重载创建建立Tree编辑部件工厂
	protected CDTreeEditPartFactory createTreeEditPartFactory() {
		return new CDTreeEditPartFactory();
	}
	
	private void hookOutlineViewer() {
		editor.getSelectionSynchronizer().addViewer(getViewer());
	}
	
	private void unhookOutlineViewer() {
		editor.getSelectionSynchronizer().removeViewer(getViewer());
	}
	

}
