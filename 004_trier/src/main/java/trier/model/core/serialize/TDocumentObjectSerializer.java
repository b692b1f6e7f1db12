package trier.model.core.serialize;

import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

import trier.model.core.TDocument;

public class TDocumentObjectSerializer extends TDocumentSerializer
{
    static {
        serializerClass = TDocumentObjectSerializer.class;
    }
    
    public TDocumentObjectSerializer()
    {
        super();
    }

    @Override
    public void serialize(TDocument document, OutputStream output)
    throws Exception
    {
        ObjectOutputStream objectOut = new ObjectOutputStream(output);
        objectOut.writeObject(document);
    }
    
    @Override
    public TDocument unSerialize(InputStream input)
    throws Exception
    {
        ObjectInputStream objectIn = new ObjectInputStream(input);
        TDocument document = (TDocument)objectIn.readObject();
        return document;
    }
}
