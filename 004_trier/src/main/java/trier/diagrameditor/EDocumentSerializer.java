/*
 * Writes an object to an Eclipse workspace file through an XMLObjectSerializer, and reads it back.
 * Saving serializes into memory, then replaces the file's contents or creates the file.
 */
package trier.diagrameditor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectSerializer;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;

public class EDocumentSerializer {
    private static final Logger logger =
            Logger.getLogger(EDocumentSerializer.class.getName());
    
	public EDocumentSerializer ()
	{
		super ();
	}
	
	public void saveObject (XMLObjectSerializer serializer, Object object, IFile file, IProgressMonitor progress) {
		try {
			// Serializing into a memory buffer first means a serializer failure throws before the
			// workspace file is written or created.
			ByteArrayOutputStream ost = new ByteArrayOutputStream () ;
			serializer.saveObject (object, ost) ;
			ost.close () ;
			
			InputStream ist = new ByteArrayInputStream (ost.toByteArray ()) ;
			if (file.exists ()) {
				file.setContents (ist, true, false, new NullProgressMonitor ()) ;
			}
			else {
				file.create (ist, true, new NullProgressMonitor ()) ;
			}
			ist.close () ;
		}
		catch (Throwable ex) {
			// Any failure, including Errors, becomes an unchecked exception, so progress.done is
			// reached only after a successful save.
			throw new RuntimeException ("Cannot Save the Document", ex) ;
		}
		progress.done () ;
	}
	
	public Object loadObject (XMLObjectSerializer serializer, IFile file, Class thisClass) {
		try {
			InputStream ist = file.getContents (false) ;
			return serializer.loadObject (ist, thisClass) ;
		}
		catch (Throwable ex) {
            // Load failures are only logged, and callers get null instead of an exception.
            logger.warn("Cannot Load the Document", ex) ;
			return null ; 
		}
	}
}
