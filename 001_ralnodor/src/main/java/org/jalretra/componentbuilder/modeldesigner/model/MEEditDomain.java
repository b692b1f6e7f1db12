package org.jalretra.componentbuilder.modeldesigner.model;

import org.eclipse.ui.IEditorPart;

import trier.classdiagram.model.CDEditDomain;

/**
 * Edit domain of the Model Designer: the class diagram's edit parts and connection figures.
 */
public class MEEditDomain extends CDEditDomain {

	public MEEditDomain(IEditorPart editorPart) {
		super(editorPart);
	}
}
