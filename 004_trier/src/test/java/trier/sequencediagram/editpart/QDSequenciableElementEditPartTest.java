/*
 * Sets up a sequence diagram as its editor does: a TDocument with default models, a QDDocument
 * with its sequence model prepared, a QDEditDomain with a null editor, and a viewer from
 * DiagramViewer. The tests build GEF requests by hand, pass them to edit parts and run the
 * commands on the domain's stack. Each message's anchor slot is then read from its
 * QDSourceConstraint. The clicks 43, 61, 72 and 118 px below the lifeline top give slots 4, 6, 7
 * and 12, the nearest multiple of 10.
 */
package trier.sequencediagram.editpart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static trier.sequencediagram.DiagramViewer.part;
import static trier.sequencediagram.DiagramViewer.request;

import lannenex.model.DConnection;
import lannenex.model.DDocument;
import lannenex.model.DNode;

import java.util.List;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.requests.BendpointRequest;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trier.diagrameditor.EConnectionCreationFactory;
import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.model.EElement;
import trier.model.core.TDocument;
import trier.model.core.TModelElement;
import trier.model.sequence.TActor;
import trier.model.sequence.TMessage;
import trier.model.sequence.TSequenciableObject;
import trier.sequencediagram.DiagramViewer;
import trier.sequencediagram.model.QDDocument;
import trier.sequencediagram.model.QDEditDomain;

/**
 * Jobs 1 and 3 of the sequence diagram on a viewer joined as QDEditor does: lifelines from the palette, a message
 * starts at the anchor slot nearest the click (one slot every 10 px below the 120 px head), dragging its handle moves it
 * to another slot, the Self Message tool loops on the clicked lifeline, and the saved and reloaded diagram keeps the
 * slots and finds its own sequence model.
 */
public class QDSequenciableElementEditPartTest {

	private static final int TOP = 30;
	/**
	 * Slot 0 lies here, right under the 120 px head of a lifeline created at TOP.
	 */
	private static final int LIFELINE_TOP = TOP + 120;

	private TDocument tDocument;
	private QDDocument document;
	private QDEditDomain domain;
	private CommandStack stack;
	private GraphicalViewer viewer;

	@Before
	public void setUp() {
		tDocument = new TDocument();
		tDocument.initializeDefaultModels();
		document = open(new DDocument());
		// The domain gets no editor.
		domain = new QDEditDomain(null);
		viewer = DiagramViewer.open(domain, document);
		stack = domain.getCommandStack();
	}

	@After
	public void tearDown() {
		DiagramViewer.close(viewer);
	}

	/** as QDEditor.createEDocument */
	private QDDocument open(DDocument dDocument) {
		// Used both for the new diagram and for the reloaded one, over the same tDocument, so both
		// prepare against one sequence model.
		QDDocument qd = new QDDocument(tDocument, dDocument);
		qd.prepareSequenceModel();
		return qd;
	}

	/** the palette's creation tool clicked on the empty diagram */
	private QDSequenciableElementEditPart createLifeline(String type, int x) {
		CreateRequest request = request(new CreateRequest(), new ENodeCreationFactory(type, document),
				RequestConstants.REQ_CREATE, x, TOP);
		stack.execute(viewer.getContents().getCommand(request));
		EElement element = (EElement) request.getNewObject();
		// A new lifeline is 500 px tall, and its model element goes into the diagram's sequence
		// model.
		assertEquals(500, ((DNode) element.getDModel()).getSize().height);
		assertSame(document.getDiagramOwner(), ((TModelElement) element.getTModel()).getNamespace());
		// part() flushes the viewer first, so the new element's edit part is registered.
		return (QDSequenciableElementEditPart) part(viewer, element);
	}

	private EElement drawMessage(QDSequenciableElementEditPart source, int sourceY, QDSequenciableElementEditPart target) {
		// The start request is aimed at the source's centre x and sourceY; the source edit part
		// supplies the start command.
		CreateConnectionRequest request = (CreateConnectionRequest) request(new CreateConnectionRequest(),
				new EConnectionCreationFactory(QDDocument.MESSAGE, document), RequestConstants.REQ_CONNECTION_START,
				source.getFigure().getBounds().getCenter().x, sourceY);
		request.setStartCommand(source.getCommand(request));
		// The same request is retyped as the end at the target's centre, and only the end command
		// is executed.
		request.setType(RequestConstants.REQ_CONNECTION_END);
		request.setLocation(new Point(target.getFigure().getBounds().getCenter().x, LIFELINE_TOP + 200));
		stack.execute(target.getCommand(request));
		return (EElement) request.getNewObject();
	}

