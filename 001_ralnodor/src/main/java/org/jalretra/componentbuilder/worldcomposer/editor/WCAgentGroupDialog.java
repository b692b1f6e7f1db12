package org.jalretra.componentbuilder.worldcomposer.editor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.jalretra.componentbuilder.util.ObjectCombo;
import org.jalretra.componentbuilder.worldcomposer.model.WCAgentGroup;
import org.jalretra.componentbuilder.worldcomposer.model.WCDocument;
import org.jalretra.componentbuilder.worldcomposer.model.WCTypeModel;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog class for AgentGroup.
 */
public class WCAgentGroupDialog extends WCDialog {
	
	/** WCAgentGroup that set to this dialog. */
	private WCAgentGroup editingAgentGroup;
	
	/** List of edited BehaviorSettings. */
	private List editedBehaviorSettings = new ArrayList();
	
	/** Map of edited GoodsSettings. */
	private Map editedGoodsSettings = new HashMap();
	
	/** Map of edited InformationSettings. */
	private Map editedInformationSettings = new HashMap();
	
	private Text nameText;
	
	private ObjectCombo typeCombo;
	
	private WCSettingTableEditor behaviorTableEditor;
	
	private WCSettingTableEditor goodsTableEditor;

	private WCSettingTableEditor informationTableEditor;

	/**
	 * Constructor of this class.
	 * @param parentShell parentShell of this Dialog.
	 * @param document WCDocument of this Model.
	 * @param agentGroup WCAgentGroup which should be edited.
	 */
	public WCAgentGroupDialog(Shell parentShell, 
						      WCDocument document, 
						      WCAgentGroup agentGroup) {
		super(parentShell, document);
		super.setDialogTitle("Agent Group");
		editingAgentGroup = agentGroup;
	}
	
	/**
	 * {@inheritDoc}
	 */
	protected void initializeComposite(Composite parent) {
		parent.setLayout(new GridLayout(1, true));
		
		// name composite
		initializeNameComposite(parent);
		// type composite
		initializeTypeComposite(parent);
		// setting composite
		initializeSettingComposite(parent);
		// Packing runs after all three sections exist, so the computed size covers every child.
		parent.pack();
	}
	
	/**
	 * Initialize name portion of this Dialog.
	 * @param parent parent Composite.
	 */
	private void initializeNameComposite(Composite parent) {
		Composite nameComposite = new Composite(parent, SWT.NONE);
		nameComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		nameComposite.setLayout(new RowLayout(SWT.HORIZONTAL));

		Label nameLabel = new Label(nameComposite, SWT.CENTER);
		// The name and type labels share the 100 pixel width so their fields start at the same
		// column.
		nameLabel.setLayoutData(new RowData(100, SWT.DEFAULT));
		nameLabel.setText("Name:");

		nameText = new Text(nameComposite, SWT.BORDER);
		nameText.setLayoutData(new RowData(205, SWT.DEFAULT));
		nameText.setText(editingAgentGroup.getName());
		// The initial name is set before the listener is attached, so filling the field does not
		// call stateChanged() while the dialog is still being built.
		nameText.addModifyListener(new ModifyListener() {
			/**
			 * {@inheritDoc}
			 */
			public void modifyText(ModifyEvent e){
				nameTextChanged(e);
			}
		});
	}
	
	/**
	 * Initialize type portion of this Dialog.
	 * @param parent parent Composite.
	 */
	private void initializeTypeComposite(Composite parent) {
		// label
		Composite typeComposite = new Composite(parent, SWT.NONE);
		typeComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		typeComposite.setLayout(new RowLayout(SWT.HORIZONTAL));
		
		Label typeLabel = new Label(typeComposite, SWT.CENTER);
		typeLabel.setLayoutData(new RowData(100, SWT.DEFAULT));
		typeLabel.setText("AgentType:");
		
		// combo
		typeCombo = new WCTypeCombo(typeComposite, SWT.DROP_DOWN);
		typeCombo.setLayoutData(new RowData(190, SWT.DEFAULT));
		typeCombo.addSelectionListener(new SelectionAdapter() {
			/**
			 * {@inheritDoc}
			 */
			public void widgetSelected(SelectionEvent e) {
				typeSelected(e);
			}
		});

		typeCombo.setObjects(getDocument().getProject().getAgentTypes());
		// The combo is filled with the project's agent types before the group's current type is
		// selected, so that type can be found in the list.
		typeCombo.select(editingAgentGroup.getType()); // initialize
		typeCombo.redraw();
	}

