/*
 * Represents a typed element that keeps a reference to its classifier and lazily builds a string
 * id on first request. The XML read and write hooks hand everything to the streams' default
 * handling. remove() calls back into the classifier stored by setType, so setType must have run
 * first.
 */
package trier.model.core;

import java.io.IOException;

import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectInputStream;
import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectOutputStream;
import jp.ac.renrovik.sfc.crew.io.xml.XMLSerializable;

import org.apache.log4j.Logger;

public class TTypedElementAdapterImpl implements TTypedElement,
        XMLSerializable {

    /** ロガー */
    private static final Logger logger = Logger
            .getLogger(TTypedElementAdapterImpl.class);
    
    /**
     * Shared by every instance and incremented only when an id is actually generated.
     */
    private static transient int count = 0;

    private TClassifier type;
    
    private String id;

    public TTypedElementAdapterImpl() {
    }

    protected void remove() {
        // Throws NullPointerException if setType was never called.
        type.removeTypedElement(this);
    }

    /**
     * @see trier.model.core.TTypedElement#getType()
     */
    public TClassifier getType() {
        return type;
    }

    /**
     * 内部実装用メソッド．利用しないこと．
     * 
     * @param type
     *            The type to set.
     */
    protected void setType(TClassifier type) {
        this.type = type;
    }

    /**
     * {@inheritDoc}
     */
    public String getTagName() {
        return "TypedElementImpl";
    }

    public String getId() {
        // The id is built once and cached, so later calls return the same string.
        if (id == null) {
            // For count 0, user name dev and time 1000 this yields TypedElementImpl_0dev1000; no
            // separator is placed between the counter, user name and time.
            id = new StringBuffer().append("TypedElementImpl").append("_").append(count)
                    .append(System.getProperty("user.name")).append(
                            System.currentTimeMillis()).toString();
            count++;
        }
        return id;
    }

    /**
     * {@inheritDoc}
     */
    public void readObject(XMLObjectInputStream in) throws IOException,
            ClassNotFoundException {
        in.defaultReadObject();
    }

    /**
     * {@inheritDoc}
     */
    public void writeObject(XMLObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
    }
}
