/*
 * Provides a pluggable entry point for turning a TDocument into bytes and back. A concrete
 * subclass registers itself in serializerClass from its static initializer, and createInstance
 * then builds that subclass reflectively through its no-argument constructor.
 */
package trier.model.core.serialize;

import java.io.InputStream;
import java.io.OutputStream;

import trier.TrierException;
import trier.model.core.TDocument;

public abstract class TDocumentSerializer
{
    // set by the static initializer of the loaded serializer subclass
    protected static Class serializerClass = null;

    static public TDocumentSerializer createInstance()
    {
        try {
            if (serializerClass == null) {
                throw new TrierException("serializerClass is null");
            }
            // A null class is caught below just like any reflection failure, so callers always see
            // the single "Serializing Loading Error" TrierException.
            return (TDocumentSerializer)serializerClass.newInstance();
        } catch (Exception ex) {
            throw new TrierException("Serializing Loading Error", ex);
        }
    }
    
    protected TDocumentSerializer()
    {
    }
    
    abstract public void serialize(TDocument document, OutputStream output)
    throws Exception;
    
    abstract public TDocument unSerialize(InputStream input)
    throws Exception;
}
