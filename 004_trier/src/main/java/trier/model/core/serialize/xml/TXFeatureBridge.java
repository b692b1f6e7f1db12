/*
 * Base bridge for model features that carry a TModifier, moving the abstract, static, final and
 * visibility flags between the model and an IXModifiedElement node. buildXML writes them from the
 * feature's modifier onto the node. buildStructure reads them from the node and applies them to
 * the feature through the document's setters. Both run the inherited model-element step first.
 */
package trier.model.core.serialize.xml;

import trier.model.core.TDocument;
import trier.model.core.TFeature;
import trier.model.core.TModifier;
import trier.model.core.TVisibilityKind;
import trier.model.core.xml.IRNode;
import trier.model.core.xml.ITrierCoreFactory;
import trier.util.EIdMap;

/**
 * Feature Bridge
 */
public abstract class TXFeatureBridge extends TXModelElementBridge {
    /**
     * Konstruktor zur Bildung des bridges und zur automatischen Verknuepfung zwischen Modelement
     * und Knoten
     * @param document
     * @param model
     * @param xmlElement
     * @param idMap
     * @param factory
     */
    public TXFeatureBridge(TDocument document, Object model, IRNode xmlElement, EIdMap idMap,
            ITrierCoreFactory factory) {
        super(document, model, xmlElement, idMap, factory);
    }

    /**
     * Methode zur Elementverarbeitung
     */
    public void buildXML() {

        super.buildXML();

        TFeature tFeature = this.getTFeature();
        // The feature must have a modifier; if getModifier returns null, the first flag read
        // throws NullPointerException.
        TModifier tModifier = tFeature.getModifier();

        IXModifiedElement xModifiedElement = this.getXModifiedElement();

        xModifiedElement.setIsAbstract(tModifier.isAbstract());
        xModifiedElement.setIsStatic(tModifier.isStatic());
        // Visibility is stored as its toString text. buildStructure turns that text back with
        // TVisibilityKind.getVisibilityKind, so the two must agree for a value to survive a save
        // and reload.
        xModifiedElement.setVisibility(tModifier.getVisibility().toString());
        xModifiedElement.setIsFinal(tModifier.isFinal());
    }

    /**
     * Baut Beziehungen und Verknuepfungen auf.
     */
    public void buildStructure() {

        super.buildStructure();

        TFeature tFeature = this.getTFeature();
        IXModifiedElement xFeature = this.getXModifiedElement();

        TModifier modifier = tFeature.getModifier();

        // Flags are applied to the feature through the document rather than on the modifier object
        // directly.
        this.getDocument().setAbstract(tFeature, xFeature.getIsAbstract());
        this.getDocument().setStatic(tFeature, xFeature.getIsStatic());

        TVisibilityKind visibility = TVisibilityKind.getVisibilityKind(xFeature.getVisibility());

        this.getDocument().setVisibility(tFeature, visibility);

        this.getDocument().setFinal(tFeature, xFeature.getIsFinal());
    }

    /**
     * @return Returns the feature.
     */
    public TFeature getTFeature() {
        return (TFeature) this.getModel();
    }

    /**
     * @return Returns the xFeature.
     */
    public IXModifiedElement getXModifiedElement() {
        // The node must implement IXModifiedElement, otherwise this cast throws
        // ClassCastException.
        return (IXModifiedElement) this.getXmlElement();
    }
}