	/**
	 * Initialize setting tables portion of this Dialog.
	 * @param parent parent Composite.
	 */
	private void initializeSettingComposite(Composite parent) {
		Composite settingComposite = new Composite(parent, SWT.NONE);
		settingComposite.setLayoutData(new GridData(GridData.FILL_BOTH));
		// The vertical FillLayout gives the Behavior, Goods and Information tables equal shares of
		// the height, and FILL_BOTH lets this area take the space left below the name and type
		// rows.
		settingComposite.setLayout(new FillLayout(SWT.VERTICAL));
		
		// behavior composite
		initializeBehaviorSettingComposite(settingComposite);
		// goods composite
		initializeGoodsComposite(settingComposite);		
		// information composite
		initializeInformationSettingComposite(settingComposite);
	}
	
	/**
	 * Initialize BehaviorSetting table portion of this Dialog.
	 * @param settingComposite parent Composite.
	 */
	private void initializeBehaviorSettingComposite(Composite settingComposite) {
		Composite behaviorComposite = new Composite(settingComposite, SWT.NONE);
		behaviorComposite.setLayout(new GridLayout(1, true));

		Label label = new Label(behaviorComposite, SWT.NONE);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		label.setText("Behavior");

		behaviorTableEditor = new WCBehaviorSettingTableEditor(this.getDocument(), editingAgentGroup);
		behaviorTableEditor.createControl(behaviorComposite);
	}
	
	/**
	 * Initialize GoodsSetting table portion of this Dialog.
	 * @param settingComposite parent Composite.
	 */
	private void initializeGoodsComposite(Composite settingComposite) {
		Composite goodsComposite = new Composite(settingComposite, SWT.NONE);
		goodsComposite.setLayout(new GridLayout(1, true));

		Label label = new Label(goodsComposite, SWT.NONE);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		label.setText("Goods");

		goodsTableEditor = new WCGoodsSettingTableEditor(this.getDocument(), editingAgentGroup);
		goodsTableEditor.createControl(goodsComposite);
	}

	/**
	 * Initialize InformationSetting table portion of this Dialog.
	 * @param settingComposite parent Composite.
	 */
	private void initializeInformationSettingComposite(Composite settingComposite) {
		Composite informationComposite = new Composite(settingComposite, SWT.NONE);
		informationComposite.setLayout(new GridLayout(1, true));

		Label label = new Label(informationComposite, SWT.NONE);
		label.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		label.setText("Information");

		informationTableEditor = new WCInformationSettingTableEditor(this.getDocument(), editingAgentGroup);
		informationTableEditor.createControl(informationComposite);
	}

	/**
	 * Return WCAgentGroup which set to this Dialog.
	 * @return the AgentGroup.
	 */
	public WCAgentGroup getAgentGroup() {
		return editingAgentGroup;
	}

	/**
	 * {@inheritDoc}
	 */
	protected int getHeight(){
		return 600;
	}

	/**
	 * {@inheritDoc}
	 */
	protected int getWidth(){
		return 800;
	}

	/**
	 * Process at OK button pushed.
	 */
	protected void okPressed() {
		// Name and type are written only here, so closing the dialog any other way leaves them
		// unchanged on the group. Every widget value is read before super.okPressed(), because the
		// JFace call closes the dialog and disposes its controls.
		getDocument().setName(editingAgentGroup, nameText.getText());
		WCTypeModel type = (WCTypeModel)typeCombo.getSelectionObject();
		// No selection in the combo leaves the group's current type as it is, rather than clearing
		// it.
		if (type != null)
			getDocument().setType(editingAgentGroup, type);
		// Each table editor was built on the same editingAgentGroup and applies its own edits
		// here, after the name and type.
		behaviorTableEditor.performFinish();
		goodsTableEditor.performFinish();
		informationTableEditor.performFinish();

		super.okPressed();
	}
	
	/**
	 * Process at name text changed.
	 * @param e The ModifyEvent.
	 */
	protected void nameTextChanged(ModifyEvent e) {
		stateChanged();
	}

	/**
	 * Process at an Agent type element from combo selected.
	 * @param e A selection event.
	 */
	protected void typeSelected(SelectionEvent e) {
		stateChanged();
	}

	/**
	 * Process at an element selected.
	 */
	public void stateChanged() {
		// Only an empty name disables OK; a name of spaces is accepted, and the type selection
		// never affects the button.
		if (nameText.getText().equals("")) 
			getButton(IDialogConstants.OK_ID).setEnabled(false);
		else
			getButton(IDialogConstants.OK_ID).setEnabled(true);
	}

}
