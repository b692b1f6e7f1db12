/*
 * Extends the class-diagram document so sequence-diagram nodes and messages can be created. Each
 * creation first makes a semantic element in the T document, then a diagram node or connection in
 * the D document keyed by that element's id, and pairs both in an EElement. prepareSequenceModel
 * must run before getDiagramOwner, which otherwise returns null.
 */
package trier.sequencediagram.model;

import lannenex.model.DConnection;
import lannenex.model.DElement;
import lannenex.model.DNode;

import trier.classdiagram.model.CDDocument;
import trier.diagrameditor.model.EElement;
import trier.model.core.TDocument;
import trier.model.core.TElement;
import trier.model.core.TNamespace;
import trier.model.sequence.TActor;
import trier.model.sequence.TMessage;
import trier.model.sequence.TSequenceModel;

public class QDDocument extends CDDocument {
	
	public static final String MESSAGE = "Message";
	public static final String SEQUENCIABLE_OBJECT = "SequenciableObject";
	public static final String ACTOR = "Actor";
    
    public static final String DEFAULT_SEQUENCIABLE_OBJECT_NAME = "NewObject";
    public static final String DEFAULT_ACTOR_NAMEACTOR = "NewActor"; 

	public static final String RIGHT_SELF_MESSAGE = "Right_Self_Message";
	public static final String LEFT_SELF_MESSAGE = "Left_Self_Message";
    
	private TSequenceModel sequenceModel;

    public QDDocument(TElement tModel, DElement dModel) {
        super(tModel, dModel);
    }

	/**
	 * Unmatched types fall through to the superclass. A null nodeType throws, because equals is
	 * called on it.
	 */
	@Override
	public EElement createNodeElement(String nodeType){
		if (nodeType.equals(SEQUENCIABLE_OBJECT)){			
			return createSequenciableObject(DEFAULT_SEQUENCIABLE_OBJECT_NAME);
		}
		
		if (nodeType.equals(ACTOR)){
			return createActor(DEFAULT_ACTOR_NAMEACTOR);
		}
		
		return super.createNodeElement(nodeType);
	}
	
	/**
	 * Plain, right-self and left-self messages all build the same message element, and the type
	 * string does not reach the model.
	 */
	@Override
	public EElement createConnectionEElement(String connectionType, DNode source,
			DNode target) {
		if (connectionType.equals(MESSAGE)) {
			return createMessage(source, target);
		}

		if (connectionType.equals(RIGHT_SELF_MESSAGE)) {
			return createMessage(source, target);
		}
		
		if (connectionType.equals(LEFT_SELF_MESSAGE)) {
			return createMessage(source, target);
		}
		
		return super.createConnectionEElement(connectionType, source, target);
	}
	
	/**
	 * The connection reuses the message's id, which links the diagram connection back to its
	 * semantic element.
	 */
	protected EElement createMessage(DNode source, DNode target) {
		TMessage model = getTDocument().createMessage();
		DConnection connection = getDDocument().createConnection(model
				.getId(), source, target);
		return new EElement(model, connection);
	}
    
	protected EElement createActor(String name) {
		TActor tElement = getTDocument().createActor(name);
	    DElement dNode = getDDocument().createNode(tElement.getId());
	    return new EElement(tElement, dNode);
	}
	
	protected EElement createSequenciableObject(String name) {
		TElement tElement = getTDocument().createSequenciableObject(name);
        DElement dNode = getDDocument().createNode(tElement.getId());
        return new EElement(tElement, dNode);
	}
	
	/**
	 * Reuses the sequence model whose id equals the diagram's id. Otherwise it creates one inside
	 * the current package and rewrites the diagram id to match, so a later call finds and reuses
	 * that model instead of creating another.
	 */
	public void prepareSequenceModel() {
		TNamespace namespace = getPackage();
		
		String id = getDDocument().getId();

		TElement diagramModel = getTDocument().getTElement(id);
		
		if (diagramModel != null && diagramModel instanceof TSequenceModel) {
		    sequenceModel = (TSequenceModel) diagramModel;
		} else {
		    sequenceModel = getTDocument().createSequenceModel();
		    getTDocument().addOwnedElement(namespace, sequenceModel);

	        getDDocument().setId(sequenceModel.getId());
		}
	}
	
    @Override
    public TElement getDiagramOwner() {
        return sequenceModel;
    }
   
    @Override
    protected TDocument createInitialTDocument() {
        return new TDocument();
    }

}
