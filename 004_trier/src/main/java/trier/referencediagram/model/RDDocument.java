/*
 * Extends the object-diagram document so a reference diagram can add tables and references. A
 * "Table" node request builds an instance flagged as a table and named "main()", and a "Reference"
 * connection is built as a "LinkNavigable" link. Every other node or connection type falls through
 * to the object-diagram behaviour unchanged.
 */
package trier.referencediagram.model;

import lannenex.model.DElement;
import lannenex.model.DNode;

import trier.diagrameditor.model.EElement;
import trier.model.core.TElement;
import trier.model.object.TInstance;
import trier.objectdiagram.model.ODDocument;

public class RDDocument extends ODDocument {
	
	public static final String  DEFAULT_TABLE_NAME =  "main()"; 
	
	public static final String TABLE = "Table";
	
	public static final String REFERENCE = "Reference";

	public RDDocument(TElement tModel, DElement dModel) {
		super(tModel, dModel);
	}

	public EElement createNodeElement(String nodeType) {

		// Because equals is called on nodeType, a null type throws NullPointerException here
		// instead of reaching the superclass.
		if (nodeType.equals(TABLE)) {
			return createTable(DEFAULT_TABLE_NAME);
		}
		return super.createNodeElement(nodeType);
	}
	
	public EElement createConnectionEElement(String connectionType, DNode source, DNode target) {
		
		if (connectionType.equals(REFERENCE)) {
			return super.createConnectionEElement("LinkNavigable", source, target);
		}

		return super.createConnectionEElement(connectionType, source, target);
	}

	
	/**
	 * The model instance is created first so that its id can key the new diagram node; the editor
	 * receives the pair of the two.
	 */
	protected EElement createTable(String name) {
		TInstance tElement = getTDocument().createInstance(name);
		tElement.setTable(true);
		DElement dNode = getDDocument().createNode(tElement.getId());
		return new EElement(tElement, dNode);
	}
}
