/*
 * Dialog for diagram-wide settings: builds a "Default Line Looks" group with a read-only line-type
 * combo and an "Apply All" button. Choosing a type runs a command that sets the document's default
 * connection type; Apply All runs one compound command setting that type on every existing
 * connection. Both go through the inherited executeCommand, so they run on the dialog's own stack
 * and are kept on Ok or undone on Cancel.
 */
package trier.diagrameditor.edit.property;

import lannenex.model.DConnection;

import java.util.Iterator;

import org.apache.log4j.Logger;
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
import org.eclipse.swt.widgets.Shell;

import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;

/**
 * Document ダイアログクラス
 * @see trier.diagrameditor.edit.property.EEditDialog
 * 
 */
public class EDocumentEditDialog extends EEditDialog {
	/** 説明ラベル幅 */
	public final static int LABEL_WIDTH = 200;
	
	/** ボタンの幅 */
	public final static int BUTTON_WIDTH = 100;
	
	/** コンボボックスの幅 */
	public final static int COMBO_WIDTH = 250;
	
	/**
	 * Entries in combo index order; the line type code is index + 1, so "Normal" is 1 and
	 * "Manhattan" is 2.
	 */
	private final static String[] CONNECTION_TYPES = {
		"Normal", "Manhattan"
	};
	
	/** ロガー */
	private final static Logger logger = 
			Logger.getLogger(EDocumentEditDialog.class.getName());
	
	/**
	 * Created by initializeLineLooksCompoiste; getSelectedLineType reads it, so the handlers only
	 * work after createDialogArea.
	 */
	private Combo lineTypeCombo;
	
	private Button lineApplyAllButton;
	
	private Group looksGroup;

	/**
	 * コンストラクタ
	 * @param domain EEditDomain
	 * @param eModel EElement
	 */
	public EDocumentEditDialog(EEditDomain domain, EElement eModel) {
		super(domain, eModel);
	}
	
	/* (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Shell mainShell = parent.getShell();
		mainShell.setText("Diagram Setting");
		// One-column grid stacks the dialog's groups vertically.
		parent.setLayout(new GridLayout(1, false));
		
		initializeLineLooksGroup(parent);
		
		// Returns the parent composite itself as the dialog area rather than a new child.
		return parent;
	}
	
	/**
	 * 線のルックスグループを初期化する
	 * @param parent Control
	 */
	protected void initializeLineLooksGroup(Composite parent) {
		looksGroup = new Group(parent, 0);
		looksGroup.setText("Default Line Looks");
		
		// Zero margins keep the inner composite flush with the group's border.
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		looksGroup.setLayout(layout);
		looksGroup.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		
		initializeLineLooksCompoiste(looksGroup);
	}
	
	private void initializeLineLooksCompoiste(Composite parent) {
		Composite lineLooksComposite = new Composite(parent, 0);
		// Three columns put the label, the combo and the button on one row.
		lineLooksComposite.setLayout(new GridLayout(3, false));
		lineLooksComposite.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));

		Label label = new Label(lineLooksComposite, 0);
		label.setText("Line Type");
		GridData gridData = new GridData();
		gridData.widthHint = LABEL_WIDTH;
		label.setLayoutData(gridData);

		this.lineTypeCombo = new Combo(lineLooksComposite,
				SWT.READ_ONLY);
		lineTypeCombo.add(CONNECTION_TYPES[0]);
		lineTypeCombo.add(CONNECTION_TYPES[1]);
		// The stored type code becomes an index by subtracting 1; code 2 selects "Manhattan", and
		// a code outside 1 to 2 gives an index the combo ignores.
		lineTypeCombo.select(getDDocument().getConnectionType() - 1);

		GridData comboGridData = new GridData(
				GridData.FILL_HORIZONTAL);
		comboGridData.widthHint = COMBO_WIDTH;
		lineTypeCombo.setLayoutData(comboGridData);
		lineTypeCombo.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				lineTypeComboSeletcted(e);
			}
		});

		this.lineApplyAllButton = new Button(lineLooksComposite,
				SWT.PUSH);
		lineApplyAllButton.setText("Apply All");

		gridData = new GridData();
		gridData.widthHint = BUTTON_WIDTH;
		lineApplyAllButton.setLayoutData(gridData);
		lineApplyAllButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				lineApplyAllSeletcted(e);
			}
		});
	}
	
	/**
	 * ルックスグループを取得する
	 * @return ルックスグループ
	 */
	protected Group getLooksGroup() { return looksGroup; }
	
	/**
	 * 線種類コンボボックスが選択されたときの処理
	 * @param e SelectionEvent
	 */
	protected void lineTypeComboSeletcted(SelectionEvent e) {
		// Runs on every selection change, so each change becomes a separate command on the
		// dialog's stack.
		int type = getSelectedLineType();
		Command command = getEEditDomain().getDCommandFactory()
			.createSetDefaultConnectionTypeCommand(type);
		super.executeCommand(command);
	}
	
	/**
	 * すべてに適用ボタンが選択されたときの処理
	 * @param e SelectionEvent
	 */
	protected void lineApplyAllSeletcted(SelectionEvent e) {
		// Does nothing when the document has no nodes, even though the loop below walks
		// connections.
		if (getDDocument().getAllNodes().isEmpty()) {
			return;
		}
		int type = getSelectedLineType();
		
		// One compound per click lets all connection changes be undone as one step.
		CompoundCommand commands = new CompoundCommand();
		Iterator i = getDDocument().getAllConnections().iterator();
		while (i.hasNext()) {
			DConnection connection = (DConnection)i.next();
			Command command = getEEditDomain().getDCommandFactory()
				.createSetConnectionTypeCommand(connection, type);
			commands.add(command);
		}
		super.executeCommand(commands);
	}
	
	/**
	 * 選択された線種類を取得する
	 * @return 線種類
	 */
	private int getSelectedLineType() {
		// getSelectionIndex returns -1 when nothing is selected, which would give type 0.
		return lineTypeCombo.getSelectionIndex() + 1;
	}
}
