/*
 * Edit part for a class node; it wires the class figure to direct editing of the title label, to
 * connection rules and to the creation of self-associations. A "$set node type" request has the
 * document compute a new node type and runs the change on the command stack. The inner node policy
 * decides which connections the class may accept. The inner layout policy turns a dropped
 * self-association element into one compound command that relates the T model, adds the E and D
 * elements and places three bendpoints around the node.
 */
package trier.classdiagram.editpart;

import lannenex.model.DConnection;
import lannenex.model.DNode;
import lannenex.model.DRelativePoint;

import java.util.Iterator;

import lombok.SneakyThrows;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

import trier.classdiagram.edit.property.CDClassEditDialog;
import trier.classdiagram.figure.CDClassFigure;
import trier.classdiagram.model.CDDocument;
import trier.diagrameditor.action.ESetLooksRequest;
import trier.diagrameditor.edit.direct.EAbstractLabelDirectEditManager;
import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.editpart.ENodeEditPart;
import trier.diagrameditor.editpart.policy.EComponentEditPolicy;
import trier.diagrameditor.editpart.policy.EContainerXYLayoutEditPolicy;
import trier.diagrameditor.editpart.policy.ELabelDirectEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeHighlightEditPolicy;
import trier.diagrameditor.model.EAbstractDelayEElement;
import trier.diagrameditor.model.ECommand;
import trier.diagrameditor.model.EConnectionDelayEElement;
import trier.diagrameditor.model.EElement;
import trier.model.core.TClass;
import trier.model.core.TElement;
import trier.model.core.TGeneralization;
import trier.model.core.TModelElement;

/**
 * 
 * Class Figure Edit Part in Class Diagram Editor
 * 
 */
public class CDClassEditPart extends ENodeEditPart {

    /**
     * Created in the constructor and used by showDirectEditor to edit the class title label in
     * place.
     */
    private CDClassDirectEditManager directEditManager = null;

    @SneakyThrows
    public CDClassEditPart() {
    	super();
        directEditManager = new CDClassDirectEditManager(this);
    }

	private CDClassFigure getClassFigure() {
		return (CDClassFigure) getFigure();
	}

	private TClass getTClass() {
		return (TClass) ((EElement) getModel()).getTModel();
	}

    protected void installEditPolicies() {
    	super.installEditPolicy(EditPolicy.COMPONENT_ROLE, new EComponentEditPolicy());
    	super.installEditPolicy("GraphicalNodeEditPolciy", new CDClassNodeEditPolicy());
    	super.installEditPolicy(EditPolicy.SELECTION_FEEDBACK_ROLE, new ENodeHighlightEditPolicy());
    	super.installEditPolicy(EditPolicy.DIRECT_EDIT_ROLE, new CDClassDirectEditPolicy());
    	super.installEditPolicy(EditPolicy.LAYOUT_ROLE, new CDClassXYLayoutEditPolicy());
    }

	protected void showDirectEditor() {
		directEditManager.show();
	}

	protected void showPropertyEditor() {
		EEditDialog dialog = new CDClassEditDialog(getEditDomain(), (EElement) getModel());
		dialog.open();
	}

	protected IFigure createFigure() {
		return new CDClassFigure();
	}

	/**
	 * The inherited refresh runs first; the class figure then redraws its contents from the
	 * current E element.
	 */
	protected void refreshVisuals() {
		super.refreshVisuals();
		getClassFigure().updateVisual(getElement());
	}

	/**
	 * Both custom request types must be claimed here, or they would never reach performRequest.
	 */
	public boolean understandsRequest(Request request) {
		if (request.getType().equals("$set node type")
				|| request.getType().equals("property edit")) {
			return true;
		} else {
			return super.understandsRequest(request);
		}
	}

	public void performRequest(Request request) {
		if (request.getType().equals("$set node type")) {
			setNodeType((ESetLooksRequest) request);
		} else {
			super.performRequest(request);
		}

	}

	/**
	 * The node's current type, the requested looks type and the exclusion flag are combined by the
	 * document into the new type. The change goes through the edit domain's command stack rather
	 * than straight onto the node, so it can be undone there.
	 */
	protected void setNodeType(ESetLooksRequest request) {
		int newType = 0;
		DNode node = getDNode();
		int applyType = ((ESetLooksRequest) request).getLooksType();
		boolean isExclusion = ((ESetLooksRequest) request).isExclusion();
		newType = ((CDDocument) getDocument()).calculateNewNodeType(node.getNodeType(), applyType, isExclusion);
		Command command = getEditDomain().getDCommandFactory().createSetNodeTypeCommand(getDNode(), newType);
		getEditDomain().getCommandStack().execute(command);
	}

	
	/**
	 * In-place editing of a class edits its title label.
	 */
	class CDClassDirectEditPolicy extends ELabelDirectEditPolicy {
		protected Label getLabel() {
			return getClassFigure().getTitleLabel();
		}
	}


	class CDClassDirectEditManager extends EAbstractLabelDirectEditManager {

		public CDClassDirectEditManager(GraphicalEditPart source) throws ClassNotFoundException {
			super(source);
		}

		protected Label getLabel() {
			return getClassFigure().getTitleLabel();
		}

	}
	
