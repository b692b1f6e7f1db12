package trier.model.core.xml;

/**
 * A Relaxer child node interface.
 */
public interface IRNode {
    public void       rSetParentRNode(IRNode parentRNode);
    public IRNode     rGetParentRNode();
    public IRNode[]   rGetRNodes     (); 
}
