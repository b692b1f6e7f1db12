/*
 * Loads a diagram document from a stream by reading all its bytes once, then trying the inherited
 * XML object reader first and the TDocumentXMLSerializer second on separate copies of those bytes;
 * only when both readers throw does loading fail with a RuntimeException.
 */
package trier;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectSerializer;

import org.apache.log4j.Logger;

import trier.model.core.serialize.xml.TDocumentXMLSerializer;

public class TDocumentSerializer extends XMLObjectSerializer {
	private static final Logger logger = Logger.getLogger(TDocumentSerializer.class);
	/**
	 * Returns the object from whichever reader succeeds first; because the bytes are buffered, the
	 * fallback reads from byte zero even though the first attempt consumed its own stream.
	 */
	public Object loadObject(InputStream in, Class callerClass) throws Exception {
		// read the stream once: each reader gets its own copy (the XML parser closes its stream)
		byte[] bytes = in.readAllBytes();
		Object loadObject = null;
		try {
			loadObject = super.loadObject(new ByteArrayInputStream(bytes), callerClass);
		} catch (Exception ex) {
			logger.warn("To load diagram using XMLObjectReader is failed.", ex);
			try {
				logger.info("Trying RelaxSerialization");
				loadObject = new TDocumentXMLSerializer().unSerialize(new ByteArrayInputStream(bytes));
			}catch(Exception exex) {
				logger.warn("To load diagram using Relax Serialization is failed.", exex);
				// The first failure is only logged, so the thrown exception carries just the
				// second reader's failure as its cause.
				throw new RuntimeException("Load Object Failed.", exex);
			}
		}
		return loadObject;
	}
}
