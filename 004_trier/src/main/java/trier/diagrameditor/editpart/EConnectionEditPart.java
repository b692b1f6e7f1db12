/*
 * Base edit part for a diagram connection. It wraps an EElement whose D-model is a DConnection,
 * creates its figure through the edit domain's factory, and shows the connection's labels as child
 * edit parts. While active it listens to the element and turns property events into refreshes of
 * the router, bendpoints, labels or the whole part. Line type changes, deletions from the model
 * and label moves become commands on the domain's command stack, so they can be undone. Subclasses
 * supply the direct and property editors.
 */
package trier.diagrameditor.editpart;

import lannenex.model.DConnection;
import lannenex.model.DElement;
import lannenex.model.DRelativePoint;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RelativeBendpoint;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;

import trier.TrierPlugin;
import trier.diagrameditor.EConnectionRouterFactory;
import trier.diagrameditor.EEditor;
import trier.diagrameditor.action.ESetLooksRequest;
import trier.diagrameditor.editpart.policy.EConnectionBendpointEditPolicy;
import trier.diagrameditor.editpart.policy.EConnectionEditPolicy;
import trier.diagrameditor.editpart.policy.EContainerXYLayoutEditPolicy;
import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;

/**
 * 関係のEditPart<br>
 * <br>
 * EEditDomain から DConnection と直接EditPartの階層関係が一致していない。関係はSourceとTargetを繋いでいるだけで、グラフィカルにはTModelのほうのEditPartが描画を担当する場合もある。（EEditPartfactoryでそのように生成すれば。）
 */
abstract public class EConnectionEditPart extends AbstractConnectionEditPart implements PropertyChangeListener {


	/**
	 * TEMP is a private key under which a throwaway layout policy is installed only while
	 * getCommand runs.
	 */
	private static final Logger logger = Logger.getLogger(EConnectionEditPart.class.getName());	private static final Object TEMP = new Object();

	/**
	 * このEditPartに対応するEElementを返す。
	 * @return EElement
	 */
	public EElement getElement() {
		return (EElement)getModel();
	}

	/**
	 * このEditPartに対応するDElementを返す。
	 * @return DElement
	 */
	public DElement getDElement() {
		return getElement().getDModel();
	}


	/**
	 * このEditPartが属するEEditDomainを返す。
	 * @return EEditDomain
	 */
	public EEditDomain getEditDomain() {
		return (EEditDomain)getViewer().getEditDomain();
	}


	/**
	 * このEditPartが参照しているドキュメントを返す。
	 * @return EDocument
	 */
	public EDocument getDocument() {
		return getEditDomain().getDocument();
	}


	/**
	 * このEditPartに対応する関係を返す。
	 * @return DConnection
	 */
	public DConnection getDConnection() {
		return (DConnection)getDElement();
	}


	/**
	 * このEditPartに対応する図形を返す。
	 * @return PolylineConnection
	 */
	protected PolylineConnection getDConnectionFigure() {
		return (PolylineConnection)getFigure();
	}


	/**
	 * DConnection のラベルを返す。
	 * @return List ラベルのリスト
	 */
	protected List getModelChildren() {
		// Without a parent the part cannot reach its viewer, edit domain or document, so it
		// reports no label children.
		if (getParent() == null)
			return new ArrayList();
		// Label DElements are mapped to the document's EElements, which become the models of the
		// child edit parts.
		return getDocument().getElementsByDElements(getDConnection().getLabels());
	}


	/**
	 * DConnection に対する図形を返す。
	 * @return IFigure 図形
	 */
	protected IFigure createFigure() {
		IFigure figure = getEditDomain().getConnectionFigureFactory().createConnectionFigure(getElement().getType());
		return figure;
	}


	/**
	 * このEditPartが利用できるEditPolicyをインストールする。<br>
	 * layout policyは存在しない。
	 */
	protected void createEditPolicies() {
		installEditPolicies();
	}


