/*
 * Converts a state diagram document to and from XML text. Writing maps the document's root state
 * machine into an XRootStateMachine tree with SDXMLOutput, builds a DOM document from it and
 * prints that as UTF-8. Reading gets an empty root from the shared factory, fills it from the
 * stream with setup, and then hands it to SDXMLInput along with the current project.
 */
package ralnodor.model.serialize;

import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import ralnodor.model.SDDocument;
import ralnodor.model.xml.IStateDiagramFactory;
import ralnodor.model.xml.StateDiagramFactory;
import ralnodor.model.xml.URelaxer;
import ralnodor.model.xml.XRootStateMachine;

/**
 * Statediagram <-> XML
 */
public class SDXMLSerializer extends SDDocumentSerializer {

	public static final String INITIALSTATE = "INITIALSTATE";
	public static final String TERMINALSTATE = "TERMINALSTATE";
	public static final String HISTORYSTATE = "HISTORYSTATE";

	public static final String DEFAULT_EVENT_TYPE = "AUTO";
	public static final String DEFAULT_GUARDCONDITION = "EVERY";
	public static final String INTERNAL = "INTERNAL";
	public static final String TEMPLATE = "TEMPLATE"; 

	// Register this class as the serializer to use
	static {
		// A static initializer runs once, when the class is initialized, so the registration only
		// takes effect after something loads this class.
		SDDocumentSerializer.serializerClass = SDXMLSerializer.class;
	}

	/*
	 * @see ralnodor.model.serialize.SDDocumentSerializer#serialize(ralnodor.model.SDDocument, java.io.OutputStream)
	 */
	public void serialize(SDDocument document, OutputStream output)
		throws Exception {
		SDXMLOutput xOut = new SDXMLOutput();
		XRootStateMachine xRoot = xOut.process(document.getRootStateMachine());
		OutputStreamWriter ow = new OutputStreamWriter(output,"UTF-8");
		// The whole XML text is built as one String before anything is written.
		String print = URelaxer.doc2String4Print(xRoot.makeDocument(),"UTF-8");
		ow.write(print);
		// Flushing pushes the buffered characters into the stream; both the writer and the
		// caller's stream stay open.
		ow.flush();

	}

	/*
	 * @see ralnodor.model.serialize.SDDocumentSerializer#unSerialize(java.io.InputStream)
	 */
	public SDDocument unSerialize(InputStream input) throws Exception {
        IStateDiagramFactory factory = StateDiagramFactory.getFactory();
        XRootStateMachine root = factory.createXRootStateMachine();
        // setup has to fill the root before SDXMLInput reads it on the next lines.
        root.setup(input);
		SDXMLInput xIn = new SDXMLInput(getProject());
		SDDocument doc = xIn.process(root);
		return doc;
	}
}
