/*
 * Chooses the icon of a message label from the name of its stereotype, compared against the three
 * message stereotype names kept in CEDocument.
 */
package org.jalretra.componentbuilder.communicationdesigner.editpart;

import org.jalretra.componentbuilder.CBPlugin;
import org.jalretra.componentbuilder.communicationdesigner.model.CEDocument;
import org.eclipse.swt.graphics.Image;

import trier.model.core.TStereoType;
import trier.model.sequence.TMessageLabel;
import trier.sequencediagram.editpart.QDMessageLabelEditPart;

public class CEMessageLabelEditPart extends QDMessageLabelEditPart {
    
    protected Image getIcon() {
        TMessageLabel message = (TMessageLabel) getTElement();
        TStereoType stereoType = message.getStereoType(); 
        // Each match builds a new Image from the plugin's banner image descriptor on every call; a
        // name other than send goods, send information or time event yields null.
        if(stereoType.getName().equals(CEDocument.SEND_GOODS)) {
            return CBPlugin.getDefault().getBannerImg("Icon_CommunicationGoods.gif").createImage();
        } else if(stereoType.getName().equals(CEDocument.SEND_INFORMATION)) {
            return CBPlugin.getDefault().getBannerImg("Icon_CommunicationInformation.gif").createImage();
        } else if(stereoType.getName().equals(CEDocument.TIME_EVENT)) {
            return CBPlugin.getDefault().getBannerImg("Icon_CommunicationClock.gif").createImage();
        } else {
            // return default icon
            return null;          
        }
    }
}
