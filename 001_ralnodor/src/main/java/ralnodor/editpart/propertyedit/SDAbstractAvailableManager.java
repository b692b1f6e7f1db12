/*
 * Base dialog that manages one kind of item in two groups stacked vertically: an "Internal" list
 * with Create, Remove and Rename buttons, and a "Template" list with a Reload button.
 * createDialogArea lets the subclass set up the shell, builds both groups, asks the subclass to
 * fill the lists, then sets the button state. Selecting in either list clears the other, so a
 * selection exists in at most one list at a time. Subclasses supply the list contents and the
 * Create, Remove and Rename behaviour, and each of them works on the shared domain.
 */
package ralnodor.editpart.propertyedit;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;

import ralnodor.SDEditDomain;
import ralnodor.util.ObjectList;

public abstract class SDAbstractAvailableManager extends Dialog {
	protected SDEditDomain domain;
	
	protected ObjectList internalList;
	protected ObjectList templateList;
	
	private Button createButton;
	private Button removeButton;
	private Button renameButton;

	private Button reloadButton;

	public SDAbstractAvailableManager(Shell shell, SDEditDomain domain) {
		super(shell);
		this.domain = domain;
	}

	protected void createButtonsForButtonBar(Composite parent){
		// Only an OK button goes into the button bar, so the dialog offers no Cancel.
		super.createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
	}
	
	protected Control createDialogArea(Composite parent){
		// This runs before any widgets exist, and subclasses use it to set the shell title.
		initializeDialog();
		
		Composite composite = (Composite)super.createDialogArea(parent);
		composite.setLayout(new FillLayout(SWT.VERTICAL));
		
		initializeInternal(composite);
		initializeTemplate(composite);
		
		// The lists are filled only after both groups exist. updateButtonState must come after
		// that, because it reads the internal list and the buttons created above.
		initializeInternalList();
		initializeTemplateList();
		updateButtonState();
		
		return composite;
	}

	protected abstract void initializeDialog();
	
	protected void initializeInternal(Composite main){
		// Internal
		Group cInternal = new Group(main, SWT.NONE);
		cInternal.setText("Internal");
		cInternal.setLayout(new GridLayout(2, false));

		// List
		internalList =  new ObjectList(cInternal, SWT.MULTI|SWT.BORDER|SWT.V_SCROLL);
		internalList.setSize(200, 200);
		internalList.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				internalListSelected(e);
			}
		});

		// Buttons
		Composite cRight = new Composite(cInternal, SWT.NONE);
		cRight.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_END));
		cRight.setLayout(new GridLayout());
		
		createButton = new Button(cRight, SWT.PUSH);
		createButton.setText("Create");
		createButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_END));
		createButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				createPushed(e);
			}
		});
		
		removeButton = new Button(cRight, SWT.PUSH);
		removeButton.setText("Remove");
		removeButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_END));
		removeButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				removePushed(e);
			}
		});
		
		renameButton = new Button(cRight, SWT.PUSH);
		renameButton.setText("Rename");
		renameButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_END));
		renameButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				renamePushed(e);
			}
		});
	}
	
	private void initializeTemplate(Composite main){
		// Template
		Group cTemplate = new Group(main, SWT.NONE);
		cTemplate.setText("Template");
		cTemplate.setLayout(new GridLayout(2, false));

		// List
		templateList =  new ObjectList(cTemplate, SWT.BORDER|SWT.V_SCROLL);
		templateList.setSize(200, 200);
		templateList.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				templateListSelected(e);
			}
		});

		// Buttons
		Composite cRight = new Composite(cTemplate, SWT.NONE);
		cRight.setLayoutData(new GridData(GridData.VERTICAL_ALIGN_END));
		cRight.setLayout(new GridLayout());
		
		reloadButton = new Button(cRight, SWT.PUSH);
		reloadButton.setText("Reload");
		reloadButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL|GridData.VERTICAL_ALIGN_END));
		reloadButton.addSelectionListener(new SelectionAdapter(){
			public void widgetSelected(SelectionEvent e) {
				reloadPushed(e);
			}
		});
	}
	protected abstract void initializeInternalList();
	protected abstract void initializeTemplateList();
	protected abstract void removePushed(SelectionEvent e);
	protected abstract void renamePushed(SelectionEvent e);
	protected abstract void createPushed(SelectionEvent e);
	
	protected void reloadPushed(SelectionEvent e){
		// The project is re-initialized before the templates are read again, so the list shows
		// freshly loaded project data. The internal list is not touched.
		domain.getProject().initialize();
		initializeTemplateList();
	}
	
	protected void internalListSelected(SelectionEvent e){
		// Clearing the other list keeps the selection on one side, so the button state reflects
		// the internal list alone.
		templateList.deselectAll();
		updateButtonState();
	}
	
	protected void templateListSelected(SelectionEvent e){
		internalList.deselectAll();
		updateButtonState();
	}

	/**
	 * Create is never disabled here. For example, two internal items selected enables Rename and
	 * Remove; clicking a template then clears them and disables both.
	 */
	private void updateButtonState(){
		if(internalList.getSelectionCount() > 0){
			renameButton.setEnabled(true);
			removeButton.setEnabled(true);
		}else{
			renameButton.setEnabled(false);
			removeButton.setEnabled(false);
		}
	}
}
