/*
 * Defines the abstract contract for writing an SDDocument to an OutputStream and reading one back
 * from an InputStream, with an SDProject held for subclasses. createInstance builds the concrete
 * serializer by reflection from the class stored in serializerClass, forcing SDXMLSerializer's
 * class to load and initialize first when the field is still unset.
 */
package ralnodor.model.serialize;

import java.io.InputStream;
import java.io.OutputStream;

import ralnodor.RalnoDorException;
import ralnodor.model.SDDocument;
import ralnodor.model.SDProject;

public abstract class SDDocumentSerializer {

	protected static Class serializerClass = null;
	
	public static SDDocumentSerializer createInstance() {
		SDDocumentSerializer instance = null;
		try {
			if (serializerClass == null) // the default registers itself when its class is loaded
				Class.forName(SDXMLSerializer.class.getName());
			if (serializerClass == null)
				throw new RalnoDorException("serializerClass is null");
			// newInstance needs an accessible no-argument constructor; any failure here, including
			// the unset-class check above, surfaces as a RalnoDorException.
			instance = (SDDocumentSerializer)serializerClass.newInstance();
		} catch (Exception ex) {
			throw new RalnoDorException("Serializing Loading Error", ex);
		}
		return instance;
	}

	private SDProject project = null;
	
	protected SDDocumentSerializer() {
		
	}
	
	public SDProject getProject() {
		return project;
	}
	
	public void setProject(SDProject project) {
		this.project = project;
	}
	
	abstract public void serialize(SDDocument document, OutputStream out) throws Exception;
	abstract public SDDocument unSerialize(InputStream in) throws Exception;

}