	private static int slot(EElement message) {
		// The slot is the source constraint's index on the message's diagram connection.
		return ((QDSourceConstraint) ((DConnection) message.getDModel()).getSourceConstraint()).getIndex();
	}

	@Test
	public void messageStartsAtTheClickedSlotAndItsHandleMovesIt() {
		QDSequenciableElementEditPart actor = createLifeline(QDDocument.ACTOR, 50);
		QDSequenciableElementEditPart object = createLifeline(QDDocument.SEQUENCIABLE_OBJECT, 300);
		assertEquals(QDDocument.DEFAULT_ACTOR_NAMEACTOR, ((TActor) actor.getTElement()).getName());
		assertEquals(QDDocument.DEFAULT_SEQUENCIABLE_OBJECT_NAME,
				((TSequenciableObject) object.getTElement()).getName());

		// 43 px below the lifeline top is nearest slot 4, at 40 px.
		EElement message = drawMessage(actor, LIFELINE_TOP + 43, object);
		assertEquals(4, slot(message));
		assertSame(actor.getTElement(), ((TMessage) message.getTModel()).getSource());
		assertSame(object.getTElement(), ((TMessage) message.getTModel()).getTarget());
		QDMessageEditPart messagePart = (QDMessageEditPart) part(viewer, message);
		// The drawn line begins on slot 4's y: LIFELINE_TOP + 4 * 10.
		assertEquals(LIFELINE_TOP + 40, messagePart.getConnectionFigure().getPoints().getFirstPoint().y);

		// Dragging the message's handle arrives as a create-bendpoint request; here it moves the
		// message's slot.
		BendpointRequest drag = new BendpointRequest();
		drag.setType(RequestConstants.REQ_CREATE_BENDPOINT);
		drag.setSource(messagePart);
		drag.setLocation(new Point(250, LIFELINE_TOP + 118));
		stack.execute(messagePart.getCommand(drag));
		// 118 px is nearest slot 12, at 120 px.
		assertEquals(12, slot(message));
		// part() flushes the viewer so the figure shows the new slot before its points are read.
		part(viewer, message);
		assertEquals(LIFELINE_TOP + 120, messagePart.getConnectionFigure().getPoints().getFirstPoint().y);
		stack.undo();
		assertEquals(4, slot(message));
	}

	@Test
	public void selfMessageLoopsOnTheClickedLifeline() {
		QDSequenciableElementEditPart object = createLifeline(QDDocument.SEQUENCIABLE_OBJECT, 300);

		CreateRequest request = request(new CreateRequest(),
				new EConnectionCreationFactory(QDDocument.RIGHT_SELF_MESSAGE, document), RequestConstants.REQ_CREATE,
				370, LIFELINE_TOP + 61);
		// The self message is a plain creation request sent to the lifeline itself, so the same
		// lifeline becomes both source and target.
		stack.execute(object.getCommand(request));
		EElement message = (EElement) request.getNewObject();
		DConnection connection = (DConnection) message.getDModel();
		assertSame(object.getDNode(), connection.getSource());
		assertSame(object.getDNode(), connection.getTarget());
		// 61 px below the lifeline top is nearest slot 6.
		assertEquals(6, slot(message));
		assertSame(object.getTElement(), ((TMessage) message.getTModel()).getSource());
		assertSame(object.getTElement(), ((TMessage) message.getTModel()).getTarget());

		// drawn as a loop: two bendpoints 50 px to the right of the slot
		List loop = (List) ((QDMessageEditPart) part(viewer, message)).getConnectionFigure().getRoutingConstraint();
		assertEquals(2, loop.size());
	}

	@Test
	public void reopenedDiagramKeepsMessageSlotsAndItsSequenceModel() throws Exception {
		QDSequenciableElementEditPart actor = createLifeline(QDDocument.ACTOR, 50);
		QDSequenciableElementEditPart object = createLifeline(QDDocument.SEQUENCIABLE_OBJECT, 300);
		// 72 px below the lifeline top gives slot 7, which is checked again after the reload.
		drawMessage(actor, LIFELINE_TOP + 72, object);

		// Only the diagram file is saved and reloaded; the model stays in memory in tDocument.
		DDocument loaded = DiagramViewer.saveAndLoad(document.getDDocument());
		// Counts the package's elements before reopening. The check below shows that opening the
		// loaded diagram adds no new sequence model.
		int owned = document.getPackage().getOwnedElements().size();
		QDDocument reopened = open(loaded);

		assertSame(document.getDiagramOwner(), reopened.getDiagramOwner());
		assertEquals(owned, document.getPackage().getOwnedElements().size());
		DConnection connection = (DConnection) loaded.getAllConnections().get(0);
		// The slot index survives serialization.
		assertEquals(7, ((QDSourceConstraint) connection.getSourceConstraint()).getIndex());
	}
}