	/**
	 * Connection rules for a class: it may be the source of any connection type, and only
	 * generalizations are ever refused as a target.
	 */
	class CDClassNodeEditPolicy extends ENodeEditPolicy {
		protected boolean isSource(String connectionType) {
			return true;
		}
		/**
		 * Generalization is refused if the target is already among the source's recursive
		 * subclasses, or if a generalization referring to the source already has the source as a
		 * child and the target as its parent. For example, if B extends A, dragging a
		 * generalization from A to B is refused because B is a subclass of A, and a second B-to-A
		 * generalization is refused as a duplicate.
		 */
		protected boolean isTarget(String connectionType, TElement source) {
			if (connectionType.equals("Generalization")) {
				TClass target = getTClass();
				TClass s = (TClass) source;
				//サイクル防止
				if (s.getSubClassesRecursively().contains(target)) {
					return false;
				}
				//同じ関連を二重にはり防止
				Iterator i = s.getReferedGeneralizations().iterator();
				while (i.hasNext()) {
					TGeneralization g = (TGeneralization) i.next();
					if (g.getChildClasses().contains(s) && g.getParentClass().equals(target)){
						return false;
					}
				}
				return true;
			} else {
				return true;
			}
		}
	}
	
	
	class CDClassXYLayoutEditPolicy extends EContainerXYLayoutEditPolicy {
		/**
		 * Only delay elements whose type starts with "SelfAssociation" are handled here; anything
		 * else gets null, so no command is produced for it.
		 */
		protected Command createAddNodeCommandImpl(EElement element, Rectangle
		constraint) {
			if (!(element instanceof EAbstractDelayEElement)) {
				return null;
			} else {
				String type = ((EAbstractDelayEElement) element).getElementType();
				if (type.startsWith("SelfAssociation")) {
					return createSelfAssociationCommand(element, type);
				} else {
					return null;
				}
			}
		}

		/**
		 * The source and target are both set to this node and the element is recreated against the
		 * document before its T and D models are read for the commands. The compound command
		 * relates the T model under the diagram owner with this class at both ends, adds the E and
		 * D elements, sets the connection type, then adds three bendpoints at indices 0, 1 and 2.
		 * A type other than the four corner variants throws a RuntimeException.
		 */
		private Command createSelfAssociationCommand(EElement element,String type) {
			((EConnectionDelayEElement) element).setSource(CDClassEditPart.this.getDNode());
			((EConnectionDelayEElement) element).setTarget(CDClassEditPart.this.getDNode());
			((EConnectionDelayEElement) element).recreateElement(CDClassEditPart.this.getDocument());
			EElement newConnection = element;
			CompoundCommand commands = new CompoundCommand();
			commands.add(new ECommand(getDomain().getTCommandFactory().createRelateCommand((TModelElement) CDClassEditPart.this.getDocument().getDiagramOwner(), newConnection.getTModel(),CDClassEditPart.this.getTElement(), CDClassEditPart.this.getTElement())));
			commands.add(getDomain().getECommandFactory().createAddEElementCommand(newConnection));
			commands.add(getDomain().getDCommandFactory().createAddElementCommand(newConnection.getDModel()));
			commands.add(getDomain().getDCommandFactory().createSetConnectionTypeCommand((DConnection) newConnection.getDModel(), 1));
			DRelativePoint[] rp = new DRelativePoint[3];
			int[] flagX = null;
			int[] flagY = null;
			// Each pair of flag arrays gives the three bendpoints' horizontal and vertical
			// directions from the node center: first straight out vertically, then diagonally to
			// the corner, then straight out horizontally, so the loop leaves and re-enters the
			// node on two neighbouring sides.
			if (type.equals("SelfAssociationTopRight")) {
				flagX = new int[]{0, 1, 1};
				flagY = new int[]{-1, -1, 0};
			} else if (type.equals("SelfAssociationTopLeft")) {
				flagX = new int[]{0, -1, -1};
				flagY = new int[]{-1, -1, 0};
			} else if (type.equals("SelfAssociationBottomRight")) {
				flagX = new int[]{0, 1, 1};
				flagY = new int[]{1, 1, 0};
			} else if (type.equals("SelfAssociationBottomLeft")) {
				flagX = new int[]{0, -1, -1};
				flagY = new int[]{1, 1, 0};
			} else {
				throw new RuntimeException("Illegal Element Type");
			}
			Rectangle r = CDClassEditPart.this.getNodeFigure().getBounds();
			for (int i = 0; i < rp.length; i++) {
				rp[i] = createRelativePoint(r,flagX[i], flagY[i]);
			}
			for (int i = 0; i < rp.length; i++) {
				commands.add(getDomain().getDCommandFactory().createAddBendpointCommand((DConnection) newConnection.getDModel(), rp[i], i));
			}
			return commands;
		}

		/**
		 * Each point lies SPAN beyond half the width or height, times its flags, from the center.
		 * For bounds (0,0,100,60), the center is (50,30) and the offsets are 85 and 65, so
		 * TopRight gives (50,-35), (135,-35) and (135,30). The center is passed as both of the
		 * other arguments to createInstance.
		 */
		private DRelativePoint createRelativePoint(Rectangle r, int flagX, int flagY) {
			final int SPAN = 35;
			Point center = r.getCenter();
			return DRelativePoint.createInstance(center.getTranslated(new Dimension(flagX	* (r.width / 2 + SPAN), flagY	* (r.height / 2 + SPAN))), center, center);
		}
	}
}
