/*
 * Extends the class-diagram document with activity-diagram elements. Each create method asks the T
 * document for a model element, then asks the D document for a node or connection keyed by that
 * element's id, and pairs the two in an EElement. prepareStateMachine must run before
 * getDiagramOwner, which returns null until then; it finds or creates the root state machine that
 * owns the diagram.
 */
package trier.activitydiagram.model;

import lannenex.model.DConnection;
import lannenex.model.DElement;
import lannenex.model.DNode;

import trier.classdiagram.model.CDDocument;
import trier.diagrameditor.model.EElement;
import trier.model.core.TDocument;
import trier.model.core.TElement;
import trier.model.core.TNamespace;
import trier.model.state.TRootStateMachine;
import trier.model.state.TTransition;

public class ADDocument extends CDDocument
{
    /**
     * Type keys matched by createNodeElement, createConnectionEElement and the connection figure
     * factory.
     */
    public static String ACTIVITY = "ActivityState";
    public static String TRANSITION = "Transition";
    public static String INITIAL_STATE = "InitialState";    
    public static String FINAL_STATE = "FinalState";    
    public static String GUARD = "Guard";
    public static String DECISION = "Decision";

    /**
     * Name given to every activity state created through createNodeElement.
     */
    private static String DEFAULT_ACTIVITY_STATE_NAME = "NewActivity";
    
    private TRootStateMachine stateMachine;
    
    public ADDocument(TElement tModel, DElement dModel)
    {
        super(tModel, dModel);
    }

    public EElement createNodeElement(String nodeType)
    {
        // nodeType must not be null, since equals is called on it; unknown types fall through to
        // the class-diagram document.
        if(nodeType.equals(ACTIVITY))
        {
            return createActivityState(DEFAULT_ACTIVITY_STATE_NAME);
        }
        else if(nodeType.equals(INITIAL_STATE))
        {
            return createInitialState();
        }
        else if(nodeType.equals(FINAL_STATE))
        {
            return createFinalState();
        }
        else if(nodeType.equals(DECISION))
        {
            return createDecision();
        }
        else
        {
            return super.createNodeElement(nodeType);
        }
    }

    public EElement createConnectionEElement(String connectionType, DNode source, DNode target)
    {
        if(connectionType.equals(TRANSITION))
        {
            return createTransition(source, target);
        }
        else if(connectionType.equals("Anchor"))
        {
            return createAnchor(source, target);
        }        

        return super.createConnectionEElement(connectionType, source, target);
    }

    protected EElement createTransition(DNode source, DNode target)
    {
        TTransition model = getTDocument().createTransition(); // create the model element
        // The connection reuses the transition's id, which ties the view element back to the
        // model.
        DConnection connection = getDDocument().createConnection(model.getId(),
                source, target); // create the connection
        return new EElement(model, connection);
    }

    protected EElement createActivityState(String name)
    {
        TElement tElement = getTDocument().createActivityState(name);
        DElement dNode = getDDocument().createNode(tElement.getId());
        return new EElement(tElement, dNode);
    }
    
    protected EElement createDecision()
    {
        TElement tElement = getTDocument().createDecision();
        DElement dNode = getDDocument().createNode(tElement.getId());
        return new EElement(tElement, dNode);
    }
    
    protected EElement createFinalState()
    {
        TElement tElement = getTDocument().createFinalState();
        DElement dNode = getDDocument().createNode(tElement.getId());
        return new EElement(tElement, dNode);
    }

    protected EElement createInitialState()
    {
        TElement tElement = getTDocument().createInitialState();
        DElement dNode = getDDocument().createNode(tElement.getId());
        return new EElement(tElement, dNode);
    }

    public void prepareStateMachine()
    {
        // The diagram's D id is looked up as a T element id; a root state machine found there is
        // reused.
        TNamespace namespace = getPackage();
        
        String id = getDDocument().getId();
        TElement diagramModel = getTDocument().getTElement(id);
        if(diagramModel != null && diagramModel instanceof TRootStateMachine) {
            stateMachine = (TRootStateMachine)diagramModel;
        }
        else
        {
            stateMachine = getTDocument().createRootStateMachine();
            getTDocument().addOwnedElement(namespace, stateMachine);
            // Re-keying the diagram to the new machine's id lets a later call find and reuse it
            // instead of creating another.
            getDDocument().setId(stateMachine.getId());
        }
    }
    
    public TElement getDiagramOwner()
    {
        return stateMachine;
    }    
    
    /**
     * Starts from a new, separate TDocument.
     */
    protected TDocument createInitialTDocument()
    {
        return new TDocument();
    }
}
