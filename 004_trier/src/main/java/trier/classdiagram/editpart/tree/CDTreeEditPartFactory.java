/*
 * Maps each model object to its outline-tree edit part; documents, classes and packages get their
 * own part types, and everything else gets the base model-element part.
 */
package trier.classdiagram.editpart.tree;

import org.apache.log4j.Logger;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPartFactory;

import trier.model.core.TClass;
import trier.model.core.TDocument;
import trier.model.core.TPackage;

public class CDTreeEditPartFactory implements EditPartFactory {
	private final static Logger logger =
		Logger.getLogger(CDTreeEditPartFactory.class.getName());

	/**
	 * モデルに応じてエディットパートを生成して返す
	 * @see org.eclipse.gef.EditPartFactory#createEditPart(org.eclipse.gef.EditPart, java.lang.Object)
	 * @param context エディットパートのコンテキストとなる親エディットパート
	 * @param model エディットパートのモデル
	 * @return EditPart モデルに応じたエディットパート
	 */
	public EditPart createEditPart(EditPart context, Object model) {
		EditPart part = null;

		// The instanceof tests run in order, so a model that matches more than one type gets the
		// part for the first match.
		if (model instanceof TDocument) {
			part = new CDDocumentTreeEditPart(model);
		} else if (model instanceof TClass){
			part = new CDClassTreeEditPart(model);
		} else if (model instanceof TPackage){
			part = new CDNamespaceTreeEditPart(model);
		}else{
			// This fallback also takes null or any other model; that part later casts its model to
			// TModelElement.
			part = new CDModelElementTreeEditPart(model);
		}
		return part;
	}
}