	/**
	 * edit policy をインストールする。<br>
	 * ConnectionEndpointEditPolicy, ConnectionBendpointEditPolicy。
	 */
	protected void installEditPolicies() {
		super.installEditPolicy(EditPolicy.CONNECTION_ROLE, new EConnectionEditPolicy());
		super.installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
		initializeBendpointEditPolicy();
	}


	/**
	 * 接続の種類に応じてベンドポイントの edit policy をインストールする。<br>
	 */
	protected void initializeBendpointEditPolicy() {
		// Type 1 installs the bendpoint policy, type 2 removes any installed bendpoint policy, and
		// any other value throws. This also runs on every visual refresh, so the policy follows
		// the current model type.
		if (getDConnection().getConnectionType() == 1) {
			installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, new EConnectionBendpointEditPolicy());
		} else if (getDConnection().getConnectionType() == 2) {
			installEditPolicy(EditPolicy.CONNECTION_BENDPOINTS_ROLE, null);
		} else {
			throw new RuntimeException("Illegal ConnectionType");
		}
	}


	/**
	 * このEditPartをアクティブ化する。
	 */
	public void activate() {
		// The guard keeps the part from registering itself twice as a listener when activate is
		// called again.
		if (!super.isActive()) {
			super.activate();
			getElement().addPropertyChangeListener(this);
		}
	}


	/**
	 * このEditPartを非アクティブ化する。
	 */
	public void deactivate() {
		if (super.isActive()) {
			// The listener is removed before the superclass deactivates, which is the reverse of
			// the activation order.
			getElement().removePropertyChangeListener(this);
			super.deactivate();
		}
	}


	public boolean understandsRequest(Request request) {
		if (request.getType().equals(RequestConstants.REQ_OPEN)
		|| request.getType().equals("$set line type")
		|| request.getType().equals("$delete model")) {
			return true;
		}
		return super.understandsRequest(request);
	}


	public void performRequest(Request request) {
		if (request.getType().equals(RequestConstants.REQ_OPEN)) {
			showDirectEditor();
		} else if (request.getType().equals("property edit")) {
			showPropertyEditor();
		} else if (request.getType().equals("$delete model")) {
			deleteFromModel();
		} else if (request.getType().equals("$set line type")) {
			setLineType(((ESetLooksRequest)request).getLooksType());
		} 
	}

	private void deleteFromModel() {
		// From every editor on the active page whose document shows this connection's TElement, a
		// remove command is collected. getEditor(false) returns null for editors that have not
		// been restored, so the instanceof test skips them.
		IEditorReference[] editors = TrierPlugin.getDefault().getActivePage().getEditorReferences();
		CompoundCommand commands = new CompoundCommand();
		for (int i = 0; i < editors.length; i++) {
			IEditorPart editorPart = editors[i].getEditor(false);
			if (editorPart instanceof EEditor) {
				EEditor eEditor = (EEditor)editorPart;
				if (!eEditor.getEEditDomain().getDocument().getElementsByTElement(getElement().getTModel()).isEmpty()) {
					Command command = eEditor.getEEditDomain().createRemoveEElementFromModelCommand(getElement().getTModel());
					commands.add(command);								
				} 				
			}
		}
		// The compound runs on this part's own command stack, so one undo restores the element in
		// all editors at once. When no editor shows the element, nothing runs.
		if (!commands.isEmpty()) {
			getEditDomain().getCommandStack().execute(commands);
		}
	}


	/**
	 * このEditPartをダイレクトエディットするエディタを表示する。
	 */
	protected abstract void showDirectEditor();


	/**
	 * このEditPartのプロパティを編集するプロパティエディタを表示する。
	 */
	protected abstract void showPropertyEditor();

	protected void setLineType(int type) {
		// Going through the command stack makes the line type change undoable.
		Command command = getEditDomain().getDCommandFactory().createSetConnectionTypeCommand(getDConnection(), type);
		getEditDomain().getCommandStack().execute(command);
	}


	/**
	 * このEditPartの表示内容を最新のモデルの状態に更新する。<br>
	 * アンドゥ・リドゥ時に動的にモデルの変更を反映させるのに利用されている。
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		// The router must be set before the bendpoints are rebuilt, because refreshBendpoints
		// checks which router is installed.
		refreshConnectionType();
		refreshBendpoints();
	}


	private void refreshConnectionType() {
		int connectionType = getDConnection().getConnectionType();
		ConnectionRouter router = EConnectionRouterFactory.getConnectionRouter(connectionType);
		getConnectionFigure().setConnectionRouter(router);
		initializeBendpointEditPolicy();
	}


	/**
	 * このEditPartの表示内容を最新のモデルの状態に更新する。<br>
	 * アンドゥ・リドゥ時に動的にモデルの変更を反映させるのに利用されている。
	 */
	protected void refreshBendpoints() {
		// With a Manhattan router the model's bendpoints are not applied, and the existing routing
		// constraint stays as it is.
		if (!(getConnectionFigure().getConnectionRouter() instanceof ManhattanConnectionRouter)) {
			List bendpoints = getDConnection().getBendpoints();
			List constraint = new ArrayList();
			for (Iterator i = bendpoints.iterator(); i.hasNext();) {
				DRelativePoint p = (DRelativePoint)i.next();
				// Each model point becomes a draw2d RelativeBendpoint: D1 and D2 are offsets from
				// the source and target ends, and the weight blends between them.
				RelativeBendpoint bp = new RelativeBendpoint(getDConnectionFigure());
				bp.setRelativeDimensions(p.getD1(), p.getD2());
				bp.setWeight(p.getWeight());
				constraint.add(bp);
			}
			getDConnectionFigure().setRoutingConstraint(constraint);
			return;
 		}
 	}


	/**
	 * モデル（DElement）でプロパティの値が変更された場合に呼び出される。<br>
	 * setConnectionType()、setBendpoints()でプロパティの変更通知をしている場合にこのメソッドがコールされる。
	 * @param evt PropertyChangeEvent
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		// A connectionType change needs a full visual refresh because it changes the router, the
		// policy and the bendpoints. A constraint change refreshes children and connections as
		// well. Unknown property names are ignored.
		if (evt.getPropertyName().equals("connectionType")) {
			refreshVisuals();
		} else if (evt.getPropertyName().equals("bendpoints")) {
			refreshBendpoints();
		} else if (evt.getPropertyName().equals("labels")) {
			refreshChildren();
		} else if (evt.getPropertyName().equals("constraint")) {
			super.refresh();			
		} 
	}
	
	public Command getCommand(Request request) {
		// Moving the children of a connection means dragging its labels. A temporary XY layout
		// policy is installed under TEMP only to build the label move command, and it is removed
		// again before returning.
		if (request.getType().equals(RequestConstants.REQ_MOVE_CHILDREN)) {
			TempXYLayoutEditPolicy policy = new TempXYLayoutEditPolicy();
			installEditPolicy(TEMP,policy);
			
			ChangeBoundsRequest req = (ChangeBoundsRequest) request;
			List editparts = req.getEditParts();
			EditPart editpart = (EditPart) editparts.get(0);
			// The first moved part's bounds are copied, converted to absolute coordinates and
			// shifted by the drag delta. For example, bounds (10,10,40,12) that the conversion
			// leaves unchanged, with a delta of (5,-3), become (15,7,40,12). Only the first
			// selected part is used.
			Rectangle r = new Rectangle(((GraphicalEditPart)editpart).getFigure().getBounds());
			((GraphicalEditPart)editpart).getFigure().translateToAbsolute(r);
			r.translate(req.getMoveDelta());
			Command command = policy.createMoveLabelCommandImpl(editpart,r);
			
			installEditPolicy(TEMP,null);
			return command;
		}
		
		return super.getCommand(request);
	}
	
	/**
	 * Layout policy used only by getCommand: adding a node yields no command, and points are
	 * returned unchanged because the rectangle it receives is already absolute.
	 */
	class TempXYLayoutEditPolicy extends EContainerXYLayoutEditPolicy {
		protected Command createAddNodeCommandImpl(EElement element, Rectangle r){ return null;}

		protected Point getAbsolutePoint(Point point){ return point;}
	}
}
