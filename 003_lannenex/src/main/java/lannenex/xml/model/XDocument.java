package lannenex.xml.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XDocument: the root of the binding, the tag "document" holding
 * nodes, connections and labels (each [0..1]).
 */
public class XDocument
    implements Serializable, Cloneable, IRNode
{

    private XNodes nodes_; // [0..1]
    private XConnections connections_; // [0..1]
    private XLabels labels_; // [0..1]

    private IRNode parentRNode_;

    public XDocument()
    {
    }

    public void setup(XDocument source)
    {
        this.setNodes(source.getNodes());
        this.setConnections(source.getConnections());
        this.setLabels(source.getLabels());
    }

    public void setup(Document doc)
    {
        this.setup(doc.getDocumentElement());
    }

    public void setup(Element element)
    {
        ILanneNexFactory factory = LanneNexFactory.getFactory();
        RStack stack = new RStack(element);

        if (XNodes.isMatch(stack)) {
            this.setNodes(factory.createXNodes(stack));
        }
        if (XConnections.isMatch(stack)) {
            this.setConnections(factory.createXConnections(stack));
        }
        if (XLabels.isMatch(stack)) {
            this.setLabels(factory.createXLabels(stack));
        }
    }

    public void setup(RStack stack)
    {
        this.setup(stack.popElement());
    }

    public void makeElement(Node parent)
    {
        Document doc = (parent instanceof Document) ? (Document)parent
            : parent.getOwnerDocument();
        Element element = doc.createElement("document");
        if (this.nodes_ != null) {
            this.nodes_.makeElement(element);
        }
        if (this.connections_ != null) {
            this.connections_.makeElement(element);
        }
        if (this.labels_ != null) {
            this.labels_.makeElement(element);
        }
        parent.appendChild(element);
    }

    public Document makeDocument()
        throws ParserConfigurationException
    {
        Document doc = UJAXP.makeDocument();
        this.makeElement(doc);
        return doc;
    }

    public final XNodes getNodes() // Member
    {
        return this.nodes_;
    }

    public final void setNodes(XNodes nodes) // Member
    {
        this.nodes_ = nodes;
        if (nodes != null) {
            nodes.rSetParentRNode(this);
        }
    }

    public final XConnections getConnections() // Member
    {
        return this.connections_;
    }

    public final void setConnections(XConnections connections) // Member
    {
        this.connections_ = connections;
        if (connections != null) {
            connections.rSetParentRNode(this);
        }
    }

    public final XLabels getLabels() // Member
    {
        return this.labels_;
    }

    public final void setLabels(XLabels labels) // Member
    {
        this.labels_ = labels;
        if (labels != null) {
            labels.rSetParentRNode(this);
        }
    }

    public String makeTextDocument()
    {
        StringBuffer buffer = new StringBuffer();
        buffer.append("<document>");
        if (this.nodes_ != null) {
            this.nodes_.makeTextElement(buffer);
        }
        if (this.connections_ != null) {
            this.connections_.makeTextElement(buffer);
        }
        if (this.labels_ != null) {
            this.labels_.makeTextElement(buffer);
        }
        buffer.append("</document>");
        return new String(buffer);
    }

    public final IRNode rGetParentRNode()
    {
        return this.parentRNode_;
    }

    public final void rSetParentRNode(IRNode parentRNode)
    {
        this.parentRNode_ = parentRNode;
    }

    public IRNode[] rGetRNodes()
    {
        List classNodes = new ArrayList();
        if (this.nodes_ != null) {
            classNodes.add(this.nodes_);
        }
        if (this.connections_ != null) {
            classNodes.add(this.connections_);
        }
        if (this.labels_ != null) {
            classNodes.add(this.labels_);
        }
        IRNode[] nodes = new IRNode[classNodes.size()];
        return (IRNode[])classNodes.toArray(nodes);
    }

    public static boolean isMatch(Element element)
    {
        if (URelaxer.isTargetElement(element, "document") == false) {
            return false;
        }
        RStack target = new RStack(element);
        XNodes.isMatchHungry(target);
        XConnections.isMatchHungry(target);
        XLabels.isMatchHungry(target);
        return target.isEmptyElement();
    }
}
