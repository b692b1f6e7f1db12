/*
 * XML view of a namespace element that holds child elements of several kinds, each kind in its own
 * collection. Every kind has an add method that takes one child and a getter that returns all
 * children of that kind as an array. The namespace is therefore the container through which
 * associations, classes, packages, notes, anchors and the other listed elements are grouped in the
 * XML tree.
 */
package trier.model.core.serialize.xml;

import trier.model.core.xml.XAnchor;
import trier.model.core.xml.XAssociation;
import trier.model.core.xml.XClass;
import trier.model.core.xml.XDataType;
import trier.model.core.xml.XGeneralization;
import trier.model.core.xml.XNote;
import trier.model.core.xml.XPackage;
import trier.model.core.xml.XRootStateMachine;
import trier.model.core.xml.XStereoType;

public interface IXNamespace extends IXModelElement
{
    public void addAssociation(XAssociation association); // 0..*
    public void addClassValue(XClass classValue); // 0..*
    public void addGeneralization(XGeneralization generalization); //0..*
    public void addPackage(XPackage pkg); // 0..*
    public void addDataType(XDataType dataType); // 0..*
    public void addStereoType(XStereoType stereoType); // 0..*
    public void addNote(XNote note); // 0..*
    public void addAnchor(XAnchor anchor); // 0..*

    public XAssociation[] getAssociation(); // 0..*
    public XClass[] getClassValue(); // 0..*
    public XGeneralization[] getGeneralization(); // 0..*
    public XPackage[] getPackage(); // 0..*
    public XDataType[] getDataType(); // 0..*
    public XStereoType[] getStereoType(); // 0..*
    public XNote[] getNote(); // 0..*
    public XAnchor[] getAnchor(); // 0..*

    /**
     * Root state machines follow the same pattern of one add method and one array getter as the
     * kinds above.
     */
    public void addRootStateMachine(XRootStateMachine rootStateMachine);
    public XRootStateMachine[] getRootStateMachine();
}
