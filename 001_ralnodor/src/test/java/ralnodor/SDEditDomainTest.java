/*
 * Drives a state-diagram editor through GEF requests the way its tools would, and checks the
 * model, the figures and undo/redo. setUp gives each test a new shell, viewer and SDEditDomain.
 * The helpers build a request, ask the target edit part for a command and execute it on the
 * domain's command stack, so every change can be undone. The tests cover where states may be
 * placed, names and actions shown in a state's figure, the rules for transitions and reconnection,
 * self-transitions, bendpoints and label dragging.
 */
package ralnodor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lannenex.model.DRelativePoint;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.FigureCanvas;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.ConnectionEditPart;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;
import org.eclipse.gef.requests.BendpointRequest;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.requests.DirectEditRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.gef.requests.SimpleFactory;
import org.eclipse.gef.ui.parts.ScrollingGraphicalViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import ralnodor.editpart.SDEditPartFactory;
import ralnodor.model.SDCompositeState;
import ralnodor.model.SDDocument;
import ralnodor.model.SDHistoryState;
import ralnodor.model.SDInitialState;
import ralnodor.model.SDRootStateMachine;
import ralnodor.model.SDSelfTransition;
import ralnodor.model.SDState;
import ralnodor.model.SDTerminalState;
import ralnodor.model.SDTransition;

/**
 * Editing a state diagram through the edit parts, edit policies and SDEditDomain's commands,
 * in a viewer set up as RalnoDor sets up its own (needs a display).
 */
public class SDEditDomainTest {

    private Shell shell;
    private ScrollingGraphicalViewer viewer;
    private SDEditDomain domain;
    private CommandStack stack;
    private SDRootStateMachine root;

    @Before
    public void setUp() {
        shell = new Shell(Display.getDefault());
        shell.setSize(800, 600);
        viewer = new ScrollingGraphicalViewer();
        viewer.createControl(shell);
        // The canvas gets the same size as the shell, so figures laid out later have real room.
        viewer.getControl().setSize(800, 600);
        // The root edit part and the factory are set before setContents, because setContents
        // creates edit parts through the factory.
        viewer.setRootEditPart(new ScalableFreeformRootEditPart());
        viewer.setEditPartFactory(new SDEditPartFactory());
        domain = new SDEditDomain(null);
        domain.setDocument(new SDDocument());
        domain.addViewer(viewer);
        stack = domain.getCommandStack();
        root = domain.getRootStateMachine();
        // The domain's root state machine becomes the viewer's contents, so part(root) finds the
        // diagram's edit part.
        viewer.setContents(root);
        shell.open();
    }

    @After
    public void tearDown() {
        // Disposing the shell disposes the viewer's control with it, so the next test starts from
        // a new one.
        shell.dispose();
    }

    /**
     * Looks up the edit part that the viewer registered for a model object; the registry returns
     * null for a model that has no part.
     */
    private GraphicalEditPart part(Object model) {
        return (GraphicalEditPart) viewer.getEditPartRegistry().get(model);
    }

    /**
     * A null or non-executable command is refused the way a tool refuses it, with false; otherwise
     * the command runs on the domain's stack, so it can be undone.
     */
    private boolean run(Command command) {
        if (command == null || !command.canExecute()) {
            return false;
        }
        stack.execute(command);
        return true;
    }

    /** A palette creation tool clicked on the host; the new object, or null when refused. */
    private Object create(Object host, CreationFactory factory, int x, int y) {
        CreateRequest request = new CreateRequest();
        request.setFactory(factory);
        request.setLocation(new Point(x, y));
        // CreateRequest keeps the object that its factory made, so getNewObject here returns the
        // same instance that the command added.
        return run(part(host).getCommand(request)) ? request.getNewObject() : null;
    }

    private SDState create(Object host, Class type, int x, int y) {
        return (SDState) create(host, new SimpleFactory(type), x, y);
    }

