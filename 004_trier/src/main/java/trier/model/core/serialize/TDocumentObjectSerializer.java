/*
 * Writes a TDocument with Java object serialization and reads one back, rejecting any class in the
 * incoming stream whose name falls outside a few package prefixes before that class is loaded; the
 * two methods share no state.
 */
package trier.model.core.serialize;

import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamClass;
import java.io.OutputStream;

import trier.model.core.TDocument;

public class TDocumentObjectSerializer extends TDocumentSerializer
{
    static {
        // Runs once, when this class is initialized, and records it in the static field inherited
        // from TDocumentSerializer.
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
        ObjectInputStream objectIn = new ObjectInputStream(input) {
            protected Class resolveClass(ObjectStreamClass desc)
            throws IOException, ClassNotFoundException
            {
                // Checked for every class descriptor the stream names, including nested field
                // types, so one disallowed class fails the whole read.
                if (!isAllowedClass(desc.getName())) {
                    throw new InvalidClassException(desc.getName(), "Class not allowed in document");
                }
                return super.resolveClass(desc);
            }
        };
        // A root object of another type throws ClassCastException here.
        TDocument document = (TDocument)objectIn.readObject();
        return document;
    }

    private static boolean isAllowedClass(String name)
    {
        String element = name;
        // Strips one '[' per array dimension, so "[[Ljava.lang.String;" becomes
        // "Ljava.lang.String;" and then "java.lang.String".
        while (element.startsWith("[")) {
            element = element.substring(1);
        }
        if (element.length() != name.length()) {
            if (element.startsWith("L") && element.endsWith(";")) {
                element = element.substring(1, element.length() - 1);
            } else {
                // Primitive arrays such as "[I" leave one type letter and are accepted.
                return element.length() == 1;
            }
        }
        // Plain class names, and array element classes, must start with one of these three
        // prefixes.
        return element.startsWith("trier.") || element.startsWith("java.")
            || element.startsWith("jp.ac.renrovik.sfc.crew.");
    }
}
