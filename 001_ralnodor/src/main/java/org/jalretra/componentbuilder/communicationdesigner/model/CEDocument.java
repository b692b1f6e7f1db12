/*
 * Sequence-diagram document for the communication designer, naming the three message stereotypes
 * and the agent, behavior and clock node types. getAllTradeTypes turns the stereotype names into
 * stereotype objects through getDefinedStereoType. createNodeElement turns the three node type
 * keys into sequenciable objects with capitalized default names and passes any other key to the
 * parent document.
 */
package org.jalretra.componentbuilder.communicationdesigner.model;

import lannenex.model.DElement;

import java.util.ArrayList;
import java.util.List;

import trier.diagrameditor.model.EElement;
import trier.model.core.TElement;
import trier.sequencediagram.model.QDDocument;

public class CEDocument extends QDDocument {
    
    public CEDocument(TElement tModel, DElement dModel) {
        super(tModel, dModel);
    }
    
    public static final String SEND_INFORMATION = "send information";
    public static final String SEND_GOODS = "send goods";
    public static final String TIME_EVENT = "time event";
    /**
     * The order of this array fixes the order of getAllTradeTypes' result: send goods, send
     * information, time event.
     */
    public static final String[] DEFAULT_MESSAGE_STEREO_TYPES = {SEND_GOODS, SEND_INFORMATION, TIME_EVENT};
    public static final String BEHAVIOR = "behavior";
    public static final String CLOCK = "clock";
    public static final String AGENT = "agent";
    
    private static final String DEFAULT_CLOCK_NAME = "Clock";
    private static final String DEFAULT_BEHAVIOR_NAME = "Behavior";
    private static final String DEFAULT_AGENT_NAME = "Agent";
    
    /**
     * return all different stereo types of message diagram
     */
    public List getAllTradeTypes() {
        List types = new ArrayList();
        super.getTDocument().getDefaultPackage();
        
        for (int i = 0; i < DEFAULT_MESSAGE_STEREO_TYPES.length; i++) {
            types.add(getDefinedStereoType(DEFAULT_MESSAGE_STEREO_TYPES[i]));
        }
        
        return types;
    }
    
    /**
     * Example: createNodeElement("clock") matches CLOCK and returns
     * createSequenciableObject("Clock"); a key matching none of the three goes unchanged to
     * QDDocument.
     */
    public EElement createNodeElement(String nodeType) {
        if (nodeType.equals((CEDocument.AGENT))) {
            return createSequenciableObject(DEFAULT_AGENT_NAME);
        } else if (nodeType.equals(CEDocument.BEHAVIOR)) {
            return createSequenciableObject(DEFAULT_BEHAVIOR_NAME);
        } else if (nodeType.equals(CEDocument.CLOCK)) {
            return createSequenciableObject(DEFAULT_CLOCK_NAME);
        } else {
            return super.createNodeElement(nodeType);
        }
    }
}
