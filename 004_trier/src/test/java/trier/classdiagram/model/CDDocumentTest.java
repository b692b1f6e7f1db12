/*
 * Exercises CDDocument the way the palette and edit policies do. The helpers take delayed elements
 * from the creation factories, call recreateElement on them, and run the domain's add and relate
 * commands on the shared command stack. The tests then check where each element lands: in the
 * diagram package, in the DDocument and in the document's element registry. They also check what
 * kind of relation each connection tool makes, and that undoing the whole stack returns to the
 * starting state. Two smaller tests cover the bit arithmetic of calculateNewNodeType and the
 * find-or-make lookup of stereotypes.
 */
package trier.classdiagram.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import lannenex.model.DConnection;
import lannenex.model.DDocument;
import lannenex.model.DNode;

import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.junit.Before;
import org.junit.Test;

import trier.classdiagram.CDConstants;
import trier.diagrameditor.EConnectionCreationFactory;
import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.model.ECommand;
import trier.diagrameditor.model.EConnectionDelayEElement;
import trier.diagrameditor.model.EElement;
import trier.diagrameditor.model.ENodeDelayEElement;
import trier.model.core.TAggregationKind;
import trier.model.core.TAnchor;
import trier.model.core.TAssociation;
import trier.model.core.TAssociationEnd;
import trier.model.core.TClass;
import trier.model.core.TDocument;
import trier.model.core.TModelElement;
import trier.model.core.TPackage;

/**
 * The class diagram's document as its palette tools and edit policies use it: the palette's
 * creation factories make the elements, the edit domain's commands add them to the diagram
 * package and to the diagram, and undo takes them away again.
 */
public class CDDocumentTest {

	private CDDocument document;
	private CDEditDomain domain;
	private CommandStack stack;
	private TPackage pkg;

	@Before
	public void setUp() {
		TDocument tDocument = new TDocument();
		tDocument.initializeDefaultModels();
		document = new CDDocument(tDocument, new DDocument());
		domain = new CDEditDomain(null);
		domain.setDocument(document);
		stack = domain.getCommandStack();
		// pkg is the package that new nodes go into; the tests compare its owned elements before
		// and after.
		pkg = document.getPackage();
	}

	/** as the palette's creation tool and EDocumentXYLayoutEditPolicy add a node */
	private EElement createNode(String type) {
		// The factory returns a delayed element; recreateElement is run with the document before
		// the add command executes, and callers then read its model and node.
		ENodeDelayEElement element = (ENodeDelayEElement) new ENodeCreationFactory(type, document).getNewObject();
		element.recreateElement(document);
		stack.execute(domain.createAddEElementCommand(document.getDiagramOwner(), element));
		return element;
	}

	/** as the palette's connection tool and ENodeEditPolicy draw a connection */
	private EElement connect(String type, EElement source, EElement target) {
		// Source and target nodes are set on the delayed connection before it is recreated, so it
		// is rebuilt between those two DNodes.
		EConnectionDelayEElement connection = (EConnectionDelayEElement) new EConnectionCreationFactory(type, document)
				.getNewObject();
		connection.setSource((DNode) source.getDModel());
		connection.setTarget((DNode) target.getDModel());
		connection.recreateElement(document);
		// Relating the model ends and adding the diagram connection go into one CompoundCommand,
		// so a single undo on the stack takes both back.
		CompoundCommand commands = new CompoundCommand();
		commands.add(new ECommand(domain.getTCommandFactory().createRelateCommand(document.getDiagramOwner(),
				connection.getTModel(), source.getTModel(), target.getTModel())));
		commands.add(domain.createAddEElementCommand(connection));
		stack.execute(commands);
		return connection;
	}

	@Test
	public void paletteNodesGoIntoTheDiagramPackageAndUndoTakesThemAway() {
		// The four node tools; names holds the default name each must get, and null for the note,
		// whose name is not checked.
		String[] types = { "Class", "Interface", "Package", "Note" };
		String[] names = { CDConstants.DEFAULT_CLASS_EXPRESSION, CDConstants.DEFAULT_INTERFACE_EXPRESSION,
				CDConstants.DEFAULT_PACKAGE_EXPRESSION, null };
		// Counting the package's elements first lets the test find the new class and interface at
		// indexes owned and owned + 1, and check that undo restores the count.
		int owned = pkg.getOwnedElements().size();
		for (int i = 0; i < types.length; i++) {
			EElement element = createNode(types[i]);
			TModelElement tElement = (TModelElement) element.getTModel();
			assertSame(types[i], pkg, tElement.getNamespace());
			assertTrue(types[i], document.getDDocument().getAllNodes().contains(element.getDModel()));
			assertSame(types[i], element, document.getElement(element.getDModel()));
			if (names[i] != null) {
				assertEquals(names[i], tElement.getName());
			}
		}
		// Both the Class and the Interface tool make a TClass; the isInterface flag tells them
		// apart.
		assertFalse(((TClass) pkg.getOwnedElements().get(owned)).isInterface());
		assertTrue(((TClass) pkg.getOwnedElements().get(owned + 1)).isInterface());
		// Undoing everything must empty the diagram's nodes and the element registry as well, not
		// just the package.
		while (stack.canUndo()) {
			stack.undo();
		}
		assertEquals(owned, pkg.getOwnedElements().size());
		assertTrue(document.getDDocument().getAllNodes().isEmpty());
		assertTrue(document.getAllElements().isEmpty());
	}

