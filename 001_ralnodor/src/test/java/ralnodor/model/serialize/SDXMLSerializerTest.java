/*
 * Builds one state diagram with nested composite states, initial, history and terminal states,
 * internal and project actions, events and guards, weighted and plain bendpoints, a moved label
 * and a self-transition. It then saves the diagram and loads it back with the serializer the
 * editor uses. The first check is that saving the loaded document gives exactly the same XML. The
 * remaining checks walk the loaded tree: elements named in the project must come back as the very
 * instances the project hands out, and one internal action used in two places must come back as
 * one shared object.
 */
package ralnodor.model.serialize;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.List;

import lannenex.model.DRelativePoint;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Rectangle;
import org.junit.Test;

import ralnodor.model.SDAction;
import ralnodor.model.SDCompositeState;
import ralnodor.model.SDDefaultProject;
import ralnodor.model.SDDocument;
import ralnodor.model.SDHistoryState;
import ralnodor.model.SDInitialState;
import ralnodor.model.SDInternalAction;
import ralnodor.model.SDInternalEvent;
import ralnodor.model.SDInternalGuardCondition;
import ralnodor.model.SDProject;
import ralnodor.model.SDRootStateMachine;
import ralnodor.model.SDSelfTransition;
import ralnodor.model.SDStateMachine;
import ralnodor.model.SDTerminalState;
import ralnodor.model.SDTransition;

/**
 * Saving and loading a state diagram as the editor does (SDDocumentSerializer.createInstance()).
 */
public class SDXMLSerializerTest {

    /**
     * Given to the serializer and also asked here for actions, events and guards by name; the
     * assertSame checks pass only if it returns the same instance for a name on every call, both
     * here and while loading.
     */
    private SDProject project = new SDDefaultProject() {
    };

