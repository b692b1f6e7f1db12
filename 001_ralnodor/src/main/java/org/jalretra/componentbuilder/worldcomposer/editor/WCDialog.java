package org.jalretra.componentbuilder.worldcomposer.editor;

import org.jalretra.componentbuilder.worldcomposer.model.WCDocument;
import org.jalretra.componentbuilder.worldcomposer.model.WCWorldTemplate;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * The base Dialog class for the world composer editor.
 */
public abstract class WCDialog extends Dialog {

	/** WCDocument this Dialog set. */
	private WCDocument document;

	/** Dialog title. */
	private String dialogTitle = "";
	
	/**
	 * Constructor of this class.
	 * @param parentShell parentShell of this Dialog.
	 * @param document WCDocument this Dialog set.
	 */
	public WCDialog(Shell parentShell, WCDocument document) {
		super(parentShell);
		this.document = document;
	}

	/**
	 * {@inheritDoc}
	 * @return {@inheritDoc}
	 */
	protected Control createDialogArea(Composite parent){
		getShell().setText(dialogTitle);
		Composite composite = (Composite)super.createDialogArea(parent);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = getWidth();
		gridData.heightHint = getHeight();
		composite.setLayoutData(gridData);
		
		initializeComposite(composite);

		return composite;
	}

	/**
	 * Initialize this Dialog's Composite.
	 * @param parent Parent Composite of this Dialog's Composite.
	 */
	abstract protected void initializeComposite(Composite parent);

	/**
	 * Create OK buttun and Calcel buttun on button bar and set not enable OK buttun.
	 * @param parent The Composite set this buttun bar.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		super.createButtonsForButtonBar(parent);

		// OK button stays disabled until the content changes
		getButton(IDialogConstants.OK_ID).setEnabled(false);
	}

	/**
	 * Process when dialog's content are changed.
	 */
	public void stateChanged() {
		if (super.getButton(IDialogConstants.OK_ID) != null)
			super.getButton(IDialogConstants.OK_ID).setEnabled(true);
	}
	
	/**
	 * Return WCDocument.
	 * @return WCDocument this Dialog set.
	 */
	protected WCDocument getDocument() {
		return document;
	}

	/**
	 * Return WCWorldTemplate.
	 * @return WCWorldTemplate this Dialog set.
	 */
	protected WCWorldTemplate getWorldTemplate() {
		return document.getWorldTemplate();
	}

	/**
	 * Set Dialog title.
	 * @param title Dialog title.
	 */
	protected void setDialogTitle(String title){
		dialogTitle = title;
	}
	
	/**
	 * Return Dialog height.
	 * @return Dialog height.
	 */
	protected abstract int getHeight();

	/**
	 * Return Diaog width.
	 * @return Dialog width.
	 */
	protected abstract int getWidth();

}