	@Test
	public void paletteConnectionsMakeTheirKindOfRelation() {
		EElement a = createNode("Class");
		EElement b = createNode("Class");
		EElement note = createNode("Note");
		TClass ta = (TClass) a.getTModel();
		TClass tb = (TClass) b.getTModel();

		// A plain association has a non-navigable target end and no aggregation, and its ends are
		// owned by a and b in source-to-target order.
		EElement plainConnection = connect("Association", a, b);
		TAssociation plain = (TAssociation) plainConnection.getTModel();
		assertFalse(plain.getTargetAssociationEnd().isNavigable());
		assertSame(TAggregationKind.NONE, plain.getSourceAssociationEnd().getAggregationKind());
		assertSame(ta, plain.getSourceAssociationEnd().getOwner());
		assertSame(tb, plain.getTargetAssociationEnd().getOwner());
		assertTrue(((TAssociation) connect("NavigableAssociation", a, b).getTModel()).getTargetAssociationEnd()
				.isNavigable());
		assertSame(TAggregationKind.AGGREGATION, ((TAssociation) connect("AggregateAssociation", a, b).getTModel())
				.getSourceAssociationEnd().getAggregationKind());
		assertSame(TAggregationKind.COMPOSITION, ((TAssociation) connect("CompositeAssociation", a, b).getTModel())
				.getSourceAssociationEnd().getAggregationKind());
		// The generalization tool makes the source class a subclass of the target, so b appears
		// among a's superclasses.
		connect("Generalization", a, b);
		assertTrue(ta.getSuperClassesRecursively().contains(tb));
		assertTrue(((TAnchor) connect("Dependency", a, b).getTModel()).isDependency());
		// The anchor is drawn from the note to a, and the note's model element becomes the
		// anchor's source.
		TAnchor anchor = (TAnchor) connect("Anchor", note, a).getTModel();
		assertFalse(anchor.isDependency());
		assertSame(note.getTModel(), anchor.getSource());
		// Seven connections: four associations, one generalization, one dependency and one anchor.
		assertEquals(7, document.getDDocument().getAllConnections().size());

		// a role as the association dialog adds it: the end gets it, the connection its label
		TAssociationEnd end = plain.getSourceAssociationEnd();
		// The role is added with the association end as owner, not the diagram owner, so the end
		// gets the role's model and the connection gets its label.
		EElement role = document.createRole((DConnection) plainConnection.getDModel());
		stack.execute(domain.createAddEElementCommand(end, role));
		assertSame(role.getTModel(), end.getRole());
		assertTrue(document.getDDocument().getAllLabels().contains(role.getDModel()));
		stack.undo();
		// After undo the end holds a role object that reports isNull, not a null reference.
		assertTrue(end.getRole().isNull());

		while (stack.canUndo()) {
			stack.undo();
		}
		// A full undo also clears the list of associations that a refers to.
		assertTrue(ta.getReferedAssociations().isEmpty());
		assertTrue(document.getDDocument().getAllConnections().isEmpty());
	}

	@Test
	public void looksChangeOnlyTheirOwnBitsOfTheNodeType() {
		// For example, HIDE_ATTRIBUTE is swapped for HIDE_METHOD while the stereotype and icon
		// bits stay. SHOW_ALL clears the HIDE_ALL bits but keeps stereotype and icon. HIDE_ICON is
		// added on top of HIDE_ALL. With true the given bit is cleared, and clearing a bit that is
		// not set changes nothing.
		int stereoTypeAndIconHidden = CDConstants.HIDE_STEREO_TYPE | CDConstants.HIDE_ICON;
		assertEquals(stereoTypeAndIconHidden | CDConstants.HIDE_METHOD,
				document.calculateNewNodeType(stereoTypeAndIconHidden | CDConstants.HIDE_ATTRIBUTE, CDConstants.HIDE_METHOD, false));
		assertEquals(stereoTypeAndIconHidden,
				document.calculateNewNodeType(stereoTypeAndIconHidden | CDConstants.HIDE_ALL, CDConstants.SHOW_ALL, false));
		assertEquals(CDConstants.HIDE_ALL | CDConstants.HIDE_ICON,
				document.calculateNewNodeType(CDConstants.HIDE_ALL, CDConstants.HIDE_ICON, false));
		assertEquals(CDConstants.HIDE_ALL | CDConstants.HIDE_STEREO_TYPE,
				document.calculateNewNodeType(CDConstants.HIDE_ALL | stereoTypeAndIconHidden, CDConstants.HIDE_ICON, true));
		assertEquals(CDConstants.HIDE_ICON,
				document.calculateNewNodeType(CDConstants.HIDE_ICON, CDConstants.HIDE_STEREO_TYPE, true));
	}

	@Test
	public void definedStereoTypesAreFoundOrMadeOnce() {
		// Asking twice for one name returns the same object, and the TDocument then holds exactly
		// one stereotype.
		assertSame(document.getDefinedStereoType("send goods"), document.getDefinedStereoType("send goods"));
		assertEquals(1, document.getTDocument().getAllStereoTypes().size());
	}
}
