package lannenex.command;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import lannenex.model.DConnection;
import lannenex.model.DDocument;
import lannenex.model.DLabel;
import lannenex.model.DNode;
import lannenex.model.DRelativePoint;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.CommandStack;
import org.junit.Before;
import org.junit.Test;

/** Job 1: editing a diagram through DCommandFactory on a GEF command stack. */
public class DCommandFactoryTest {

	private DDocument doc;
	private DCommandFactory factory;
	private CommandStack stack;
	private List events;
	private PropertyChangeListener recorder;
	private DNode a;
	private DNode b;
	private DConnection c;

	@Before
	public void setUp() {
		doc = new DDocument();
		factory = new DCommandFactory(doc);
		stack = new CommandStack();
		events = new ArrayList();
		recorder = new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				events.add(evt.getPropertyName());
			}
		};
		a = doc.createNode("a");
		b = doc.createNode("b");
		c = doc.createConnection("c", a, b);
		doc.addPropertyChangeListener(recorder);
		a.addPropertyChangeListener(recorder);
		b.addPropertyChangeListener(recorder);
		c.addPropertyChangeListener(recorder);
	}

	private void assertEvents(String[] names) {
		assertEquals(Arrays.asList(names), events);
		events.clear();
	}

	@Test
	public void addAndRemoveElementsUndoRedo() {
		DLabel label = doc.createLabel("l", c);
		stack.execute(factory.createAddElementCommand(a));
		stack.execute(factory.createAddElementCommand(b));
		stack.execute(factory.createAddElementCommand(c));
		stack.execute(factory.createAddElementCommand(label));
		assertEvents(new String[] { "node", "node", "sourceConnections",
				"targetConnections", "connections", "labels", "labels" });
		assertEquals(Arrays.asList(new Object[] { a, b }), doc.getAllNodes());
		assertEquals(Arrays.asList(new Object[] { c }), a.getSourceConnections());
		assertEquals(Arrays.asList(new Object[] { c }), b.getTargetConnections());
		assertEquals(Arrays.asList(new Object[] { label }), c.getLabels());

		stack.execute(factory.createRemoveElementCommand(c));
		assertEvents(new String[] { "sourceConnections", "targetConnections", "connections" });
		assertTrue(a.getSourceConnections().isEmpty());
		assertTrue(doc.getAllConnections().isEmpty());
		stack.undo();
		assertEquals(Arrays.asList(new Object[] { c }), b.getTargetConnections());
		assertSame(c, doc.getElement("c"));

		while (stack.canUndo()) {
			stack.undo();
		}
		assertTrue(doc.getAllElements().isEmpty());
		assertTrue(a.getSourceConnections().isEmpty() && c.getLabels().isEmpty());
		while (stack.canRedo()) {
			stack.redo();
		}
		// the redone removal of c comes last
		assertEquals(3, doc.getAllElements().size());
		assertTrue(doc.getAllConnections().isEmpty());

		// hidden nodes (reference diagram) are kept apart from the visible ones
		DNode hidden = doc.createNode("h");
		doc.addHiddenNode(hidden);
		assertEquals(Arrays.asList(new Object[] { hidden }), doc.getAllHiddenNodes());
		assertSame(hidden, doc.getElement("h"));
		assertEquals(2, doc.getAllNodes().size());
	}

	@Test
	public void nodeBoundsAndTypeUndoRedo() {
		stack.execute(factory.createSetBoundsCommand(a, new Rectangle(10, 20, 30, 40)));
		stack.execute(factory.createSetSizeCommand(a, new Dimension(50, 60)));
		stack.execute(factory.createSetLocationCommand(a, new Point(1, 2)));
		stack.execute(factory.createSetNodeTypeCommand(a, 12));
		assertEvents(new String[] { "bounds", "bounds", "bounds", "node type" });
		assertEquals(new Rectangle(1, 2, 50, 60), a.getBounds());
		assertEquals(12, a.getNodeType());

		stack.undo();
		stack.undo();
		assertEquals(new Rectangle(10, 20, 50, 60), a.getBounds());
		assertEquals(0, a.getNodeType());
		stack.undo();
		assertEquals(new Rectangle(10, 20, 30, 40), a.getBounds());
		assertEvents(new String[] { "node type", "bounds", "bounds" });
		stack.redo();
		stack.redo();
		stack.redo();
		assertEquals(new Rectangle(1, 2, 50, 60), a.getBounds());
		assertEquals(12, a.getNodeType());

		stack.execute(factory.createSetDefaultNodeTypeCommand(4));
		stack.execute(factory.createSetDefaultConnectionTypeCommand(DConnection.TYPE_MANHATTAN));
		stack.undo();
		stack.undo();
		assertEquals(0, doc.getNodeType());
		assertEquals(DConnection.TYPE_NORMAL, doc.getConnectionType());
	}

	@Test
	public void connectionEditsUndoRedo() {
		DNode d = doc.createNode("d");
		d.addPropertyChangeListener(recorder);
		stack.execute(factory.createAddElementCommand(a));
		stack.execute(factory.createAddElementCommand(b));
		stack.execute(factory.createAddElementCommand(c));
		DLabel label = doc.createLabel("l", c);
		stack.execute(factory.createAddElementCommand(label));
		events.clear();

		DRelativePoint p1 = new DRelativePoint(new Dimension(1, 1), new Dimension(2, 2));
		DRelativePoint p2 = new DRelativePoint(new Dimension(3, 3), new Dimension(4, 4));
		DRelativePoint p3 = new DRelativePoint(new Dimension(5, 5), new Dimension(6, 6));
		stack.execute(factory.createAddBendpointCommand(c, p1, 0));
		stack.execute(factory.createAddBendpointCommand(c, p2, 1));
		stack.execute(factory.createMoveBendpointCommand(c, 0, p3));
		stack.execute(factory.createRemoveBendpointCommand(c, 1));
		assertEquals(Arrays.asList(new Object[] { p3 }), c.getBendpoints());
		stack.undo();
		stack.undo();
		assertEquals(Arrays.asList(new Object[] { p1, p2 }), c.getBendpoints());
		stack.redo();
		assertEquals(Arrays.asList(new Object[] { p3, p2 }), c.getBendpoints());

		stack.execute(factory.createSetConnectionTypeCommand(c, DConnection.TYPE_MANHATTAN));
		stack.execute(factory.createSetSourceConnectionConstraintCommand(c, "top"));
		stack.execute(factory.createSetTargetConnectionConstraintCommand(c, "bottom"));
		DRelativePoint where = new DRelativePoint(new Dimension(7, 7), new Dimension(8, 8), 0.25f);
		stack.execute(factory.createSetLocationCommand(label, where));
		assertEquals(DConnection.TYPE_MANHATTAN, c.getConnectionType());
		assertSame(where, label.getLocation());
		stack.undo();
		stack.undo();
		stack.undo();
		stack.undo();
		assertEquals(DConnection.TYPE_NORMAL, c.getConnectionType());
		assertEquals(null, c.getSourceConstraint());
		assertEquals(null, c.getTargetConstraint());
		assertEquals(0.5f, label.getLocation().getWeight(), 0f);
		events.clear();

		// reconnect the target from b to d, undo, redo
		stack.execute(factory.createReconnectConnectionCommand(c, null, d));
		assertEvents(new String[] { "targetConnections", "target", "targetConnections" });
		assertSame(d, c.getTarget());
		assertTrue(b.getTargetConnections().isEmpty());
		stack.undo();
		assertSame(b, c.getTarget());
		assertTrue(d.getTargetConnections().isEmpty());
		assertEquals(Arrays.asList(new Object[] { c }), b.getTargetConnections());
		stack.redo();
		assertEquals(Arrays.asList(new Object[] { c }), d.getTargetConnections());
	}

	@Test
	public void connectionEventsAndIllegalValues() {
		stack.execute(factory.createSetConnectionTypeCommand(c, DConnection.TYPE_MANHATTAN));
		stack.execute(factory.createAddBendpointCommand(c, new DRelativePoint(), 0));
		stack.execute(factory.createSetSourceConnectionConstraintCommand(c, "top"));
		assertEvents(new String[] { "connectionType", "bendpoints", "constraint" });
		try {
			doc.setConnectionType(c, 3);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		try {
			doc.removeBendpoint(c, 1);
			fail();
		} catch (IllegalArgumentException expected) {
		}
		assertEquals(1, c.getBendpoints().size());
	}
}
