/*
 * Builds a reference diagram with the fixture: a table node, an object node, and variables p and
 * args added to the table. args becomes an array of three. A Good Size request is sent to the
 * table, and a reference is drawn with the connection tool from p's value cell to the object. The
 * first test checks the laid-out table figure and the link. The second saves the diagram and the
 * model to byte arrays, loads them, and opens a new RDDocument over them.
 */
package trier.referencediagram.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import lannenex.model.DConnection;
import lannenex.model.DDocument;
import lannenex.serialization.DDocumentSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import trier.TDocumentSerializer;
import trier.diagrameditor.model.EElement;
import trier.model.core.TDocument;
import trier.model.object.TInstance;
import trier.model.object.TInstanceVariable;
import trier.model.object.TLink;
import trier.model.object.TObjectModel;
import trier.model.object.TValue;
import trier.objectdiagram.ObjectDiagramFixture;
import trier.referencediagram.editpart.RDInstanceEditPart;
import trier.referencediagram.figure.RDInstanceVariablePanel;
import trier.referencediagram.figure.RDTableFigure;

/**
 * The reference diagram: a "main()" table from the palette stacks one row per variable (an array as a tab
 * with its elements), a reference starts at a value cell, and the saved and reopened diagram finds its own
 * object model again by the diagram's id.
 */
public class RDDocumentTest {

	private ObjectDiagramFixture diagram;

	private EElement table;

	private EElement object;

	private TInstanceVariable p;

	private TInstanceVariable args;

	@Before
	public void setUp() {
		// true selects an RDDocument and an RDEditDomain in the fixture.
		diagram = new ObjectDiagramFixture(true);
		table = diagram.create(RDDocument.TABLE, 20, 20);
		object = diagram.create("Instance", 400, 300);
		p = addVariable("p");
		args = addVariable("args");
		// The array command is executed directly, not through the stack, so the last stack entry
		// is the reference the connect() below draws.
		args.toArrayCommand(3).execute();
		// "Good Size" makes the table as big as its rows
		((EditPart) diagram.viewer.getEditPartRegistry().get(table)).performRequest(new Request("$goodsize"));
		// connect() clicks the centre of p's value cell, then the centre of the object's figure.
		diagram.connect(RDDocument.REFERENCE, valueCell(p), object);
	}

	@After
	public void tearDown() {
		diagram.shell.dispose();
	}

	/** as the object's specification dialog adds a variable */
	private TInstanceVariable addVariable(String name) {
		TInstanceVariable variable = diagram.document.getTDocument().createInstanceVariable(name);
		// The add command runs directly, off the stack, as with the array change in setUp.
		diagram.domain.getTCommandFactory().createAddTElementCommand(table.getTModel(), variable).execute();
		return variable;
	}

	private EElement valueCell(TInstanceVariable variable) {
		// Lays the table out before the document is asked for the value's elements; the first
		// element found is used as the cell.
		diagram.figure(table);
		return (EElement) diagram.document.getElementsByTElement(variable.getValue()).get(0);
	}

	@Test
	public void theTableStacksItsRowsAndAReferenceStartsAtAValueCell() {
		TInstance tTable = (TInstance) table.getTModel();
		assertTrue(tTable.isTable());
		assertEquals("main()", tTable.getName());
		assertEquals(": NewInstance", ((TInstance) object.getTModel()).getName());

		diagram.figure(table);
		// The table's rows hang in its edit part's content pane, not in the outer figure.
		IFigure tableFigure = ((RDInstanceEditPart) diagram.viewer.getEditPartRegistry().get(table)).getContentPane();
		assertTrue(tableFigure instanceof RDTableFigure);
		List rows = tableFigure.getChildren();
		assertEquals(2, rows.size());
		Rectangle first = ((IFigure) rows.get(0)).getBounds();
		Rectangle second = ((IFigure) rows.get(1)).getBounds();
		assertEquals(tableFigure.getClientArea().width, first.width);
		assertEquals(first.width, second.width);
		// The rows stack with no gap: args begins at p's bottom edge.
		assertEquals(first.bottom(), second.y);
		assertEquals(3, ((RDInstanceVariablePanel) rows.get(1)).getContentPane().getChildren().size());
		// The args row holds its three elements, so it is three single rows high: a p row of
		// height h gives an args row of 3h.
		assertEquals(3 * first.height, second.height);

		TValue value = p.getValue();
		assertEquals(1, value.getLinks().size());
		TLink link = (TLink) value.getLinks().get(0);
		assertTrue(link.isNavigable());
		assertSame(object.getTModel(), link.getTarget());
		// The reference was the last command on the stack, so one undo removes the link and its
		// connection.
		diagram.stack.undo();
		assertTrue(value.getLinks().isEmpty());
		assertTrue(diagram.document.getDDocument().getAllConnections().isEmpty());
	}

