/*
 * GEF creation factory that keeps a document and a type string, and builds each new node from
 * both; getObjectType reports that same type string.
 */
package trier.diagrameditor;

import org.eclipse.gef.requests.CreationFactory;

import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.ENodeDelayEElement;

public class ENodeCreationFactory implements CreationFactory {

	private String type ;
	private EDocument document ;
	
	
	/**
	 * @param type
	 */
	public ENodeCreationFactory (String type, EDocument document)
	{
		super ();
		this.type = type ;
		this.document = document ;
	}


	/**
	 * @see org.eclipse.gef.requests.CreationFactory#getNewObject()
	 */
	public Object getNewObject () {
		// Makes a fresh element on every call, and all of them share one document.
		return new ENodeDelayEElement (document, type) ;
	}


	/**
	 * @see org.eclipse.gef.requests.CreationFactory#getObjectType()
	 */
	public Object getObjectType () {
		return type ;
	}

}
