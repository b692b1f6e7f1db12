package trier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import trier.model.ModelSnapshot;
import trier.model.SampleModel;
import trier.model.command.TCommand;
import trier.model.command.TCommandFactory;
import trier.model.core.TAggregationKind;
import trier.model.core.TAssociation;
import trier.model.core.TAttribute;
import trier.model.core.TClass;
import trier.model.core.TDocument;
import trier.model.core.TVisibilityKind;

/**
 * modeldb.xml as trier.Trier saves and loads it (crew XMLObject format through
 * trier.TDocumentSerializer): a populated model reloads equal and can be edited on.
 */
public class TDocumentSerializerTest {

	@Test
	public void savedModelReloadsEqualAndStaysEditable() throws Exception {
		TDocument document = SampleModel.allKinds();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new TDocumentSerializer().saveObject(document, out);

		TDocument loaded = (TDocument) new TDocumentSerializer().loadObject(
				new ByteArrayInputStream(out.toByteArray()), getClass());

		// The snapshot of the model as saved is the reference for both the reload and the undo at
		// the end.
		String saved = ModelSnapshot.of(document);
		assertEquals(saved, ModelSnapshot.of(loaded));
		TClass order = (TClass) SampleModel.classifier(loaded, "Order");
		// the constants of the model are read as new instances, equal to the constants
		TAssociation items = (TAssociation) order.getReferedAssociations().iterator().next();
		assertEquals(TAggregationKind.COMPOSITION, items.getSourceAssociationEnd().getAggregationKind());
		assertEquals(TVisibilityKind.PRIVATE, ((TAttribute) order.getAttributes().get(0)).getVisibilityKind());
		// Adding through a command and undoing must leave the loaded model as saved, so the reload
		// carries a working model and not only equal text.
		TAttribute total = loaded.createAttribute("total");
		TCommand add = new TCommandFactory(loaded).createAddTElementCommand(order, total);
		add.execute();
		assertTrue(order.getAttributes().contains(total));
		add.undo();
		assertEquals(saved, ModelSnapshot.of(loaded));
	}
}
