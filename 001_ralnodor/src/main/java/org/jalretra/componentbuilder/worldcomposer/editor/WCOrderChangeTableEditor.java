package org.jalretra.componentbuilder.worldcomposer.editor;

import org.eclipse.swt.events.SelectionEvent;
import org.jalretra.componentbuilder.worldcomposer.model.WCDocument;

/**
 * The base table editor of a WCTableEditComposite, whose rows can be moved up and down.
 */
public abstract class WCOrderChangeTableEditor extends WCElementTableEditor {

	/** WCTableEditComposite this table editor is in. */
	private WCTableEditComposite tableEditComposite;

	/**
	 * Constructor of this class.
	 * @param document WCDocument this table editor edits.
	 * @param tableEditComposite WCTableEditComposite this table editor is in.
	 */
	public WCOrderChangeTableEditor(WCDocument document, WCTableEditComposite tableEditComposite) {
		super(document);
		this.tableEditComposite = tableEditComposite;
	}

	/**
	 * Let the composite enable its buttons for the new selection.
	 * @param event {@inheritDoc}
	 */
	protected void tableSelected(SelectionEvent event) {
		tableEditComposite.updateButtonsStateChanged();
	}
}