    /**
     * Saving into memory and decoding as UTF-8 gives a string, so two saves can be compared
     * directly.
     */
    private String save(SDDocumentSerializer serializer, SDDocument doc) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        serializer.serialize(doc, out);
        return out.toString("UTF-8");
    }

    @Test
    public void documentComesBackAsSaved() throws Exception {
        SDDocument doc = new SDDocument();
        SDRootStateMachine root = doc.getRootStateMachine();
        SDCompositeState outer = state(doc, root, "Outer", new Rectangle(10, 20, 300, 200));
        SDCompositeState inner = state(doc, outer, "Inner", new Rectangle(30, 60, 100, 50));
        SDInitialState initial = new SDInitialState();
        doc.addStateToStateMachine(root, initial);
        doc.setBoundsToState(initial, new Rectangle(5, 5, 20, 20));
        SDInitialState innerInitial = new SDInitialState();
        doc.addStateToStateMachine(outer, innerInitial);
        SDHistoryState history = new SDHistoryState();
        doc.addStateToStateMachine(outer, history);
        SDTerminalState terminal = new SDTerminalState();
        doc.addStateToStateMachine(root, terminal);

        // beep is one internal action placed at outer's entry and at inner's exit; after loading,
        // both places must hold the same object.
        SDInternalAction beep = doc.createInternalAction("beep");
        SDAction log = project.getAction("p.LogAction");
        doc.addActionToState(outer, SDDocument.ENTRY, beep);
        doc.addActionToState(inner, SDDocument.DO, log);
        doc.addActionToState(inner, SDDocument.EXIT, beep);

        SDTransition start = doc.createTransition(initial, outer);
        doc.setEventToTransition(start, project.getEvent("p.StartEvent"));
        doc.setGuardConditionToTransition(start, doc.createInternalGuardCondition("ready"));
        SDTransition end = doc.createTransition(outer, terminal);
        doc.setGuardConditionToTransition(end, project.getGuardCondition("p.Done"));
        doc.addActionToTransition(end, log);
        doc.addActionToTransition(end, beep);
        // The first bendpoint carries a weight of 0.25 and goes to index 0; the second has no
        // weight and goes to index 1; only the first is checked after loading.
        doc.addBendpointToTransition(end, new DRelativePoint(new Dimension(40, 0), new Dimension(-10, 30), 0.25f), 0);
        doc.addBendpointToTransition(end, new DRelativePoint(new Dimension(50, 10), new Dimension(0, 20)), 1);
        doc.setLocationToTransitionLabel(end.getLabel(), new DRelativePoint(new Dimension(7, -8), new Dimension(9, 3)));
        // The self-transition is built by its factory, wired to inner at both ends and then added;
        // the loaded copy is expected to carry two bendpoints, though none are added here.
        SDTransition self = SDSelfTransition.createSelfTransition(SDSelfTransition.TOP);
        doc.setStateToTransition(self, inner, inner);
        doc.addTransition(self);
        doc.setEventToTransition(self, doc.createInternalEvent("tick"));
        doc.createTransition(innerInitial, history);

        // The project is set before the first save, and the same serializer instance both saves
        // and loads.
        SDDocumentSerializer serializer = SDDocumentSerializer.createInstance();
        serializer.setProject(project);
        String xml = save(serializer, doc);
        SDDocument loaded = serializer.unSerialize(new ByteArrayInputStream(xml.getBytes("UTF-8")));
        // Re-saving the loaded document must yield the identical string, so anything dropped or
        // reordered on load fails here.
        assertEquals(xml, save(serializer, loaded));

        SDRootStateMachine root2 = loaded.getRootStateMachine();
        // Index 0 picks outer in root and inner in outer, the first states added to each.
        SDCompositeState outer2 = (SDCompositeState) root2.getStates().get(0);
        SDCompositeState inner2 = (SDCompositeState) outer2.getStates().get(0);
        assertEquals("Inner", inner2.getName());
        assertEquals(new Rectangle(30, 60, 100, 50), inner2.getBounds());
        assertTrue(outer2.getHistoryState() != null && outer2.getInitialState() != null);
        assertEquals(1, root2.getTerminalStates().size());
        assertTrue(outer2.getEntryActions().get(0) instanceof SDInternalAction);
        assertSame(log, inner2.getDoActions().get(0));
        assertSame(outer2.getEntryActions().get(0), inner2.getExitActions().get(0));

        SDTransition start2 = (SDTransition) root2.getInitialState().getSourceTransitions().get(0);
        assertSame(project.getEvent("p.StartEvent"), start2.getEvent());
        assertEquals("ready", ((SDInternalGuardCondition) start2.getGuardCondition()).getName());
        SDTransition end2 = (SDTransition) outer2.getSourceTransitions().get(0);
        assertSame(root2.getTerminalStates().get(0), end2.getTargetState());
        assertSame(project.getGuardCondition("p.Done"), end2.getGuardCondition());
        List actions = end2.getActions();
        assertEquals(2, actions.size());
        // Transition actions keep their order: log was added before beep.
        assertSame(log, actions.get(0));
        DRelativePoint bend = (DRelativePoint) end2.getBendpoints().get(0);
        assertEquals(new Dimension(-10, 30), bend.getD2());
        assertEquals(0.25f, bend.getWeight(), 0);
        assertEquals(new Dimension(7, -8), end2.getLabel().getLocation().getD1());
        SDTransition self2 = (SDTransition) inner2.getSourceTransitions().get(0);
        assertSame(inner2, self2.getTargetState());
        assertEquals(2, self2.getBendpoints().size());
        assertEquals("tick", ((SDInternalEvent) self2.getEvent()).getName());
        assertSame(outer2.getHistoryState(), ((SDTransition) outer2.getInitialState().getSourceTransitions().get(0)).getTargetState());
    }

    private SDCompositeState state(SDDocument doc, SDStateMachine parent, String name, Rectangle r) {
        SDCompositeState state = new SDCompositeState();
        doc.addStateToStateMachine(parent, state);
        doc.setNameToState(state, name);
        doc.setBoundsToState(state, r);
        return state;
    }
}
