package lannenex.xml.model;

import java.io.IOException;
import java.io.PrintWriter;
import java.io.Serializable;
import java.io.Writer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * XDimension: width and height, the tag "dimension" (size of a node, and
 * the two offsets of a relativePoint).
 */
public class XDimension
    implements Serializable, Cloneable, IRNode
{

    private int width_; // property
    private int height_; // property

    private IRNode parentRNode_;

    public XDimension()
    {
    }

    public void setup(XDimension source)
    {
        this.setWidth(source.getWidth());
        this.setHeight(source.getHeight());
    }

    public void setup(Document doc)
    {
        this.setup(doc.getDocumentElement());
    }

    public void setup(Element element)
    {
        this.width_ = URelaxer.getAttributePropertyAsInt(element, "width");
        this.height_ = URelaxer.getAttributePropertyAsInt(element, "height");
    }

    public void setup(RStack stack)
    {
        this.setup(stack.popElement());
    }

    public Object clone()
    {
        ILanneNexFactory factory = LanneNexFactory.getFactory();
        return factory.createXDimension(this);
    }

    public void makeElement(Node parent)
    {
        Document doc = (parent instanceof Document) ? (Document)parent
            : parent.getOwnerDocument();
        Element element = doc.createElement("dimension");
        URelaxer.setAttributePropertyByInt(element, "width", this.width_);
        URelaxer.setAttributePropertyByInt(element, "height", this.height_);
        parent.appendChild(element);
    }

    public final int getWidth() // property
    {
        return this.width_;
    }

    public final void setWidth(int width) // property
    {
        this.width_ = width;
    }

    public final int getHeight() // property
    {
        return this.height_;
    }

    public final void setHeight(int height) // property
    {
        this.height_ = height;
    }

    public void makeTextElement(StringBuffer buffer)
    {
        buffer.append("<dimension width=\"");
        buffer.append(URelaxer.getString(this.getWidth()));
        buffer.append("\" height=\"");
        buffer.append(URelaxer.getString(this.getHeight()));
        buffer.append("\"></dimension>");
    }

    public void makeTextElement(Writer buffer)
        throws IOException
    {
        StringBuffer text = new StringBuffer();
        this.makeTextElement(text);
        buffer.write(text.toString());
    }

    public void makeTextElement(PrintWriter buffer)
    {
        StringBuffer text = new StringBuffer();
        this.makeTextElement(text);
        buffer.print(text.toString());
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
        return new IRNode[0];
    }

    public static boolean isMatch(Element element)
    {
        if (URelaxer.isTargetElement(element, "dimension") == false) {
            return false;
        }
        RStack target = new RStack(element);
        return URelaxer.hasAttributeHungry(target, "width")
            && URelaxer.hasAttributeHungry(target, "height")
            && target.isEmptyElement();
    }

    public static boolean isMatch(RStack stack)
    {
        Element element = stack.peekElement();
        return element != null && isMatch(element);
    }

    public static boolean isMatchHungry(RStack stack)
    {
        if (isMatch(stack)) {
            stack.popElement();
            return true;
        }
        return false;
    }
}
