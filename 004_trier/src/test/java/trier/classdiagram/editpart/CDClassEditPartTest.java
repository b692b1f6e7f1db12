/*
 * Checks the rules of a class edit part against a real CDDocument and CDEditDomain, with every
 * change run on the domain's command stack. setUp builds the document and domain, then a root edit
 * part whose viewer is a proxy answering only getEditDomain, so parts parented to it reach the
 * domain without an open editor. createClass adds a class element through the domain's add command
 * and puts a CDClassEditPart with fixed figure bounds under that root, and generalize relates two
 * classes through the model command factory. The tests then call the part's inner edit policies
 * and its good-size request directly.
 */
package trier.classdiagram.editpart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import lannenex.model.DConnection;
import lannenex.model.DDocument;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.FreeformGraphicalRootEditPart;
import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.Request;
import org.eclipse.gef.RootEditPart;
import org.eclipse.swt.widgets.Display;
import org.junit.Before;
import org.junit.Test;

import trier.classdiagram.figure.CDClassFigure;
import trier.classdiagram.model.CDDocument;
import trier.classdiagram.model.CDEditDomain;
import trier.diagrameditor.EConnectionCreationFactory;
import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.action.EGoodSizeAction;
import trier.diagrameditor.model.ECommand;
import trier.diagrameditor.model.EElement;
import trier.model.core.TAssociation;
import trier.model.core.TClass;
import trier.model.core.TDocument;

/**
 * The rules of a class on the diagram: the self-association tools draw a loop on the clicked class,
 * and a generalization is refused where it would make a cycle or repeat one that exists.
 */
public class CDClassEditPartTest {

	private CDDocument document;
	private CDEditDomain domain;
	private CommandStack stack;
	private RootEditPart root;

