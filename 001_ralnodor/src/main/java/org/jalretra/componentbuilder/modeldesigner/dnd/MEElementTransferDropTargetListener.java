package org.jalretra.componentbuilder.modeldesigner.dnd;

import org.eclipse.gef.EditPartViewer;
import org.jalretra.componentbuilder.modeldesigner.MEConstants;

import trier.classdiagram.dnd.CDElementTransferDorpTargetListener;

/**
 * Drops classes dragged from the Outline onto the model diagram (with their associations and generalizations
 * to classes on the diagram), at the Model Designer's default class size.
 */
public class MEElementTransferDropTargetListener extends CDElementTransferDorpTargetListener {

	public MEElementTransferDropTargetListener(EditPartViewer viewer) {
		super(viewer);
	}

	protected int getDefaultHeight() {
		return MEConstants.DEFAULT_CLASS_HEIGHT;
	}

	protected int getDefaultWidth() {
		return MEConstants.DEFAULT_CLASS_WIDTH;
	}
}
