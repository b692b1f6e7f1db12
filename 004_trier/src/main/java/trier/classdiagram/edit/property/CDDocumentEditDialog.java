/*
 * Adds class-diagram settings to the document dialog: three looks rows (features, icon and stereo
 * type) and a package row. Each row holds a label, a selector and a button in a three-column grid.
 * The combos start from bits of the document's default node type. Changing a combo executes a
 * command that sets a new default node type computed by CDDocument.calculateNewNodeType. Each
 * apply-all button instead builds one compound command with a set-node-type command for every
 * node. The package button moves the model of every non-label element into the diagram's package.
 */
package trier.classdiagram.edit.property;

import lannenex.model.DLabel;
import lannenex.model.DNode;

import java.util.Iterator;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;

import trier.classdiagram.model.CDDocument;
import trier.diagrameditor.edit.property.EDocumentEditDialog;
import trier.diagrameditor.model.ECommand;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;
import trier.model.core.TModelElement;
import trier.model.core.TPackage;

public class CDDocumentEditDialog extends EDocumentEditDialog {

	/**
	 * The array order is the value used later. "show all" is index 0 and "hide all" is index 3,
	 * which matches the two-bit mask that preselects it.
	 */
	private static final String[] FEATURE_LOOKS_TYPES = { "show all",
			"hide attributes", "hide methods", "hide all" };

	/**
	 * Index 0 shows and index 1 hides; the handlers turn index 0 into an exclusion flag of true.
	 */
	private static final String[] ICON_LOOKS_TYPES = { "show icon",
			"hide icon" };

	/**
	 * Same layout as the icon entries: index 0 shows, index 1 hides.
	 */
	private static final String[] STEREO_TYPE_LOOKS_TYPES = {
			"show stereo type", "hide stereo type" };

	/**
	 * The combos are fields because the selection and apply-all handlers read their current index
	 * long after creation.
	 */
	private Combo featureLooksTypeCombo;
	private Button featureLooksApplyAllButton;

	private Combo iconLooksTypeCombo;
	private Button iconLooksApplyAllButton;

	private Combo stereoTypeLooksTypeCombo;
	private Button stereoTypeLooksApplyAllButton;

	private Button packageApplyAllButton;

	public CDDocumentEditDialog(EEditDomain eEditDomain, EElement element) {
		super(eEditDomain, element);
	}

	/**
	 * Both groups are created directly in parent, as siblings of the control the superclass
	 * returns, and parent is what this method returns. main is set to 800 by 400 and then packed,
	 * so its final size is the one pack computes.
	 */
	protected Control createDialogArea(Composite parent) {
		Control main = super.createDialogArea(parent);
		main.setSize(800, 400);
		initializeNodeLooksCompoiste(parent);
		initializePackageSettingGroup(parent);
		main.pack();
		return parent;
	}

	private void initializeNodeLooksCompoiste(Composite parent) {
		Group nodeLooksComposite = new Group(parent, SWT.NONE);
		nodeLooksComposite.setText("Default Class Looks");
		// Three columns mean each helper must add exactly a label, a combo and a button, in that
		// order, to fill one row.
		nodeLooksComposite.setLayout(new GridLayout(3, false));
		nodeLooksComposite.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

		initializeFeatureLooksSettingComposite(nodeLooksComposite);
		initializeIconLooksSettingComposite(nodeLooksComposite);
		initializeStereoTypeLooksSettingComposite(nodeLooksComposite);
	}

