/*
 * Contract for nodes that record a parent node and expose their child nodes.
 */
package ralnodor.model.xml;

public interface IRNode {

    public void setParentRNode(IRNode node);

    public IRNode getParentRNode();

    public IRNode[] getRNodes();
}
