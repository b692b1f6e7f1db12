/*
 * Gives model objects a parent link and a child list, so they form a navigable tree.
 */
package lannenex.xml.model;

public interface IRNode {

    void rSetParentRNode(IRNode newValue);

    IRNode rGetParentRNode();

    IRNode[] rGetRNodes();

}
