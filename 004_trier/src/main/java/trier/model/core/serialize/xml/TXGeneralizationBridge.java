package trier.model.core.serialize.xml;

import java.util.Iterator;

import org.apache.log4j.Logger;

import trier.model.core.TClass;
import trier.model.core.TDocument;
import trier.model.core.TGeneralization;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.model.core.xml.XGeneralization;
import trier.model.core.xml.XGeneralizationChild;
import trier.model.core.xml.XGeneralizationParent;
import trier.util.EIdMap;

/**
 * Verknuepft ein xml Generalization Element mit der Modelklasse TGeneralization.
 */
public class TXGeneralizationBridge extends TXModelElementBridge {

    private static final Logger logger = Logger.getLogger(TXGeneralizationBridge.class.getName());

    /**
     * Konstruktor zur Bildung des bridges und zur automatischen Verknuepfung zwischen Modelement
     * und Knoten
     * @param document
     * @param model
     * @param xmlElement
     * @param idMap
     * @param factory
     */
    protected TXGeneralizationBridge(TDocument document, Object model, IRNode xmlElement,
            EIdMap idMap, ITrierCoreFactory factory) {
        super(document, model, xmlElement, idMap, factory);
    }

    /**
     * @param document
     * @param xmlElement
     * @param idMap
     * @param factory
     */
    protected TXGeneralizationBridge(TDocument document, IRNode xmlElement, EIdMap idMap,
            ITrierCoreFactory factory) {

        super(document, document.createGeneralization(((IXModelElement) xmlElement).getId()),
                xmlElement, idMap, factory);
    }

    /**
     * @param document
     * @param model
     * @param idMap
     * @param factory
     */
    protected TXGeneralizationBridge(TDocument document, Object model, EIdMap idMap,
            ITrierCoreFactory factory) {

        super(document, model, factory.createXGeneralization(), idMap, factory);

    }

    /**
     * Methode zur Elementverarbeitung
     */
    public void buildXML() {

        super.buildXML();

        TGeneralization tGeneralization = this.getTGeneralization();
        XGeneralization xGeneralization = this.getXGeneralization();

        // Setze Parent Class:

        XGeneralizationParent parent = this.getFactory().createXGeneralizationParent();
        parent.setId(tGeneralization.getParentClass().getId());
        xGeneralization.setGeneralizationParent(parent);

        // Setze Child Class:

        Iterator i = tGeneralization.getChildClasses().iterator();

        while (i.hasNext()) {

            TClass tChild = (TClass) i.next();
            XGeneralizationChild xChild = this.getFactory().createXGeneralizationChild();
            xChild.setId(tChild.getId());
            xGeneralization.addGeneralizationChild(xChild);
        }
    }

    /**
     * Baut Beziehungen und Verknuepfungen auf.
     */
    public void buildStructure() {
        super.buildStructure();
    }

    /**
     * Methode zur Aufloesung der Referenzen.
     */
    public void buildReference() {

        super.buildReference();

        TGeneralization tGeneralization = this.getTGeneralization();
        XGeneralization xGeneralization = this.getXGeneralization();

        // Setze Referenz auf Parent

        this.getDocument().setParent(
                tGeneralization,
                (TClass) this.getDocument().getTElement(
                        xGeneralization.getGeneralizationParent().getId()));

        // Setze Referenz auf Children

        XGeneralizationChild xChildren[] = xGeneralization.getGeneralizationChild();

        for (int i = 0; i < xChildren.length; i++) {
            this.getDocument().addChild(tGeneralization,
                    (TClass) this.getDocument().getTElement(xChildren[i].getId()));
        }
    }

    /**
     * @return Returns the xGeneralization.
     */
    public XGeneralization getXGeneralization() {
        return (XGeneralization) this.getXmlElement();
    }

    /**
     * @return Returns the tGeneralization.
     */
    public TGeneralization getTGeneralization() {
        return (TGeneralization) this.getModel();
    }
}
