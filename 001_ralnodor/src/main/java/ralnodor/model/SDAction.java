/*
 * Base for named model actions; toString returns the name each subclass supplies.
 */
package ralnodor.model;

abstract public class SDAction extends SDElement {

    public abstract String getName();

    public String toString() {
        return getName();
    }
}
