/*
 * Base helper bound to one TDocument that lets subclasses register model elements with that
 * document's model core.
 */
package trier.model.core;

import org.apache.log4j.Logger;

/**
 * 
 * Provides operations for document of the model
 */
public class TDocumentHelper {
	private static final Logger logger = Logger.getLogger(TDocumentHelper.class);

	private TDocument document;

	/**
	 * Constructor for TDocumentHelper.
	 */
	public TDocumentHelper(TDocument document) {
		this.document = document;
	}

	public TModelCore getTModelCore(){
		return this.document.getModelCore();
	}
	protected void addInstanceToModelCore(TModelElement element){
		// Null-object elements are never registered.
		if (!element.isNull()) {
			getTModelCore().addInstance(element);
		}
		
	}

	public TDocument getDocument() {
		return document;
	}

}
