package trier.activitydiagram.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static trier.sequencediagram.DiagramViewer.part;
import static trier.sequencediagram.DiagramViewer.request;

import lannenex.model.DDocument;
import lannenex.model.DNode;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trier.activitydiagram.edit.property.ADTransitionEditDialog;
import trier.diagrameditor.EConnectionCreationFactory;
import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.model.EElement;
import trier.model.core.TDocument;
import trier.model.state.TActivityState;
import trier.model.state.TRootStateMachine;
import trier.model.state.TTransition;
import trier.sequencediagram.DiagramViewer;

/**
 * Jobs 2 and 3 of the activity diagram on a viewer joined as ADEditor does: the palette's states with their sizes and
 * the one-initial-state rule, transitions, a transition's guard set and removed in its dialog, and the saved and
 * reloaded diagram finding its own state machine.
 */
public class ADDocumentTest {

	private TDocument tDocument;
	private ADDocument document;
	private ADEditDomain domain;
	private CommandStack stack;
	private GraphicalViewer viewer;

	@Before
	public void setUp() {
		tDocument = new TDocument();
		tDocument.initializeDefaultModels();
		// as ADEditor.createEDocument
		document = new ADDocument(tDocument, new DDocument());
		// Gives the document the state machine that the tests read through getDiagramOwner.
		document.prepareStateMachine();
		// the transition dialog opens on the editor's shell, the viewer's here
		IEditorPart editor = (IEditorPart) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IEditorPart.class, IEditorSite.class }, new InvocationHandler() {
					// The proxy is both editor and site: getSite returns the proxy itself, so
					// getSite().getShell() reaches the viewer's shell, and every other method
					// returns null. The viewer field is read when the call happens, so the dialog
					// must open only after setUp has set it.
					public Object invoke(Object proxy, Method method, Object[] args) {
						if ("getSite".equals(method.getName())) {
							return proxy;
						}
						return "getShell".equals(method.getName()) ? viewer.getControl().getShell() : null;
					}
				});
		domain = new ADEditDomain(editor);
		viewer = DiagramViewer.open(domain, document);
		stack = domain.getCommandStack();
	}

	@After
	public void tearDown() {
		DiagramViewer.close(viewer);
	}

	/** the palette's creation tool clicked on the diagram: the command, null where the diagram refuses */
	private Command createCommand(CreateRequest request, String type) {
		return viewer.getContents().getCommand(request(request, new ENodeCreationFactory(type, document),
				RequestConstants.REQ_CREATE, 100, 100));
	}

	private EElement create(String type, int width, int height) {
		CreateRequest request = new CreateRequest();
		stack.execute(createCommand(request, type));
		EElement element = (EElement) request.getNewObject();
		// Each palette type gets its own default size, and the type is the failure message.
		assertEquals(type, new Dimension(width, height), ((DNode) element.getDModel()).getSize());
		return element;
	}

	/** the Transition tool from one state to another: the command, null where the target refuses */
	private Command transitionCommand(CreateConnectionRequest request, EElement source, EElement target) {
		request(request, new EConnectionCreationFactory(ADDocument.TRANSITION, document),
				RequestConstants.REQ_CONNECTION_START, 0, 0);
		// The start command comes from the source part under REQ_CONNECTION_START and has to be
		// set before the type changes to REQ_CONNECTION_END for the target.
		request.setStartCommand(part(viewer, source).getCommand(request));
		request.setType(RequestConstants.REQ_CONNECTION_END);
		return part(viewer, target).getCommand(request);
	}

	private EElement drawTransition(EElement source, EElement target) {
		CreateConnectionRequest request = new CreateConnectionRequest();
		stack.execute(transitionCommand(request, source, target));
		return (EElement) request.getNewObject();
	}

	@Test
	public void paletteStatesTakeTheirSizesAndTheDiagramHasOneInitialState() {
		TRootStateMachine machine = (TRootStateMachine) document.getDiagramOwner();
		EElement activity = create(ADDocument.ACTIVITY, 150, 50);
		assertEquals("NewActivity", ((TActivityState) activity.getTModel()).getName());
		assertTrue(machine.getStates().contains(activity.getTModel()));
		EElement decision = create(ADDocument.DECISION, 30, 20);
		assertTrue(machine.getStates().contains(decision.getTModel()));
		EElement initial = create(ADDocument.INITIAL_STATE, 20, 20);
		assertSame(initial.getTModel(), machine.getInitialState());
		EElement end = create(ADDocument.FINAL_STATE, 20, 20);
		assertTrue(machine.getFinalStates().contains(end.getTModel()));

		// A refused creation gives a null command that is never executed, so it leaves nothing on
		// the stack.
		assertNull("a second initial state", createCommand(new CreateRequest(), ADDocument.INITIAL_STATE));
		TTransition transition = (TTransition) drawTransition(initial, activity).getTModel();
		assertSame(initial.getTModel(), transition.getSourceState());
		assertSame(activity.getTModel(), transition.getTargetState());
		assertNull("a transition into the initial state",
				transitionCommand(new CreateConnectionRequest(), activity, initial));

		// Undoes the transition, the final state and the initial state, newest first. Once the
		// initial state is gone, the diagram accepts a new one.
		stack.undo();
		stack.undo();
		stack.undo();
		assertNull(machine.getInitialState());
		assertNotNull(createCommand(new CreateRequest(), ADDocument.INITIAL_STATE));
	}

	static class GuardDialog extends ADTransitionEditDialog {
		GuardDialog(ADEditDomain domain, EElement transition) {
			super(domain, transition);
			// Lets open return so the test can type into the dialog and press OK.
			setBlockOnOpen(false);
		}

		Text guard() {
			// The guard field is the second child of the dialog area, so this depends on the order
			// in which the dialog builds its controls.
			return (Text) ((Composite) getDialogArea()).getChildren()[1];
		}

		void ok() {
			okPressed();
		}
	}

	@Test
	public void guardIsSetAndRemovedInTheTransitionDialogAsOneStep() {
		EElement transition = drawTransition(create(ADDocument.ACTIVITY, 150, 50),
				create(ADDocument.FINAL_STATE, 20, 20));
		TTransition tTransition = (TTransition) transition.getTModel();
		GuardDialog dialog = new GuardDialog(domain, transition);
		dialog.open();
		Text guard = dialog.guard();
		// Typing changes the model while the dialog is open. The guard's label element exists only
		// while the guard text is not empty.
		guard.setText("x > 0");
		assertEquals("x > 0", tTransition.getGuardCondition().getName());
		assertEquals(1, document.getElementsByTElement(tTransition.getLabel()).size());
		guard.setText("");
		assertTrue(tTransition.getGuardCondition().isNull());
		assertTrue(document.getElementsByTElement(tTransition.getLabel()).isEmpty());
		guard.setText("y");
		// OK leaves one command: a single undo clears both the guard and its label, and redo
		// brings back "y".
		dialog.ok();

		assertEquals("y", tTransition.getGuardCondition().getName());
		Label label = (Label) part(viewer, document.getElementsByTElement(tTransition.getLabel()).get(0)).getFigure();
		// The label shows the guard in brackets.
		assertEquals("[y]", label.getText());
		stack.undo();
		assertTrue(tTransition.getGuardCondition().isNull());
		assertTrue(document.getElementsByTElement(tTransition.getLabel()).isEmpty());
		stack.redo();
		assertEquals("y", tTransition.getGuardCondition().getName());
	}

	@Test
	public void reopenedDiagramFindsItsStateMachine() throws Exception {
		drawTransition(create(ADDocument.ACTIVITY, 150, 50), create(ADDocument.FINAL_STATE, 20, 20));

		DDocument loaded = DiagramViewer.saveAndLoad(document.getDDocument());
		// Counted before reopening, so the check below shows that reopening found the existing
		// state machine and added none to the package.
		int owned = document.getPackage().getOwnedElements().size();
		ADDocument reopened = new ADDocument(tDocument, loaded);
		reopened.prepareStateMachine();

		assertSame(document.getDiagramOwner(), reopened.getDiagramOwner());
		assertEquals(owned, document.getPackage().getOwnedElements().size());
		assertEquals(1, loaded.getAllConnections().size());
	}
}
