package trier.model.object;

import trier.model.core.TDocument;
import trier.model.core.TNamespaceDocumentHelper;

public class TObjectModelDocumentHelper
extends TNamespaceDocumentHelper {

    public TObjectModelDocumentHelper(TDocument document) {
        super(document);
    }

    /**
     * Connect a new /TLink/ with the /TLinkSource/ and target /TInstance/.
     *
     * @param parent parent model for added link.
     * @param link added link.
     * @param source source for the link.
     * @param target target for the link.
     */
    public void connectLink(TObjectModel parent, TLink link, TLinkSource source, TInstance target) {
        assert parent != null && link != null && source != null && target != null;

        super.addOwnedElement(parent, link);

        link.setSource(source);
        source.addLink(link);

        link.setTarget(target);
        target.addLink(link);
    }

    /**
     * Reconnect /TLinkSource/ for existent /TLink/.
     *
     * @param sequence a connected link.
     * @param source the new source for the link.
     */
    public void reconnectLinkSource(TLink sequence, TLinkSource source) {
        TLinkSource oldSource = sequence.getSource();

        assert sequence != null;
        assert source != null;
        assert oldSource != null;

        sequence.setSource(source);

        oldSource.removeLink(sequence);
        source.addLink(sequence);

        assert sequence.getSource() == source;
        assert !oldSource.getLinks().contains(sequence);
        assert source.getLinks().contains(sequence);
    }

    /**
     * Reconnect /TInstance/ as a target for existent /TLink/.
     *
     * @param sequence a connected link.
     * @param target the new target for the link.
     */
    public void reconnectLinkTarget(TLink sequence, TInstance target) {
        TInstance oldTarget = sequence.getTarget();

        assert sequence != null;
        assert target != null;
        assert oldTarget != null;

        sequence.setTarget(target);

        oldTarget.removeLink(sequence);
        target.addLink(sequence);

        assert sequence.getTarget() == target;
        assert !oldTarget.getLinks().contains(sequence);
        assert target.getLinks().contains(sequence);
    }

    public void setNavigable(TLink link, boolean navigable) {
        link.setNavigable(navigable);
    }

    public void setValue(TInstanceVariable variable, TValue value) {
        if (!value.isNull()) {
            super.addInstanceToModelCore(value);
        }
        variable.setValue(value);
    }

    public void addInstanceVariable(TInstance instance,
                                    TInstanceVariable variable) {
        super.addInstanceToModelCore(variable);
        instance.addVariable(variable);
        variable.setOwner(instance);
        if(variable.getValue().isNull()) {
            TValue value = getDocument().createValue();
            setValue(variable, value);
        }
    }

    public void moveUpInstanceVariable(TInstance instance, TInstanceVariable instanceVariable) {
        instance.moveUpVariable(instanceVariable);
    }

    public void moveDownInstanceVariable(TInstance instance, TInstanceVariable instanceVariable) {
        instance.moveDownVariable(instanceVariable);
    }

    public void insertInstanceVariable(TInstance instance,
                                    TInstanceVariable variable,
                                    int index) {
        super.addInstanceToModelCore(variable);
        instance.insertVariable(variable, index);
        variable.setOwner(instance);
        if(variable.getValue().isNull()) {
            TValue value = getDocument().createValue();
            setValue(variable, value);
        }
    }

}
