package trier;

import java.io.BufferedInputStream;
import java.io.InputStream;

import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectSerializer;

import org.apache.log4j.Logger;

import trier.model.core.serialize.TDocumentObjectSerializer;

public class TDocumentSerializer extends XMLObjectSerializer {
	private static final Logger logger = Logger.getLogger(TDocumentSerializer.class);
	public Object loadObject(InputStream in, Class callerClass) throws Exception {
		BufferedInputStream bufferedInputStream = new BufferedInputStream(in);
		Object loadObject = null;
		// remember the start so the fallback reader can read the stream again
		bufferedInputStream.mark(Integer.MAX_VALUE);
		try {
			loadObject = super.loadObject(bufferedInputStream, callerClass);
		} catch (Exception ex) {
			logger.warn("To load diagram using XMLObjectReader is failed.", ex);
			try {
				logger.info("Trying RelaxSerialization");
				bufferedInputStream.reset();	//rewind to the start of the stream
				loadObject = TDocumentObjectSerializer.createInstance().unSerialize(bufferedInputStream);
			}catch(Exception exex) {
				logger.warn("To load diagram using Relax Serialization is failed.", ex);
				throw new RuntimeException("Load Object Failed.", exex);
			}
		}
		return loadObject;
	}
}
