/*
 * Drives the framework's edit domain end to end through a real GraphicalViewerImpl. setUp
 * registers the viewer with a TestEditDomain and sets a TestDocument as its contents, so edit
 * parts come from the domain's factory. addClass and connect make elements through the palette
 * factories and the parts' edit policies. Every change runs on the domain's command stack, which
 * the tests undo and redo. The nested document, domain and three edit part classes are just enough
 * concrete code for class nodes, generalization connections and plain figures.
 */
package trier.diagrameditor.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lannenex.model.DConnection;
import lannenex.model.DDocument;
import lannenex.model.DElement;
import lannenex.model.DNode;
import lannenex.serialization.DDocumentSerializer;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;
import org.eclipse.gef.editparts.FreeformGraphicalRootEditPart;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.GroupRequest;
import org.eclipse.gef.requests.ReconnectRequest;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.swt.widgets.Display;
import org.junit.Before;
import org.junit.Test;

import trier.diagrameditor.EConnectionCreationFactory;
import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.editpart.policy.EComponentEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeEditPolicy;
import trier.diagrameditor.figure.EConnectionFigureFactory;
import trier.diagrameditor.figure.ENodeFigure;
import trier.model.core.TClass;
import trier.model.core.TDocument;
import trier.model.core.TElement;
import trier.model.core.TGeneralization;
import trier.model.core.TPackage;

/**
 * Editing a diagram as the editors do: an EEditDomain over an EDocument of a real
 * TDocument and DDocument, nodes and connections from the palette's creation
 * factories, commands from the edit policies, run on the domain's command stack.
 * (The framework has no concrete editor: TestDocument/TestEditDomain below are the
 * smallest ones, with classes and generalizations in the default package.)
 */
public class EEditDomainTest {

	private TestEditDomain domain;
	private EDocument document;
	private TPackage pkg;
	private CommandStack stack;
	private GraphicalViewerImpl viewer;

	@Before
	public void setUp() {
		// Called first so an SWT display exists before the viewer and figures are built.
		Display.getDefault();
		domain = new TestEditDomain();
		// Both models are passed as null; TestDocument's createInitialTDocument supplies an
		// initialized TDocument, whose default package is read next.
		document = new TestDocument(null, null);
		domain.setDocument(document);
		pkg = document.getTDocument().getDefaultPackage();
		stack = domain.getCommandStack();
		// createDefaultRoot is emptied so the viewer makes no root of its own; the freeform root
		// is set right after.
		viewer = new GraphicalViewerImpl() {
			protected void createDefaultRoot() {
			}
		};
		viewer.setRootEditPart(new FreeformGraphicalRootEditPart());
		viewer.setEditPartFactory(domain.getEditPartFactory());
		domain.addViewer(viewer);
		// With the document as contents, the factory makes a DocumentPart for it, and that part's
		// getModelChildren yields a NodePart for each node element.
		viewer.setContents(document);
	}

	/** a class from the palette goes into the package, the diagram and the registry; undo and redo */
	@Test
	public void addNodeUndoRedo() {
		EElement node = addClass();
		TClass tClass = (TClass) node.getTModel();
		assertTrue(pkg.getOwnedElements().contains(tClass));
		assertEquals(Collections.singletonList(node), document.getAllNodeElements());
		assertSame(node, document.getElement(node.getDModel()));
		// The node takes the model element's id; the reload test relies on this to match diagram
		// nodes to model elements.
		assertEquals(tClass.getId(), node.getDModel().getId());

		// One undo reverses the whole add: package membership, registry entry and DDocument node.
		stack.undo();
		assertFalse(pkg.getOwnedElements().contains(tClass));
		assertTrue(document.getAllElements().isEmpty());
		assertTrue(document.getDDocument().getAllNodes().isEmpty());

		stack.redo();
		assertTrue(pkg.getOwnedElements().contains(tClass));
		assertEquals(Collections.singletonList(node), document.getAllNodeElements());
	}

