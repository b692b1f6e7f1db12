/*
 * Base edit part for a node that wraps a DNode and its ENodeFigure. Source and target connections
 * are taken from the DNode and mapped to the document's EElements, and connection parts are built
 * by the edit domain's factory. Every connection end uses the one anchor supplied by the node
 * figure. Property changes on the element refresh connections or visuals, and the delete and
 * good-size requests become commands on the domain's command stack.
 */
package trier.diagrameditor.editpart;

import lannenex.model.DConnection;
import lannenex.model.DElement;
import lannenex.model.DNode;

import java.beans.PropertyChangeEvent;
import java.util.List;

import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.NodeEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;

import trier.TrierPlugin;
import trier.diagrameditor.EEditor;
import trier.diagrameditor.figure.ENodeFigure;
import trier.diagrameditor.model.EElement;

/**
 * ノードのEditPart<br>
 */
abstract public class ENodeEditPart extends EElementEditPart implements NodeEditPart {

	/*
	 * このEditPartに対応するノードを返す。
	 * @return DNode ノード
	 */
	public DNode getDNode() {
		return (DNode)super.getDElement();
	}

	/**
	 * このEditPartに対応するノードの図形を返す。
	 * @return ENodeFigure ノードの図形
	 */
	public ENodeFigure getNodeFigure() {
		return (ENodeFigure)getFigure();
	}


	/**
	 * Connection DElements are mapped to their EElements so that GEF works with the same model
	 * objects as the connection parts.
	 */
	protected List getModelSourceConnections() {
		List sources = getDNode().getSourceConnections();
		return getDocument().getElementsByDElements(sources);
	}


	protected List getModelTargetConnections() {
		List targets = getDNode().getTargetConnections();
		return getDocument().getElementsByDElements(targets);
	}


	public ConnectionAnchor getSourceConnectionAnchor(ConnectionEditPart connEditPart) {
		DConnection conn = (DConnection)((EElement)connEditPart.getModel()).getDModel();
		// This is checked only when assertions are enabled. The anchor does not depend on which
		// connection asks for it.
		assert getDNode().getSourceConnections().contains(conn);
		return getNodeFigure().getConnectionAnchor();
	}


	public ConnectionAnchor getTargetConnectionAnchor(ConnectionEditPart connEditPart) {
		DConnection conn = (DConnection)((EElement)connEditPart.getModel()).getDModel();
		assert getDNode().getTargetConnections().contains(conn);
		return getNodeFigure().getConnectionAnchor();
	}


	/**
	 * During connection creation the same anchor is used, whatever the request.
	 */
	public ConnectionAnchor getSourceConnectionAnchor(Request request) {
		return getNodeFigure().getConnectionAnchor();
	}


	public ConnectionAnchor getTargetConnectionAnchor(Request request) {
		return getNodeFigure().getConnectionAnchor();
	}


	protected ConnectionEditPart createConnection(Object model) {
		DElement dElement = ((EElement)model).getDModel();
		assert (dElement instanceof DConnection);
		// Creation goes through the domain's factory, so the domain decides which connection part
		// class to build.
		ConnectionEditPart editpart = (ConnectionEditPart)getEditDomain().getEditPartFactory().createEditPart(this, model);
		return editpart;
	}


	public boolean understandsRequest(Request request) {
		if (request.getType().equals("$delete model")) {
			return true;
		} 
		// Good size is claimed only when the D-model really is a DNode.
		if (request.getType().equals("$goodsize") && getDElement() instanceof DNode) {
			return true;
		} else {
		return super.understandsRequest(request);
		}
	}
	public void performRequest(Request request) {
		if (request.getType().equals("property edit")) {
			showPropertyEditor();
		} else if (request.getType().equals("$delete model")) {
			deleteFromModel();
		} else if (request.getType().equals("$goodsize")) {
			goodSize();
		} else { 
			// Other requests fall through to EElementEditPart, which opens the direct editor on
			// open or direct edit.
			super.performRequest(request);
		}
	}
	
	protected void deleteFromModel() {
		// As for connections, a remove command is collected from each editor on the active page
		// whose document shows this node's TElement. They run as one undoable compound on this
		// part's stack, and nothing runs when no editor shows the element.
		IEditorReference[] editors = TrierPlugin.getDefault().getActivePage().getEditorReferences();
		CompoundCommand commands = new CompoundCommand();
		for (int i = 0; i < editors.length; i++) {
			IEditorPart editorPart = editors[i].getEditor(false);
			if (editorPart instanceof EEditor) {
				EEditor cdEditor = (EEditor)editorPart;
				if (!cdEditor.getEEditDomain().getDocument().getElementsByTElement(getElement().getTModel()).isEmpty()) {
					Command command = cdEditor.getEEditDomain().createRemoveEElementFromModelCommand(getElement().getTModel());
					commands.add(command);								
				} 				
			}
		}
		if (!commands.isEmpty()) {
			getEditDomain().getCommandStack().execute(commands);
		}
	}

	private void goodSize() {
		// The figure's preferred size becomes the node's new size through an undoable command.
		Dimension d = getFigure().getPreferredSize();
		Command command = getEditDomain().getDCommandFactory().createSetSizeCommand(getDNode(), d);
		getEditDomain().getCommandStack().execute(command);
	}
	
	/**
	 * モデル（DElement）でプロパティの値が変更された場合に呼び出される。<br>
	 * 関係、境界、ノード種別などの変更を表示に反映する。
	 * @param evt PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// Changes to a connection list refresh only the matching set of connections; bounds,
		// T-model and node type changes redraw the node. Other property names are ignored.
		if (evt.getPropertyName().equals("sourceConnections")) {
			refreshSourceConnections();
		} else if (evt.getPropertyName().equals("targetConnections")) {
			refreshTargetConnections();
		} else if (evt.getPropertyName().equals("bounds")) {
			refreshVisuals();
		} else if (evt.getPropertyName().equals("TModelElement changed")) {
			refreshVisuals();
		} else if (evt.getPropertyName().equals("node type")) {
			refreshVisuals();
		}
	}

	protected void refreshVisuals() {
		super.refreshVisuals();
		// The model's bounds rectangle is the layout constraint, so the parent must be a
		// GraphicalEditPart whose layout accepts rectangles.
		Rectangle r = getDNode().getBounds();
		((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(), r);
	}

}
