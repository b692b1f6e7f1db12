package org.jalretra.componentbuilder.modeldesigner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import lannenex.model.DDocument;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.jalretra.componentbuilder.modeldesigner.model.MEDocument;
import org.jalretra.componentbuilder.modeldesigner.model.MEEditDomain;
import org.junit.Test;

import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.model.EElement;
import trier.diagrameditor.model.ENodeDelayEElement;
import trier.model.core.TClass;
import trier.model.core.TDocument;

/**
 * The Model Designer's palette nodes (MEPaletteFactory's node types) as the diagram adds them: each is a class
 * with its default name and the node type as its stereotype; the five "... type" nodes are the model's types.
 */
public class MEDocumentTest {

	/** the node types of MEPaletteFactory, with MEConstants' default names */
	private static final String[][] NODES = { { "agent type", "NewAgent" }, { "goods type", "NewGoods" },
			{ "behavior type", "NewBehavior" }, { "relation type", "NewRelation" },
			{ "information type", "NewInformation" }, { "information class", "NewInformationClass" } };

	@Test
	public void paletteNodesAreStereotypedClassesAndTheTypesAreFound() {
		TDocument tDocument = new TDocument();
		tDocument.initializeDefaultModels();
		MEDocument document = new MEDocument(tDocument, new DDocument());
		MEEditDomain domain = new MEEditDomain(null);
		domain.setDocument(document);

		List types = new ArrayList();
		// The order of NODES matters: the first five entries are types, and the information class
		// at index 5 is not.
		for (int i = 0; i < NODES.length; i++) {
			ENodeDelayEElement element = (ENodeDelayEElement) new ENodeCreationFactory(NODES[i][0], document)
					.getNewObject();
			element.recreateElement(document);
			domain.getCommandStack().execute(domain.createAddEElementCommand(document.getDiagramOwner(), element));
			TClass tClass = (TClass) element.getTModel();
			assertEquals(NODES[i][1], tClass.getName());
			assertEquals(NODES[i][0], tClass.getStereoType().getName());
			assertSame(document.getPackage(), tClass.getNamespace());
			if (i < 5) {
				types.add(tClass);
			}
		}
		// the stereotypes are shared by their nodes
		EElement second = document.createNodeElement("agent type");
		assertSame(((TClass) types.get(0)).getStereoType(), ((TClass) second.getTModel()).getStereoType());
		// classes without a type stereotype (class diagram classes, the FMFW classes) are no types
		EElement plain = document.createNodeElement("Class");
		domain.getCommandStack().execute(domain.createAddEElementCommand(document.getDiagramOwner(), plain));
		tDocument.addOwnedElement(tDocument.getDefaultPackage(), tDocument.createClass("Agent"));
		assertEquals(types, document.getAllType());

		// a type taken out of the model (undo of its creation) is no longer one
		for (int i = 0; i < 3; i++) {
			domain.getCommandStack().undo();
		}
		assertEquals(Arrays.asList(new Object[] { types.get(0), types.get(1), types.get(2), types.get(3) }),
				document.getAllType());
	}
}
