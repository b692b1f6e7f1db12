package trier.model.core;

/**
 * This is a class that implements a package.
 **/
public class TPackage extends TNamespace {
    /**
     * Constructs an instance of a TPackage.
     * 
     * @param metaClass
     *            Metaclass of this instance.
     * @param id
     *            ID presented by this instance.
     **/
    public TPackage(TMetaClass metaClass, String id) {
        super(metaClass, id);
    }

    public String getElementType() {
        return "Package";
    }

    public String toString() {
        StringBuffer buf = new StringBuffer();
        TNamespace pkg = this;
        while (pkg.getNamespace() != null) {
            buf.insert(0, pkg.getName());
            pkg = pkg.getNamespace();
            if (pkg.getNamespace() != null) {
                buf.insert(0, ".");
            }
        }
        return buf.toString();
    }

    public String getTagName() {
        return "Package";
    }

    protected void fireStructureChange(String propertyName) {
        super.fireStructureChange(propertyName);
    }

}