	@Before
	public void setUp() {
		TDocument tDocument = new TDocument();
		tDocument.initializeDefaultModels();
		document = new CDDocument(tDocument, new DDocument());
		domain = new CDEditDomain(null);
		domain.setDocument(document);
		stack = domain.getCommandStack();
		// the edit parts reach the edit domain through their root's viewer
		final EditPartViewer viewer = (EditPartViewer) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { EditPartViewer.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						// Every other viewer method returns null, so under this root only code
						// that asks the viewer for its edit domain gets a real object.
						return "getEditDomain".equals(method.getName()) ? domain : null;
					}
				});
		// getViewer is overridden so each part parented to this root finds the proxy viewer; the
		// root itself is never put into a viewer.
		root = new FreeformGraphicalRootEditPart() {
			public EditPartViewer getViewer() {
				return viewer;
			}
		};
	}

	/**
	 * Each call adds a fresh class element under the diagram owner through the stack, so both the
	 * model and the diagram hold it. It then returns a new part over that element whose figure
	 * sits at 100,100 and is 140 by 100, so drops at 120,120 land inside it.
	 */
	private CDClassEditPart createClass() {
		EElement element = document.createNodeElement("Class");
		stack.execute(domain.createAddEElementCommand(document.getDiagramOwner(), element));
		CDClassEditPart part = new CDClassEditPart();
		part.setModel(element);
		part.setParent(root);
		part.getFigure().setBounds(new Rectangle(100, 100, 140, 100));
		return part;
	}

	/**
	 * The generalization is made in the TDocument and related from child to parent under the
	 * diagram owner. ECommand wraps it so it runs on the same GEF stack as the diagram commands.
	 */
	private void generalize(CDClassEditPart child, CDClassEditPart parent) {
		stack.execute(new ECommand(domain.getTCommandFactory().createRelateCommand(document.getDiagramOwner(),
				document.getTDocument().createGeneralization(), child.getTElement(), parent.getTElement())));
	}

	@Test
	public void selfAssociationToolsDrawALoopOnTheClickedClass() {
		CDClassEditPart part = createClass();
		// The layout policy is an inner class of the part, so it is created through the part and
		// then given the part as its host explicitly.
		CDClassEditPart.CDClassXYLayoutEditPolicy policy = part.new CDClassXYLayoutEditPolicy();
		policy.setHost(part);
		String[] types = { "SelfAssociationTopLeft", "SelfAssociationTopRight", "SelfAssociationBottomLeft",
				"SelfAssociationBottomRight" };
		// One connection per corner type is dropped at the same point inside the class; each must
		// become a loop from the part's node back to itself, with both association ends owned by
		// the part's class.
		for (int i = 0; i < types.length; i++) {
			EElement loop = (EElement) new EConnectionCreationFactory(types[i], document).getNewObject();
			stack.execute(policy.createAddNodeCommandImpl(loop, new Rectangle(120, 120, -1, -1)));
			DConnection connection = (DConnection) loop.getDModel();
			assertSame(types[i], part.getDNode(), connection.getSource());
			assertSame(types[i], part.getDNode(), connection.getTarget());
			// Each loop is drawn with exactly three bendpoints, whichever corner it uses.
			assertEquals(types[i], 3, connection.getBendpoints().size());
			TAssociation association = (TAssociation) loop.getTModel();
			assertSame(part.getTElement(), association.getSourceAssociationEnd().getOwner());
			assertSame(part.getTElement(), association.getTargetAssociationEnd().getOwner());
		}
		// Four drops leave four source connections on the node, so each drop adds a loop and none
		// replaces an earlier one.
		assertEquals(4, part.getDNode().getSourceConnections().size());
		// other tools do not drop anything into a class
		assertNull(policy.createAddNodeCommandImpl(
				(EElement) new ENodeCreationFactory("Class", document).getNewObject(), new Rectangle(120, 120, -1, -1)));
	}

	/** good size fits a class to its name, attributes and methods (the figure lays them out with locators) */
	@Test
	public void goodSizeFitsTheClassToItsText() {
		CDClassEditPart part = createClass();
		TClass tClass = (TClass) part.getTElement();
		stack.execute(new ECommand(domain.getTCommandFactory().createAddTElementCommand(tClass,
				document.getTDocument().createAttribute("aRatherLongAttributeName"))));
		stack.execute(new ECommand(domain.getTCommandFactory().createAddTElementCommand(tClass,
				document.getTDocument().createMethod("m"))));
		// (the class icon needs the running plug-in)
		stack.execute(domain.getDCommandFactory().createSetNodeTypeCommand(part.getDNode(), CDClassFigure.HIDE_ICON));
		CDClassFigure figure = (CDClassFigure) part.getFigure();
		// Label sizes are measured with the figure's font, so a system font is set before
		// updateVisual and validate lay out the labels.
		figure.setFont(Display.getDefault().getSystemFont());
		figure.updateVisual(part.getElement());
		figure.validate();

		// The good-size request writes the computed size to the DNode, not to the figure, so the
		// figure's bounds are set from the node's size and validated again before the labels are
		// checked.
		part.performRequest(new Request(EGoodSizeAction.REQ_GOOD_SIZE));
		figure.setBounds(new Rectangle(figure.getBounds().getLocation(), part.getDNode().getSize()));
		figure.validate();
		assertLabelsShowWhole(figure, figure.getBounds());
	}

	/**
	 * Walks every descendant figure recursively. Each Label must lie inside the outer bounds and
	 * be at least as wide as its preferred width, so no text is cut off; the label's text is the
	 * assertion message.
	 */
	private void assertLabelsShowWhole(IFigure figure, Rectangle bounds) {
		for (int i = 0; i < figure.getChildren().size(); i++) {
			IFigure child = (IFigure) figure.getChildren().get(i);
			if (child instanceof Label) {
				assertTrue(((Label) child).getText(), bounds.contains(child.getBounds())
						&& child.getBounds().width >= child.getPreferredSize().width);
			}
			assertLabelsShowWhole(child, bounds);
		}
	}

	/**
	 * The generalizations form the chain c to a to b. isTarget is asked on the would-be parent's
	 * policy and is given the would-be child's model element.
	 */
	@Test
	public void generalizationsRefuseCyclesAndDuplicates() {
		CDClassEditPart a = createClass();
		CDClassEditPart b = createClass();
		CDClassEditPart c = createClass();
		generalize(a, b);
		generalize(c, a);
		TClass ta = (TClass) a.getTElement();
		TClass tb = (TClass) b.getTElement();
		TClass tc = (TClass) c.getTElement();
		// a already generalizes to b directly, so a second generalization from a to b is refused.
		assertFalse("duplicate", b.new CDClassNodeEditPolicy().isTarget("Generalization", ta));
		// A generalization from b to a would close the loop a to b to a.
		assertFalse("cycle", a.new CDClassNodeEditPolicy().isTarget("Generalization", tb));
		// A generalization from b to c would close the loop b to c to a to b.
		assertFalse("cycle over two steps", c.new CDClassNodeEditPolicy().isTarget("Generalization", tb));
		// c reaches b only through a, so a direct generalization from c to b is accepted: an
		// indirect path does not count as a duplicate.
		assertTrue(b.new CDClassNodeEditPolicy().isTarget("Generalization", tc));
		// The check depends on the connection type: an association from a to b is accepted
		// although a generalization already joins them.
		assertTrue(b.new CDClassNodeEditPolicy().isTarget("Association", ta));
	}
}
