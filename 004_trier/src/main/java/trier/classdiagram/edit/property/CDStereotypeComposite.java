/*
 * Edits an element's stereotype through an editable combo listing every stereotype's name. Each
 * text change looks the name up. An existing name is assigned, blank text assigns the null
 * stereotype object, and an unknown name creates a stereotype in the default package and assigns
 * it. createdStereoType remembers that new stereotype, so continued typing renames it instead of
 * creating another one per keystroke. It is removed once the element switches to a different
 * stereotype.
 */
package trier.classdiagram.edit.property;

import java.util.Iterator;

import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

import trier.classdiagram.model.CDDocument;
import trier.diagrameditor.edit.property.EEditComposite;
import trier.diagrameditor.model.ECommand;
import trier.model.core.TModelElement;
import trier.model.core.TStereoType;

/**
 * 要素のステレオタイプを選ぶ・書くコンポジット。<br>
 * 書かれた名前のステレオタイプがなければモデルのデフォルトパッケージに作る。
 * 空にするとステレオタイプを外す。
 */
public class CDStereotypeComposite extends EEditComposite {

	private Combo stereotypeCombo;

	/** このコンポジットが作ったステレオタイプ（名前を書きかえている間はこれを使う） */
	private TStereoType createdStereoType;

	public CDStereotypeComposite(Composite parent, CDEditDialog parentDialog) {
		super(parentDialog);

		Group group = new Group(parent, SWT.NONE);
		group.setText("Stereotype:");
		group.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		group.setLayout(new GridLayout());

		stereotypeCombo = new Combo(group, SWT.DROP_DOWN);
		stereotypeCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		for (Iterator i = getTDocument().getAllStereoTypes().iterator(); i.hasNext();) {
			stereotypeCombo.add(((TStereoType) i.next()).getName());
		}
		// A null-object stereotype leaves the combo text empty.
		if (!getTModelElement().getStereoType().isNull()) {
			stereotypeCombo.setText(getTModelElement().getStereoType().getName());
		}
		// Attached after setText, so the initial value issues no command.
		stereotypeCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				stereotypeChanged();
			}
		});
	}

	protected boolean isValid() {
		return true;
	}

	private void stereotypeChanged() {
		// Trimmed, so " entity " finds "entity" and spaces alone count as blank.
		String name = stereotypeCombo.getText().trim();
		TStereoType stereoType = getCDDocument().findStereoType(name);
		// For example, typing "F" creates stereotype F. Typing on to "Fo" finds no match and
		// renames F to "Fo" instead of creating a second stereotype.
		if (stereoType == null && name.length() > 0 && createdStereoType != null) {
			super.executeCommand(getTCommandFactory().createSetNameCommand(createdStereoType, name));
			stateChanged();
			return;
		}
		// Adding, assigning and removing are collected so they run together as one compound
		// command.
		CompoundCommand commands = new CompoundCommand();
		TStereoType created = null;
		if (stereoType == null && name.length() > 0) {
			created = stereoType = getTDocument().createStereoType(name);
			commands.add(new ECommand(getTCommandFactory().createAddTElementCommand(
					getTDocument().getDefaultPackage(), created)));
		} else if (stereoType == null) {
			// Blank text assigns the model's null stereotype object.
			stereoType = (TStereoType) getTDocument().getModelCore().getTStereoTypeClass().getNullObject();
		}
		commands.add(new ECommand(getTCommandFactory().createSetStereoTypeCommand(getTModelElement(), stereoType)));
		// When the element moves from the stereotype this composite created to an existing one or
		// to blank, the created one is removed from the model.
		if (createdStereoType != null && createdStereoType != stereoType) {
			commands.add(new ECommand(getTCommandFactory().createRemoveTElementCommand(createdStereoType)));
			createdStereoType = null;
		}
		// Reached only when nothing was remembered, because otherwise the rename branch has
		// already returned.
		if (created != null) {
			createdStereoType = created;
		}
		super.executeCommands(commands);
		stateChanged();
	}

	private CDDocument getCDDocument() {
		return ((CDEditDialog) getParentDialog()).getCDDocument();
	}

	private TModelElement getTModelElement() {
		return (TModelElement) super.getTElement();
	}
}