	private void initializePackageSettingGroup(Composite parent) {
		Group packageSettingGroup = new Group(parent, SWT.NONE);
		packageSettingGroup.setText("Package");
		packageSettingGroup.setLayout(new GridLayout(3, false));
		GridData hGrid = new GridData(GridData.FILL_HORIZONTAL);
		packageSettingGroup.setLayoutData(hGrid);

		GridData gridData;
		Label label = new Label(packageSettingGroup, SWT.NONE);
		label.setText("Diagram Package ");
		gridData = new GridData();
		gridData.widthHint = 200;
		label.setLayoutData(gridData);

		// The package name is written once here, and no code in this class updates it afterwards.
		// getPackage must not return null, or toString throws.
		Label packageLabel = new Label(packageSettingGroup, SWT.READ_ONLY);
		GridData comboGridData = new GridData(GridData.FILL_HORIZONTAL);
		comboGridData.widthHint = 250;
		packageLabel.setText(getCDDocument().getPackage().toString());
		packageLabel.setLayoutData(comboGridData);

		// Its handler moves elements into the package shown in the label beside it.
		packageApplyAllButton = new Button(packageSettingGroup, SWT.PUSH);
		packageApplyAllButton.setText("Move All");
		packageApplyAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				packageApplyAllSeletcted(e);
			}
		});

		gridData = new GridData();
		gridData.widthHint = 100;
		packageApplyAllButton.setLayoutData(gridData);
	}

	private void initializeFeatureLooksSettingComposite(Composite composite) {
		Label label = new Label(composite, SWT.NONE);
		label.setText("Class Feature Looks:");
		GridData labelGridData = new GridData();
		labelGridData.widthHint = 200;
		label.setLayoutData(labelGridData);

		// Example: a default node type of 6 gives 6 & 3 = 2, so "hide methods" is preselected. Any
		// value of the mask, 0 to 3, has a matching entry.
		featureLooksTypeCombo = new Combo(composite, SWT.READ_ONLY);
		for (int i = 0; i < FEATURE_LOOKS_TYPES.length; i++) {
			featureLooksTypeCombo.add(FEATURE_LOOKS_TYPES[i]);
		}
		// the two lowest bits of the node type hold the feature looks
		featureLooksTypeCombo.select(getDDocument().getNodeType() & 3);

		GridData comboGridData = new GridData(GridData.FILL_HORIZONTAL);
		comboGridData.widthHint = 250;
		featureLooksTypeCombo.setLayoutData(comboGridData);
		featureLooksTypeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				featureLooksTypeComboSeletcted(e);
			}
		});

		featureLooksApplyAllButton = new Button(composite, SWT.PUSH);
		featureLooksApplyAllButton.setText("Apply All");
		featureLooksApplyAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				featureLooksApplyAllSeletcted(e);
			}
		});

		GridData gridData = new GridData();
		gridData.widthHint = 100;
		featureLooksApplyAllButton.setLayoutData(gridData);
	}

	private void initializeIconLooksSettingComposite(Composite composite) {
		Label iconLabel = new Label(composite, SWT.NONE);
		iconLabel.setText("Icon Looks:");
		GridData labelGridData = new GridData();
		labelGridData.widthHint = 200;
		iconLabel.setLayoutData(labelGridData);

		iconLooksTypeCombo = new Combo(composite, SWT.READ_ONLY);
		for (int i = 0; i < ICON_LOOKS_TYPES.length; i++) {
			iconLooksTypeCombo.add(ICON_LOOKS_TYPES[i]);
		}
		// bit 8 of the node type marks hidden icons
		if ((getDDocument().getNodeType() & 8) != 8) {
			// Example: a node type of 12 gives 12 & 8 = 8, which selects index 1, "hide icon". A
			// node type of 4 gives 0, which selects "show icon".
			iconLooksTypeCombo.select(0);
		} else {
			iconLooksTypeCombo.select(1);
		}

		GridData comboGridData = new GridData(GridData.FILL_HORIZONTAL);
		comboGridData.widthHint = 250;
		iconLooksTypeCombo.setLayoutData(comboGridData);
		iconLooksTypeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				iconLooksTypeComboSeletcted(e);
			}
		});

		iconLooksApplyAllButton = new Button(composite, SWT.PUSH);
		iconLooksApplyAllButton.setText("Apply All");
		iconLooksApplyAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				iconLooksApplyAllSeletcted(e);
			}
		});

		GridData gridData = new GridData();
		gridData.widthHint = 100;
		iconLooksApplyAllButton.setLayoutData(gridData);
	}

	private void initializeStereoTypeLooksSettingComposite(Composite composite) {
		Label stereoTypeLabel = new Label(composite, SWT.NONE);
		stereoTypeLabel.setText("Class Stereo Type Looks:");
		GridData labelGridData = new GridData();
		labelGridData.widthHint = 200;
		stereoTypeLabel.setLayoutData(labelGridData);

		stereoTypeLooksTypeCombo = new Combo(composite, SWT.READ_ONLY);
		for (int i = 0; i < STEREO_TYPE_LOOKS_TYPES.length; i++) {
			stereoTypeLooksTypeCombo.add(STEREO_TYPE_LOOKS_TYPES[i]);
		}
		// bit 4 of the node type marks hidden stereo types
		if ((getDDocument().getNodeType() & 4) != 4) {
			// Example: a node type of 6 gives 6 & 4 = 4, which selects "hide stereo type". A node
			// type of 8 gives 0, which selects "show stereo type".
			stereoTypeLooksTypeCombo.select(0);
		} else {
			stereoTypeLooksTypeCombo.select(1);
		}

		GridData comboGridData = new GridData(GridData.FILL_HORIZONTAL);
		comboGridData.widthHint = 250;
		stereoTypeLooksTypeCombo.setLayoutData(comboGridData);
		stereoTypeLooksTypeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				stereoTypeLooksTypeComboSeletcted(e);
			}
		});

		stereoTypeLooksApplyAllButton = new Button(composite, SWT.PUSH);
		stereoTypeLooksApplyAllButton.setText("Apply All");
		stereoTypeLooksApplyAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				stereoTypeLooksApplyAllSeletcted(e);
			}
		});

		GridData gridData = new GridData();
		gridData.widthHint = 100;
		stereoTypeLooksApplyAllButton.setLayoutData(gridData);
	}

	/**
	 * The new default is computed from the current default and the chosen feature index. The
	 * exclusion flag is always false here, unlike the icon and stereo type handlers.
	 */
	protected void featureLooksTypeComboSeletcted(SelectionEvent e) {
		int type = getSelectedFeatureNodeType();
		Command command = getEEditDomain().getDCommandFactory()
				.createSetDefaultNodeTypeCommand(
						getCDDocument().calculateNewNodeType(
								getDDocument().getNodeType(), type, false));
		super.executeCommand(command);
	}

	/**
	 * Returns early on an empty diagram, so no empty compound command is executed. Each node's new
	 * type comes from that node's own current type rather than the default, so results can differ
	 * per node. All of the per-node commands run as one compound command.
	 */
	protected void featureLooksApplyAllSeletcted(SelectionEvent e) {
		if (getDDocument().getAllNodes().isEmpty()) {
			return;
		}
		int type = getSelectedFeatureNodeType();
		CompoundCommand commands = new CompoundCommand();
		for (Iterator i = getDDocument().getAllNodes().iterator(); i.hasNext();) {
			DNode node = (DNode) i.next();
			commands.add(getEEditDomain().getDCommandFactory()
					.createSetNodeTypeCommand(
							node,
							getCDDocument().calculateNewNodeType(
									node.getNodeType(), type, false)));
		}
		super.executeCommand(commands);
	}

	protected void iconLooksTypeComboSeletcted(SelectionEvent e) {
		// "show icon" at index 0 gives true and "hide icon" gives false. The value 8 is the same
		// mask used to preselect this combo.
		boolean isExclusion = iconLooksTypeCombo.getSelectionIndex() == 0 ? true : false;
		Command command = getEEditDomain().getDCommandFactory()
				.createSetDefaultNodeTypeCommand(
						getCDDocument().calculateNewNodeType(
								getDDocument().getNodeType(), 8,
								isExclusion));
		super.executeCommand(command);
	}

	/**
	 * Same pattern as the feature apply-all, with mask 8 and the flag taken from the icon combo.
	 */
	protected void iconLooksApplyAllSeletcted(SelectionEvent e) {
		if (getDDocument().getAllNodes().isEmpty()) {
			return;
		}
		boolean isExclusion = iconLooksTypeCombo.getSelectionIndex() == 0 ? true : false;
		CompoundCommand commands = new CompoundCommand();
		for (Iterator i = getDDocument().getAllNodes().iterator(); i.hasNext();) {
			DNode node = (DNode) i.next();
			commands.add(getEEditDomain().getDCommandFactory()
					.createSetNodeTypeCommand(
							node,
							getCDDocument().calculateNewNodeType(node.getNodeType(),
									8, isExclusion)));
		}
		super.executeCommand(commands);
	}

	protected void stereoTypeLooksTypeComboSeletcted(SelectionEvent e) {
		// Index 0, "show stereo type", gives true; 4 is the mask used to preselect this combo.
		boolean isExclusion = stereoTypeLooksTypeCombo.getSelectionIndex() == 0 ? true : false;
		Command command = getEEditDomain().getDCommandFactory()
				.createSetDefaultNodeTypeCommand(
						getCDDocument().calculateNewNodeType(
								getDDocument().getNodeType(), 4,
								isExclusion));
		super.executeCommand(command);
	}

	/**
	 * Same pattern as the icon apply-all, but with mask 4 and the stereo type combo.
	 */
	protected void stereoTypeLooksApplyAllSeletcted(SelectionEvent e) {
		if (getDDocument().getAllNodes().isEmpty()) {
			return;
		}
		boolean isExclusion = stereoTypeLooksTypeCombo.getSelectionIndex() == 0 ? true : false;
		CompoundCommand commands = new CompoundCommand();
		for (Iterator i = getDDocument().getAllNodes().iterator(); i.hasNext();) {
			DNode node = (DNode) i.next();
			commands.add(getEEditDomain().getDCommandFactory()
					.createSetNodeTypeCommand(
							node,
							getCDDocument().calculateNewNodeType(node.getNodeType(),
									4, isExclusion)));
		}
		super.executeCommand(commands);
	}

	/**
	 * Returns early when the diagram has no elements. Otherwise every element whose diagram model
	 * is not a DLabel gets a set-namespace command to the diagram's package, and all of them run
	 * as one compound command.
	 */
	protected void packageApplyAllSeletcted(SelectionEvent e) {
		if (getEDocument().getAllElements().isEmpty()) {
			return;
		}
		TPackage diagramPackage = getCDDocument().getPackage();
		CompoundCommand commands = new CompoundCommand();
		for (Iterator i = getEDocument().getAllElements().iterator(); i
				.hasNext();) {
			EElement element = (EElement) i.next();
			TModelElement tModelElement = (TModelElement) element.getTModel();
			if (!(element.getDModel() instanceof DLabel)) {
				// The model-level command comes from the model command factory and is wrapped in
				// ECommand so that it can be added to the compound command.
				commands.add(new ECommand(getEEditDomain().getTCommandFactory()
						.createSetNamespaceCommand(tModelElement,
								diagramPackage)));
			}
		}
		super.executeCommand(commands);
	}

	/**
	 * Returns the combo index unchanged, 0 to 3, as the feature value passed to
	 * calculateNewNodeType.
	 */
	private int getSelectedFeatureNodeType() {
		return featureLooksTypeCombo.getSelectionIndex() + 0;
	}

	/**
	 * Assumes this dialog's document is a CDDocument; any other document type throws
	 * ClassCastException.
	 */
	private CDDocument getCDDocument() {
		return (CDDocument) getEDocument();
	}

}
