/*
 * Class-diagram editor for model diagrams that plugs in its own drop listener, edit domain,
 * palette, context menu and outline page, and registers three model actions. Each new document
 * becomes an MEDocument tied to the editor's file. prepareMEDocument then makes sure the package
 * chain org.jalretra.besp.model.fmfw and the seven classes named in FMFW_ELEMENTS exist in the T
 * model. Both steps get or create, so reopening a file that already holds them adds nothing.
 */
package org.jalretra.componentbuilder.modeldesigner;

import lannenex.model.DDocument;

import java.util.List;

import org.jalretra.componentbuilder.modeldesigner.action.MEGenerateInformationAction;
import org.jalretra.componentbuilder.modeldesigner.action.MEGenerateModelAction;
import org.jalretra.componentbuilder.modeldesigner.action.MEOpenBehaviorEditorAction;
import org.jalretra.componentbuilder.modeldesigner.dnd.MEElementTransferDropTargetListener;
import org.jalretra.componentbuilder.modeldesigner.model.MEDocument;
import org.jalretra.componentbuilder.modeldesigner.model.MEEditDomain;
import org.eclipse.gef.ContextMenuProvider;
import org.eclipse.gef.palette.PaletteRoot;
import org.eclipse.gef.ui.actions.ActionRegistry;
import org.eclipse.gef.ui.parts.ContentOutlinePage;
import org.eclipse.gef.ui.parts.TreeViewer;
import org.eclipse.jface.action.IAction;

import trier.classdiagram.CDEditor;
import trier.diagrameditor.dnd.TElementTransferDragTargetListener;
import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EEditDomain;
import trier.model.core.TClass;
import trier.model.core.TDocument;
import trier.model.core.TPackage;

public class MEEditor extends CDEditor {
    
    private ContextMenuProvider contextMenuProvider;

    /**
     * Each of these seven names becomes a TClass in the fmfw package if that package has no class
     * of that name yet.
     */
    String[] FMFW_ELEMENTS = { "Clock", "Agent", "Goods", "Relation",
            "Information", "World", "Behavior" };

    protected void initializeDragTargetListener() {
        getGraphicalViewer().addDropTargetListener(
                new MEElementTransferDropTargetListener(getGraphicalViewer()));
    }

    protected void createActions() {
        super.createActions();
        ActionRegistry registry = getActionRegistry();
        IAction action;

        // generate Information Action
        action = new MEGenerateInformationAction(this);
        registry.registerAction(action);
        // Listing the id as a selection action lets the editor refresh the action's enabled state
        // when the selection changes, and MEContextMenuProvider checks that state before showing
        // the action.
        getSelectionActions().add(action.getId());

        // generate Model Action
        action = new MEGenerateModelAction(this);
        registry.registerAction(action);
        getSelectionActions().add(action.getId());

        // open Behavior Editor Action
        action = new MEOpenBehaviorEditorAction(this);
        registry.registerAction(action);
        getSelectionActions().add(action.getId());
    }

    protected EEditDomain createEEditDomain() {
        return (EEditDomain) new MEEditDomain(this);
    }

    protected EDocument createEDocument(TDocument tDocument, DDocument dDocument) {
        MEDocument eDocument = new MEDocument(tDocument, dDocument);
        // The owned package is set from the file before preparation runs, and preparation runs on
        // every document creation, including when an existing file is reopened.
        eDocument.setOwnedPackage(getFile());
        prepareMEDocument(eDocument);
        return eDocument;
    }

    protected PaletteRoot createPaletteRoot() {
        return (PaletteRoot) MEPaletteFactory.createPaletteRoot(this
                .getEEditDomain());
    }

    protected org.eclipse.gef.ContextMenuProvider createContextMenuProvider() {
        ContextMenuProvider contextMenuProvider = new MEContextMenuProvider(this
                .getGraphicalViewer(), this);

        return contextMenuProvider;
    }

    protected ContentOutlinePage createOutLinePage() {
        // The outline tree gets a drag source listener so its elements can be dragged out of the
        // outline.
        TreeViewer viewer = new TreeViewer();
        viewer
                .addDragSourceListener(new TElementTransferDragTargetListener(
                        viewer));

        return new METreeOutlinePage(viewer, this);
    }

    private void prepareMEDocument(MEDocument eDocument) {
        // set default node type
        eDocument.getDDocument().setNodeType(3);
        
        TDocument tDocument = eDocument.getTDocument();

        TPackage fmfwPackage = prepareFMFWPackage(tDocument);
        prepareFMFWElements(tDocument, fmfwPackage);
    }

    private TPackage prepareFMFWPackage(TDocument tDocument) {
        // get or create package structure
        // package org.jalretra.besp.model.fmfw
        TPackage orgPackage = prepareTPackage(tDocument, tDocument
                .getDefaultPackage(), "org");
        TPackage boxedPackage = prepareTPackage(tDocument, orgPackage,
                "jalretra");
        TPackage bespPackage = prepareTPackage(tDocument, boxedPackage, "besp");
        TPackage modelPackage = prepareTPackage(tDocument, bespPackage, "model");
        // Each call takes the previous result as owner. A fresh document with an empty default
        // package therefore ends up with five nested packages, org, jalretra, besp, model and
        // fmfw, while a document that already has them gets none new.
        TPackage fmfwPackage = prepareTPackage(tDocument, modelPackage, "fmfw");

        return fmfwPackage;
    }

    private void prepareFMFWElements(TDocument tDocument, TPackage fmfwPackage) {
        // prepare special FMFW elements
        String fmfwElementName;
        TClass fmfwElement;
        List elementList;
        for (int i = 0; i < FMFW_ELEMENTS.length; i++) {
            fmfwElementName = FMFW_ELEMENTS[i];
            // The lookup is filtered by the TClass meta type and by name, and only an empty result
            // leads to a new class being created and added to the fmfw package.
            elementList = fmfwPackage.getOwnedElements(tDocument.getModelCore()
                    .getTClassClass(), fmfwElementName);
            if (elementList.isEmpty()) {
                // new Element will be created
                fmfwElement = tDocument.createClass(fmfwElementName);
                tDocument.addOwnedElement(fmfwPackage, fmfwElement);
            }
        }
    }

    private TPackage prepareTPackage(TDocument tDocument, TPackage ownerPackage,
            String packageName) {
        // get or create package "packageName" in owner package
        List elementList;
        TPackage tPackage;

        elementList = ownerPackage.getOwnedElements(tDocument.getModelCore()
                .getTPackageClass(), packageName);

        // If several packages share the name, the first in the returned list is reused. Only an
        // empty result creates a new package, which is attached to the owner before being
        // returned.
        if (elementList.size() > 0) {
            tPackage = (TPackage) elementList.get(0);
        } else {
            // new TPackage will be created.
            tPackage = tDocument.createPackage(packageName);
            tDocument.addOwnedElement(ownerPackage, tPackage);
        }
        return tPackage;
    }
}