    /**
     * Each getNewObject call makes a new self-transition for the direction; create reads it
     * through a request that keeps the first one.
     */
    private CreationFactory selfTransition(final int direction) {
        return new CreationFactory() {
            public Object getNewObject() {
                return SDSelfTransition.createSelfTransition(direction);
            }
            public Object getObjectType() {
                return null;
            }
        };
    }

    /** The transition tool from source to target; the new transition, or null when refused. */
    private SDTransition connect(SDState source, SDState target) {
        CreateConnectionRequest request = new CreateConnectionRequest();
        // Like the tool's first click: if the source part gives no start command, this source is
        // refused and nothing runs.
        request.setType(RequestConstants.REQ_CONNECTION_START);
        request.setTargetEditPart(part(source));
        if (part(source).getCommand(request) == null) {
            return null;
        }
        request.setSourceEditPart(part(source));
        // Like the second click: the same request, now holding the source, becomes an end request
        // on the target, and only this command is executed.
        request.setType(RequestConstants.REQ_CONNECTION_END);
        request.setTargetEditPart(part(target));
        if (!run(part(target).getCommand(request))) {
            return null;
        }
        // The new transition is taken as the last of the source's transitions, so this relies on
        // new transitions going to the end of that list.
        List transitions = source.getSourceTransitions();
        return (SDTransition) transitions.get(transitions.size() - 1);
    }

    private void layout() {
        // Flushes pending edit-part updates and then forces a paint pass, so figure bounds and
        // connection points are current before a test reads them.
        viewer.flush();
        ((FigureCanvas) viewer.getControl()).getLightweightSystem().getUpdateManager().performUpdate();
    }

    /**
     * Collects the text of every Label in the figure tree into result, depth first in child order,
     * and returns that same list.
     */
    private List texts(IFigure figure, List result) {
        if (figure instanceof Label) {
            result.add(((Label) figure).getText());
        }
        for (int i = 0; i < figure.getChildren().size(); i++) {
            texts((IFigure) figure.getChildren().get(i), result);
        }
        return result;
    }

    @Test
    public void statesFollowTheRulesOfTheirMachine() {
        SDCompositeState outer = (SDCompositeState) create(root, SDCompositeState.class, 50, 50);
        SDState nested = create(outer, SDCompositeState.class, 70, 100);
        assertEquals(Collections.singletonList(nested), outer.getStates());
        // A state nested in a composite state gets the default state size, like one on the
        // diagram.
        assertEquals(SDPlugin.DEFAULT_STATE_SIZE, nested.getSize());

        SDState initial = create(root, SDInitialState.class, 10, 10);
        assertSame(initial, root.getInitialState());
        assertEquals(SDPlugin.DEFAULT_INITIALSTATE_SIZE, initial.getSize());
        assertNull("one initial state per machine", create(root, SDInitialState.class, 400, 10));
        assertNotNull("each composite state has its own", create(outer, SDInitialState.class, 60, 60));
        assertNull("history only inside a composite state", create(root, SDHistoryState.class, 400, 400));
        assertNotNull(create(outer, SDHistoryState.class, 80, 60));
        // A second history state in the same composite state is refused.
        assertNull(create(outer, SDHistoryState.class, 90, 60));
        assertNotNull(create(root, SDTerminalState.class, 500, 10));
        assertNotNull(create(root, SDTerminalState.class, 500, 100));
        assertEquals(2, root.getTerminalStates().size());

        // Undo reverses only the last command, the second terminal state, and redo makes it again.
        stack.undo();
        assertEquals(1, root.getTerminalStates().size());
        stack.redo();
        assertEquals(2, root.getTerminalStates().size());

        // deleting a state takes its transitions along; undo brings both back
        SDTransition in = connect(initial, outer);
        // The delete request names the part to delete, and that part gives the command.
        GroupRequest delete = new GroupRequest(RequestConstants.REQ_DELETE);
        delete.setEditParts(part(outer));
        assertTrue(run(part(outer).getCommand(delete)));
        assertTrue(root.getStates().isEmpty());
        assertTrue(initial.getSourceTransitions().isEmpty());
        stack.undo();
        // Undo restores the state and the transition at both of its ends.
        assertEquals(Collections.singletonList(outer), root.getStates());
        assertEquals(Collections.singletonList(in), initial.getSourceTransitions());
        assertEquals(Collections.singletonList(in), outer.getTargetTransitions());
    }

