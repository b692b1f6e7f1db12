/*
 * Makes two objects and two links through the fixture's palette path, the same way the object
 * diagram's palette does. It checks that the links land in the object model the document prepared
 * for this diagram and on the diagram, then undoes everything.
 */
package trier.objectdiagram.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import lannenex.model.DNode;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.commands.CommandStack;
import org.junit.After;
import org.junit.Test;

import trier.diagrameditor.model.EElement;
import trier.model.object.TInstance;
import trier.model.object.TLink;
import trier.model.object.TObjectModel;
import trier.objectdiagram.ObjectDiagramFixture;

/**
 * The object diagram's palette: objects and links go into the diagram's object model and onto the diagram,
 * undo takes them away.
 */
public class ODDocumentTest {

	private ObjectDiagramFixture diagram = new ObjectDiagramFixture(false);

	@After
	public void tearDown() {
		diagram.shell.dispose();
	}

	@Test
	public void objectsAndLinksGoIntoTheDiagramsObjectModelAndUndoTakesThemAway() {
		ODDocument document = diagram.document;
		TObjectModel objectModel = (TObjectModel) document.getDiagramOwner();
		// The prepared object model carries the same id as the diagram; this id is how it belongs
		// to the diagram.
		assertEquals(objectModel.getId(), document.getDDocument().getId());
		EElement a = diagram.create("Instance", 50, 50);
		EElement b = diagram.create("Instance", 300, 200);
		TInstance ta = (TInstance) a.getTModel();
		assertEquals(": NewInstance", ta.getName());
		assertSame(objectModel, ta.getNamespace());
		// The node sits at the click point (50, 50) with a size of 100 by 50.
		assertEquals(new Rectangle(50, 50, 100, 50), ((DNode) a.getDModel()).getBounds());

		diagram.connect("Link", a, b);
		// This link is drawn from b to a, so ta is its target, yet ta's getLinks() still lists it.
		diagram.connect("LinkNavigable", b, a);
		assertEquals(2, ta.getLinks().size());
		TLink link = (TLink) ta.getLinks().get(0);
		TLink navigable = (TLink) ta.getLinks().get(1);
		assertFalse(link.isNavigable());
		assertTrue(navigable.isNavigable());
		assertSame(ta, link.getSource());
		assertSame(b.getTModel(), link.getTarget());
		assertSame(ta, navigable.getTarget());
		assertSame(objectModel, link.getNamespace());
		assertEquals(2, document.getDDocument().getAllConnections().size());

		CommandStack stack = diagram.stack;
		// No flush is done here, so the stack holds exactly the two creates and the two connects.
		while (stack.canUndo()) {
			stack.undo();
		}
		assertTrue(objectModel.getOwnedElements().isEmpty());
		assertTrue(ta.getLinks().isEmpty());
		assertTrue(document.getAllElements().isEmpty());
		// Redo replays the first command, the creation of a, which puts ta back into the object
		// model.
		stack.redo();
		assertSame(objectModel, ta.getNamespace());
	}
}
