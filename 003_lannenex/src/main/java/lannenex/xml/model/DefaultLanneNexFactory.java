/*
 * Supplies empty instances of the model types: every method here calls the type's no-argument
 * constructor, so each object starts with no children and no parent link and has to be filled
 * afterwards through its setup methods or setters.
 */
package lannenex.xml.model;

public class DefaultLanneNexFactory extends AbstractLanneNexFactory {
    public XDocument createXDocument() {
        return new XDocument();
    }

    public XNodes createXNodes() {
        return new XNodes();
    }

    public XNode createXNode() {
        return new XNode();
    }

    public XPoint createXPoint() {
        return new XPoint();
    }

    public XDimension createXDimension() {
        return new XDimension();
    }

    public XConnections createXConnections() {
        return new XConnections();
    }

    public XConnection createXConnection() {
        return new XConnection();
    }

    public XBendpoints createXBendpoints() {
        return new XBendpoints();
    }

    public XRelativePoint createXRelativePoint() {
        return new XRelativePoint();
    }

    public XLabels createXLabels() {
        return new XLabels();
    }

    public XLabel createXLabel() {
        return new XLabel();
    }
}