    @Test
    public void stateNameAndActionsShowInItsFigure() {
        SDCompositeState state = (SDCompositeState) create(root, SDCompositeState.class, 50, 50);
        SDDocument doc = domain.getDocument();
        // Commands taken straight from the domain skip the request step but still run on the same
        // stack.
        run(domain.AddActionToStateCommand(state, doc.createInternalAction("x"), SDDocument.ENTRY));
        run(domain.AddActionToStateCommand(state, doc.createInternalAction("y"), SDDocument.ENTRY));
        // Moving index 1 up in the entry actions swaps them, so [x, y] becomes [y, x].
        run(domain.MoveActionInStateCommand(state, SDDocument.ENTRY, 1, SDDocument.UP));
        // texts walks the figure depth first, so the state's name comes before its actions.
        assertEquals(Arrays.asList(new String[] {"NewState", "entry : y", "entry : x"}),
                texts(part(state).getFigure(), new ArrayList()));

        // F2 / Direct Edit: the text box over the title, committed with Enter
        part(state).performRequest(new DirectEditRequest());
        // The direct-edit text box is taken as the canvas's last child control, the one just
        // added.
        Control[] controls = ((FigureCanvas) viewer.getControl()).getChildren();
        Text text = (Text) controls[controls.length - 1];
        assertEquals("NewState", text.getText());
        text.setText("Waiting");
        // DefaultSelection is the event Enter raises in a Text, and here it commits the edit as a
        // command.
        text.notifyListeners(SWT.DefaultSelection, new Event());
        assertEquals("Waiting", state.getName());
        // The rename went through the stack, so one undo brings back the old name.
        stack.undo();
        assertEquals("NewState", state.getName());
    }

    @Test
    public void transitionsFollowTheirRules() {
        SDCompositeState a = (SDCompositeState) create(root, SDCompositeState.class, 50, 50);
        SDCompositeState b = (SDCompositeState) create(root, SDCompositeState.class, 300, 50);
        SDState initial = create(root, SDInitialState.class, 10, 10);
        SDState terminal = create(root, SDTerminalState.class, 500, 300);
        // The history state is placed inside b, since the diagram itself refuses history states.
        SDState history = create(b, SDHistoryState.class, 310, 60);

        assertNotNull(connect(initial, a));
        assertNull("the initial state is a source once", connect(initial, b));
        assertNull("the initial state is no target", connect(a, initial));
        assertNull("a terminal state is no source", connect(terminal, a));
        assertNull("a history state is no source", connect(history, a));
        assertNull("no self loop with the transition tool", connect(a, a));
        // A history state may be a target even though it may not be a source.
        assertNotNull(connect(b, history));
        SDTransition t = connect(a, terminal);
        assertSame(terminal, t.getTargetState());

        // Moves the target end of t from terminal to b; the request goes to the part of the new
        // target, b.
        ReconnectRequest reconnect = new ReconnectRequest(RequestConstants.REQ_RECONNECT_TARGET);
        reconnect.setConnectionEditPart((ConnectionEditPart) part(t));
        reconnect.setTargetEditPart(part(b));
        assertTrue(run(part(b).getCommand(reconnect)));
        assertSame(b, t.getTargetState());
        assertTrue(terminal.getTargetTransitions().isEmpty());
        // Undo puts the target end back on terminal.
        stack.undo();
        assertSame(terminal, t.getTargetState());

        // the four self-transition tools on a state; not on the diagram itself
        for (int direction = SDSelfTransition.RIGHT; direction <= SDSelfTransition.BOTTOM; direction++) {
            // Each self-transition comes from a creation request on the state, at a point inside
            // it.
            SDTransition self = (SDTransition) create(a, selfTransition(direction), 60, 60);
            assertSame(a, self.getSourceState());
            assertSame(a, self.getTargetState());
            assertEquals(2, self.getBendpoints().size());
            DRelativePoint p = (DRelativePoint) self.getBendpoints().get(0);
            int[] outward = {p.getD1().width, -p.getD1().width, -p.getD1().height, p.getD1().height};
            assertTrue(outward[direction - 1] > 0);
        }
        // That is t, reconnected and then restored, plus the four self-transitions; each
        // connection a tried toward initial or itself was refused.
        assertEquals(1 + 4, a.getSourceTransitions().size());
        // On the diagram rather than a state, the self-transition tool is refused.
        assertNull(create(root, selfTransition(SDSelfTransition.RIGHT), 600, 500));
    }