	/** connecting two nodes relates their classes; reconnecting the target moves both ends */
	@Test
	public void connectAndReconnect() {
		EElement child = addClass();
		EElement parent = addClass();
		EElement other = addClass();
		EElement connection = connect(child, parent);
		TGeneralization g = (TGeneralization) connection.getTModel();
		DConnection d = (DConnection) connection.getDModel();
		assertSame(child.getTModel(), g.getChildClass());
		assertSame(parent.getTModel(), g.getParentClass());
		assertSame(parent.getDModel(), d.getTarget());
		assertEquals(Collections.singletonList(connection),
				document.getElementsByDElements(((DNode) child.getDModel()).getSourceConnections()));

		// A reconnect request must name the connection's edit part; a ConnectionPart carrying the
		// connection element is all the target node's policy reads from it here.
		ConnectionPart connectionPart = new ConnectionPart();
		connectionPart.setModel(connection);
		ReconnectRequest request = new ReconnectRequest(RequestConstants.REQ_RECONNECT_TARGET);
		request.setConnectionEditPart(connectionPart);
		// The request goes to the new target's part, whose node policy returns the reconnect
		// command.
		stack.execute(part(other).getCommand(request));
		assertSame(other.getTModel(), g.getParentClass());
		assertSame(other.getDModel(), d.getTarget());
		// The old parent keeps no target connection, so the DConnection was moved, not copied.
		assertTrue(((DNode) parent.getDModel()).getTargetConnections().isEmpty());

		stack.undo();
		assertSame(parent.getTModel(), g.getParentClass());
		assertSame(parent.getDModel(), d.getTarget());
	}

	/** delete removes a node and its connections from the diagram only; undo brings them back */
	@Test
	public void removeFromDiagram() {
		EElement child = addClass();
		EElement parent = addClass();
		EElement connection = connect(child, parent);

		// A delete request on the child's part returns its component policy's command, which takes
		// the node's connection with it.
		stack.execute(part(child).getCommand(new GroupRequest(RequestConstants.REQ_DELETE)));
		assertEquals(Collections.singletonList(parent), document.getAllNodeElements());
		assertNull(document.getElement(connection.getDModel()));
		assertTrue(document.getDDocument().getAllConnections().isEmpty());
		assertTrue(((DNode) parent.getDModel()).getTargetConnections().isEmpty());
		// Only the diagram changes: the class stays in the package and the generalization is not
		// marked removed.
		assertTrue(pkg.getOwnedElements().contains(child.getTModel()));
		assertFalse(connection.getTModel().isRemoved());

		stack.undo();
		assertEquals(2, document.getAllNodeElements().size());
		assertSame(connection, document.getElement(connection.getDModel()));
		assertEquals(1, ((DNode) parent.getDModel()).getTargetConnections().size());
	}

	/** delete model removes the element from the model and the diagram; undo brings both back */
	@Test
	public void removeFromModel() {
		EElement child = addClass();
		EElement parent = addClass();
		EElement connection = connect(child, parent);
		TElement tClass = parent.getTModel();

		// Removing from the model starts from the TElement, not a diagram element, and also takes
		// away every diagram element of the class and the connection attached to it.
		stack.execute(domain.createRemoveEElementFromModelCommand(tClass));
		assertTrue(tClass.isRemoved());
		assertFalse(pkg.getOwnedElements().contains(tClass));
		assertTrue(document.getElementsByTElement(tClass).isEmpty());
		assertNull(document.getElement(connection.getDModel()));
		assertTrue(((DNode) child.getDModel()).getSourceConnections().isEmpty());

		stack.undo();
		assertFalse(tClass.isRemoved());
		// Undo brings back the same EElement objects, not new ones.
		assertEquals(Collections.singletonList(parent), document.getElementsByTElement(tClass));
		assertSame(connection, document.getElement(connection.getDModel()));
	}

	/** delete model on a hidden node (drawn inside another part, as a variable row): undo keeps it hidden */
	@Test
	public void removeHiddenNodeFromModel() {
		TClass tClass = document.getTDocument().createClass("Hidden");
		// The class is added by a model command only, so it has no node;
		// getElementsByTElementWithCreate then makes an element for it, which the assertions below
		// find among the hidden nodes.
		stack.execute(new ECommand(domain.getTCommandFactory().createAddTElementCommand(pkg, tClass)));
		EElement hidden = (EElement) document.getElementsByTElementWithCreate(tClass).get(0);

		stack.execute(domain.createRemoveEElementFromModelCommand(tClass));
		stack.undo();
		// After remove and undo the node returns among the hidden nodes, not as a visible one.
		assertTrue(document.getDDocument().getAllNodes().isEmpty());
		assertEquals(Collections.singletonList(hidden.getDModel()), document.getDDocument().getAllHiddenNodes());
		assertSame(hidden, document.getElement(hidden.getDModel()));
	}