	@Test
	public void aReopenedDiagramFindsItsObjectModelAndItsContents() throws Exception {
		RDDocument document = (RDDocument) diagram.document;
		// Sets p's value name to "ref" directly; it must survive the model round trip below.
		diagram.domain.getTCommandFactory().createSetValueCommand(p, "ref").execute();
		ByteArrayOutputStream diagramFile = new ByteArrayOutputStream();
		new DDocumentSerializer().saveObject(document.getDDocument(), diagramFile);
		ByteArrayOutputStream modelDB = new ByteArrayOutputStream();
		// The diagram and the model are written to separate streams by separate serializers, one
		// for the diagram file and one for the model.
		new TDocumentSerializer().saveObject(document.getTDocument(), modelDB);
		DDocument dLoaded = (DDocument) new DDocumentSerializer().loadObject(
				new ByteArrayInputStream(diagramFile.toByteArray()), getClass());
		TDocument tLoaded = (TDocument) new TDocumentSerializer().loadObject(
				new ByteArrayInputStream(modelDB.toByteArray()), getClass());

		RDDocument reopened = new RDDocument(tLoaded, dLoaded);
		// The check that follows expects exactly one object model in the loaded default package,
		// so preparing finds the saved model by the diagram's id rather than adding a second one.
		reopened.prepareObjectModel();
		assertEquals(document.getDiagramOwner().getId(), reopened.getDiagramOwner().getId());
		int objectModels = 0;
		for (Iterator i = tLoaded.getDefaultPackage().getOwnedElements().iterator(); i.hasNext();) {
			if (i.next() instanceof TObjectModel) {
				objectModels++;
			}
		}
		assertEquals(1, objectModels);

		List nodes = reopened.getAllNodeElements();
		assertEquals(2, nodes.size());
		// The table was created first, so it is node 0 and the object is node 1.
		TInstance tableLoaded = (TInstance) ((EElement) nodes.get(0)).getTModel();
		assertTrue(tableLoaded.isTable());
		TInstanceVariable pLoaded = (TInstanceVariable) tableLoaded.getVariables().get(0);
		TInstanceVariable argsLoaded = (TInstanceVariable) tableLoaded.getVariables().get(1);
		assertEquals("ref", pLoaded.getValue().getName());
		assertTrue(argsLoaded.isArray());
		assertEquals(3, argsLoaded.getArrayVariables().size());

		// the reference starts at the value cell's hidden node and ends at the object
		DConnection connection = (DConnection) dLoaded.getAllConnections().get(0);
		// getElement maps the connection's source back to the element of p's loaded value.
		EElement valueCell = reopened.getElement(connection.getSource());
		assertNotNull(valueCell);
		assertSame(pLoaded.getValue(), valueCell.getTModel());
		assertSame(((EElement) nodes.get(1)).getDModel(), connection.getTarget());
		// The connection's own element carries the TLink, whose source is that loaded value.
		assertSame(pLoaded.getValue(), ((TLink) reopened.getElement(connection).getTModel()).getSource());
	}
}
