package trier.model.core.serialize.xml;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.junit.Test;

import trier.TDocumentSerializer;
import trier.model.ModelSnapshot;
import trier.model.SampleModel;
import trier.model.core.TDocument;

/**
 * The Relaxer XML form of a model: a class and state model written by serialize()
 * reads back equal through unSerialize(), and as modeldb.xml through the fallback
 * of trier.TDocumentSerializer.
 */
public class TDocumentXMLSerializerTest {

	@Test
	public void classAndStateModelReadsBackDirectlyAndThroughTheFallback() throws Exception {
		TDocument document = SampleModel.classesAndStates();
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new TDocumentXMLSerializer().serialize(document, out);
		// This snapshot of the original, taken after writing, is what both readings must equal.
		String written = ModelSnapshot.of(document);

		TDocument read = new TDocumentXMLSerializer().unSerialize(new ByteArrayInputStream(out.toByteArray()));
		assertEquals(written, ModelSnapshot.of(read));

		// A fresh stream over the same bytes, because the first one was read to its end.
		TDocument loaded = (TDocument) new TDocumentSerializer().loadObject(
				new ByteArrayInputStream(out.toByteArray()), getClass());
		assertEquals(written, ModelSnapshot.of(loaded));
	}
}