	/** a reloaded diagram file finds its model elements by id; the domain then edits the new document */
	@Test
	public void reload() throws Exception {
		EElement child = addClass();
		EElement parent = addClass();
		EElement connection = connect(child, parent);

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Only the DDocument is saved and loaded, in memory; the reloaded document shares the
		// original TDocument.
		new DDocumentSerializer().saveObject(document.getDDocument(), out);
		DDocument loaded = (DDocument) new DDocumentSerializer().loadObject(
				new ByteArrayInputStream(out.toByteArray()), getClass());
		EDocument reloaded = new TestDocument(document.getTDocument(), loaded);
		domain.setDocument(reloaded);
		// the commands on the old document are gone: undo would change the model behind the new one
		assertFalse(stack.canUndo());

		assertEquals(2, reloaded.getAllNodeElements().size());
		// Lookup by model element finds exactly one node in the loaded diagram, and its source
		// connection maps back to the same generalization object.
		List nodes = reloaded.getElementsByTElement(child.getTModel());
		assertEquals(1, nodes.size());
		EElement node = (EElement) nodes.get(0);
		List connections = reloaded.getElementsByDElements(((DNode) node.getDModel()).getSourceConnections());
		assertEquals(1, connections.size());
		assertSame(connection.getTModel(), ((EElement) connections.get(0)).getTModel());

		// The domain now edits the loaded DDocument: it loses one node and the connection, while
		// the old DDocument still has both nodes.
		domain.getCommandStack().execute(domain.createRemoveEElementCommand(node));
		assertEquals(1, loaded.getAllNodes().size());
		assertTrue(loaded.getAllConnections().isEmpty());
		assertEquals(2, document.getDDocument().getAllNodes().size());
	}

	/** an element's listener (its edit part) hears changes of both its model element and its node */
	@Test
	public void elementForwardsBothModels() {
		EElement node = addClass();
		final List names = new ArrayList();
		// The listener records each event's property name in arrival order.
		node.addPropertyChangeListener(new PropertyChangeListener() {
			public void propertyChange(PropertyChangeEvent evt) {
				names.add(evt.getPropertyName());
			}
		});
		stack.execute(new ECommand(domain.getTCommandFactory().createSetNameCommand((TClass) node.getTModel(), "A")));
		stack.execute(domain.getDCommandFactory().createSetLocationCommand((DNode) node.getDModel(), new Point(5, 5)));
		// Renaming fires TELEMENT_CHANGED from the model element and moving fires BOUNDS from the
		// node; both reach the one listener, in execution order, and nothing else is heard.
		assertEquals(Arrays.asList(new String[] { TElement.TELEMENT_CHANGED, DNode.BOUNDS }), names);
	}

	/** a class from the palette, added as the document's layout policy adds it */
	private EElement addClass() {
		// A delayed element from the factory, recreated from the document and added under the
		// diagram owner, as the javadoc above describes.
		ENodeDelayEElement node = (ENodeDelayEElement) new ENodeCreationFactory("Class", document).getNewObject();
		node.recreateElement(document);
		stack.execute(domain.createAddEElementCommand(document.getDiagramOwner(), node));
		// Refreshing the contents makes the viewer create the new node's edit part, which part()
		// looks up.
		viewer.getContents().refresh();
		return node;
	}

	/** a generalization from the palette's connection tool, source first */
	private EElement connect(EElement source, EElement target) {
		// The tool's two steps: a start request goes to the source part and its command is not
		// executed. Then an end request goes to the target part, and the command it returns is run
		// on the stack to create the connection.
		CreateConnectionRequest request = new CreateConnectionRequest();
		request.setFactory(new EConnectionCreationFactory("Generalization", document));
		request.setType(RequestConstants.REQ_CONNECTION_START);
		request.setTargetEditPart(part(source));
		part(source).getCommand(request);
		request.setType(RequestConstants.REQ_CONNECTION_END);
		request.setTargetEditPart(part(target));
		stack.execute(part(target).getCommand(request));
		// The factory's new object, taken from the request, is the created connection element.
		return (EElement) request.getNewObject();
	}

