/*
 * Edits a transition's guard condition through one text field. Each change to the field runs
 * guardChanged, which builds a compound command. An empty field removes the label element and the
 * guard. Text typed while no label element exists creates a transition label, its diagram label
 * and a new guard. Otherwise only the guard's name is changed. The commands are handed to the base
 * dialog's executeCommand.
 */
package trier.activitydiagram.edit.property;

import lannenex.model.DConnection;
import lannenex.model.DLabel;

import java.util.List;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import trier.activitydiagram.ADConstants;
import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.model.ECommand;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;
import trier.model.core.TElement;
import trier.model.state.TGuardCondition;
import trier.model.state.TTransition;
import trier.model.state.TTransitionLabel;

/**
 * ADTransitionEditDialog
 */
public class ADTransitionEditDialog extends EEditDialog {
	private Text guardText;

	public ADTransitionEditDialog(EEditDomain eEditDomain, EElement element) {
		super(eEditDomain, element);
	}

	/**
	 * Lays out a two-column grid, the caption on the left and the field on the right, then fills
	 * it with the guard row.
	 */
	protected Control createDialogArea(Composite parent) {
		getShell().setText("Transition Specification");
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout(2, false);
		layout.horizontalSpacing = 10;
		composite.setLayout(layout);
		initializeGuardConditionComposite(composite);
		composite.pack();
		return composite;
	}

	/**
	 * GuardCondition
	 * @param composite composite
	 */
	private void initializeGuardConditionComposite(Composite composite) {
		Label guardLabel = new Label(composite, SWT.NONE);
		guardLabel.setText("Guard Condition:");
		this.guardText = new Text(composite, SWT.BORDER);
		// The field starts empty when the transition's guard reports isNull; otherwise it shows
		// the guard's current name.
		if( !getTGuardCondition().isNull() ) {
			this.guardText.setText(getTGuardCondition().getName());
		}
		// The listener is added after the initial setText, so filling in the existing name does
		// not itself run guardChanged.
		this.guardText.addModifyListener(
				new ModifyListener() {
					public void modifyText(ModifyEvent e) {
						guardChanged(e);
					}
				}
		);
		GridData gridData = new GridData(GridData.FILL_BOTH);
		gridData.widthHint = 200;
		guardText.setLayoutData(gridData);
	}

	/**
	 * Guardの変更
	 * @param e e
	 */
	protected void guardChanged(ModifyEvent e) {
		// An empty field drops the guard: the diagram element of the transition label and the
		// guard model element are removed together in one compound command.
		if( this.guardText.getText().length() == 0 ) {
			// 削除コマンド
			CompoundCommand removeCommand = new CompoundCommand();
			removeCommand.add(super.getEEditDomain().createRemoveEElementCommand(getETransitionLabel()));
			removeCommand.add(new ECommand(super.getTCommandFactory().createRemoveTElementCommand(getTGuardCondition())));
			super.executeCommand(removeCommand);

		} else {
			// 追加コマンド
			CompoundCommand setGuardCommand = new CompoundCommand();

			// No diagram element exists yet for the transition's label, so the first guard needs a
			// new label model, its diagram label, the guard and the add command, all in one
			// compound command.
			if( getETransitionLabel() == null ) {
				TTransitionLabel transitionLabel = super.getTDocument().createTransitionLabel();
				// The diagram label is keyed by the new transition label's id and attached to the
				// connection behind this transition element.
				DLabel label = super.getDDocument().createLabel(transitionLabel.getId(), (DConnection) getEModel().getDModel());
				EElement element = new EElement(transitionLabel, label);

				// コマンドを追加
				setGuardCommand.add(new ECommand(super.getTCommandFactory().createSetTransitionLabelCommand(getTTransition(), transitionLabel)));
				TElement guard = getTDocument().createGuardCondition(this.guardText.getText());
				setGuardCommand.add(new ECommand(getTCommandFactory().createSetGuardCommand(getTTransition(), (TGuardCondition) guard)));
				// A new label is placed at ADConstants.LABEL_RELATIVE_POINT, relative to its
				// connection.
				setGuardCommand.add(super.getDCommandFactory().createSetLocationCommand(label, ADConstants.LABEL_RELATIVE_POINT));
				setGuardCommand.add(super.getEEditDomain().createAddEElementCommand(element));

			} else {
				// ラベルだけを変更
				setGuardCommand.add(new ECommand(getTCommandFactory().createSetNameCommand(getTGuardCondition(), this.guardText.getText())));
			}
			// When the label already exists, the else branch only renames the guard to the current
			// text, so later keystrokes create no new objects.
			super.executeCommand(setGuardCommand);
		}
	}

	/**
	 * The dialog's model is cast to TTransition; any other model type fails here.
	 */
	private TTransition getTTransition() {
		return (TTransition) getTModel();
	}

	private TGuardCondition getTGuardCondition() {
		return getTTransition().getGuardCondition();
	}

	private TTransitionLabel getTTransitionLabel() {
		return getTTransition().getLabel();
	}

	/**
	 * Looks up the diagram elements that wrap the transition's label model. It returns null when
	 * none are found, which guardChanged reads as no label on the diagram yet; otherwise it
	 * returns the first match.
	 */
	private EElement getETransitionLabel() {
		List eElements = super.getEDocument().getElementsByTElement(getTTransitionLabel());
		if( eElements.isEmpty() ) {
			return null;
		} else {
			return (EElement) eElements.get(0);
		}
	}
}