    @Test
    public void bendpointsAndLabelMoveWithTheMouse() {
        SDState a = create(root, SDCompositeState.class, 50, 50);
        SDState b = create(root, SDCompositeState.class, 400, 50);
        SDTransition t = connect(a, b);
        // Layout runs first, so the connection has points for the bendpoint requests to refer to.
        layout();
        ConnectionEditPart connection = (ConnectionEditPart) part(t);

        BendpointRequest bend = new BendpointRequest();
        bend.setType(RequestConstants.REQ_CREATE_BENDPOINT);
        bend.setSource(connection);
        // Index 0 makes the new bendpoint the first one, which is point 1 of the figure's points
        // after the source end at point 0.
        bend.setIndex(0);
        bend.setLocation(new Point(300, 250));
        assertTrue(run(connection.getCommand(bend)));
        layout();
        // A tolerance under 2 pixels allows for rounding between the request and the laid-out
        // figure.
        assertTrue(((Connection) connection.getFigure()).getPoints().getPoint(1).getDistance(new Point(300, 250)) < 2);

        // The same request, still at index 0, now moves that bendpoint instead of making one.
        bend.setType(RequestConstants.REQ_MOVE_BENDPOINT);
        bend.setLocation(new Point(280, 20));
        assertTrue(run(connection.getCommand(bend)));
        layout();
        assertTrue(((Connection) connection.getFigure()).getPoints().getPoint(1).getDistance(new Point(280, 20)) < 2);

        // a bendpoint dragged back onto the straight line is removed
        PointList points = ((Connection) connection.getFigure()).getPoints();
        // The midpoint of the two end points lies on the straight line; for example, ends at
        // (100,75) and (400,75) give (250,75).
        bend.setLocation(new Point((points.getFirstPoint().x + points.getLastPoint().x) / 2,
                (points.getFirstPoint().y + points.getLastPoint().y) / 2));
        // Feedback is shown before the command is asked for and erased afterwards, in the order of
        // a real drag.
        connection.showSourceFeedback(bend);
        assertTrue(run(connection.getCommand(bend)));
        connection.eraseSourceFeedback(bend);
        assertTrue(t.getBendpoints().isEmpty());
        // Undo restores the one bendpoint as it was after the move.
        stack.undo();
        assertEquals(1, t.getBendpoints().size());

        // dragging the label drops it on the diagram at the new place
        layout();
        GraphicalEditPart label = part(t.getLabel());
        Rectangle before = label.getFigure().getBounds().getCopy();
        // The label's move goes to the root part as an add request, so the diagram takes the drop.
        // The delta is (30,40), and the location is the old center shifted by the same amount.
        ChangeBoundsRequest move = new ChangeBoundsRequest(RequestConstants.REQ_ADD);
        move.setEditParts(label);
        move.setMoveDelta(new Point(30, 40));
        move.setLocation(before.getCenter().translate(30, 40));
        assertTrue(run(part(root).getCommand(move)));
        layout();
        // The label's top-left corner must end about (30,40) from where it was.
        assertTrue(label.getFigure().getBounds().getLocation().getDistance(before.getLocation().translate(30, 40)) < 2);
    }
}