	private EditPart part(EElement element) {
		// Edit parts are registered under their model, here the EElement.
		return (EditPart) viewer.getEditPartRegistry().get(element);
	}

	/**
	 * The diagram owner is the default package, and a "Class" node becomes a class named NewClass.
	 * Every connection type, whatever its name, becomes a generalization whose DConnection takes
	 * the generalization's id.
	 */
	static class TestDocument extends EDocument {

		TestDocument(TElement tDocument, DElement dDocument) {
			super(tDocument, dDocument);
		}

		public TElement getDiagramOwner() {
			return getTDocument().getDefaultPackage();
		}

		protected TDocument createInitialTDocument() {
			TDocument tDocument = new TDocument();
			tDocument.initializeDefaultModels();
			return tDocument;
		}

		public EElement createNodeElement(String nodeType) {
			if (nodeType.equals("Class")) {
				return createNodeElement(getTDocument().createClass("NewClass"));
			}
			// Other node types go to EDocument's own handling.
			return super.createNodeElement(nodeType);
		}

		public EElement createConnectionEElement(String type, DNode source, DNode target) {
			TGeneralization g = getTDocument().createGeneralization();
			return new EElement(g, getDDocument().createConnection(g.getId(), source, target));
		}
	}

	/**
	 * The factory makes a DocumentPart for the document and a NodePart for any other model; every
	 * connection type gets a plain polyline figure.
	 */
	static class TestEditDomain extends EEditDomain {

		TestEditDomain() {
			// The domain is built with null and gets its document later through setDocument.
			super(null);
		}

		public EditPartFactory createEditPartFactory() {
			return new EditPartFactory() {
				public EditPart createEditPart(EditPart context, Object model) {
					EditPart part = model instanceof EDocument ? (EditPart) new DocumentPart() : new NodePart();
					part.setModel(model);
					return part;
				}
			};
		}

		public EConnectionFigureFactory createConnectionFigureFactory() {
			return new EConnectionFigureFactory() {
				public Connection createConnectionFigure(String connectionType) {
					return new PolylineConnection();
				}
			};
		}
	}

	/**
	 * A freeform layer with a freeform layout, so each NodePart figure is placed by the constraint
	 * it sets.
	 */
	static class DocumentPart extends AbstractGraphicalEditPart {

		protected IFigure createFigure() {
			IFigure figure = new FreeformLayer();
			figure.setLayoutManager(new FreeformLayout());
			return figure;
		}

		protected void createEditPolicies() {
		}

		/**
		 * Children are the node elements only; with no model connections given, the viewer makes
		 * no connection parts.
		 */
		protected List getModelChildren() {
			return ((EDocument) getModel()).getAllNodeElements();
		}
	}

	static class NodePart extends AbstractGraphicalEditPart {

		protected IFigure createFigure() {
			return new ENodeFigure();
		}

		protected void createEditPolicies() {
			installEditPolicy(EditPolicy.COMPONENT_ROLE, new EComponentEditPolicy());
			// This node policy accepts every connection type as source and target, so the
			// framework's command building is tested without type rules.
			installEditPolicy(EditPolicy.GRAPHICAL_NODE_ROLE, new ENodeEditPolicy() {
				protected boolean isSource(String connectionType) {
					return true;
				}

				protected boolean isTarget(String connectionType, TElement source) {
					return true;
				}
			});
		}

		/**
		 * The node's DNode bounds become its figure's layout constraint in the document's layer.
		 */
		protected void refreshVisuals() {
			((GraphicalEditPart) getParent()).setLayoutConstraint(this, getFigure(),
					((DNode) ((EElement) getModel()).getDModel()).getBounds());
		}
	}

	/**
	 * Only carries the connection element for reconnect requests; it installs no policies.
	 */
	static class ConnectionPart extends AbstractConnectionEditPart {

		protected void createEditPolicies() {
		}
	}
}
