/*
 * Base dialog for editing an EElement that records edits on a private CommandStack while it is
 * open. Ok gathers those commands into one EDialogCommand and executes it on the parent stack,
 * which is the editor's stack or the enclosing dialog's stack, but only if there was at least one;
 * Cancel undoes them. Because the commands have already run, the wrapper's execute does nothing
 * and only undo and redo act.
 */
package trier.diagrameditor.edit.property;

import lannenex.command.DCommandFactory;
import lannenex.model.DDocument;
import lannenex.model.DElement;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.jface.dialogs.Dialog;

import trier.diagrameditor.model.ECommand;
import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;
import trier.model.command.TCommand;
import trier.model.command.TCommandFactory;
import trier.model.core.TDocument;
import trier.model.core.TElement;

/**
 * Configために使用されるDialogなどの基底クラス
 * @see org.eclipse.jface.dialogs.Dialog
 * 
 */
public abstract class EEditDialog extends Dialog {
	
	/** エディットドメイン */
	private EEditDomain domain;
	
	/** このEditに紐づける対象モデル */
	private EElement model;
	
	/** このダイアログに関するCommandStack */
	private CommandStack commandStack = new CommandStack();
	
	/** 親のCommandStack */
	private CommandStack parentCommandStack;
	
	/**
	 * コンストラクタ
	 * @param domain EEditDomain
	 * @param element EElement
	 */
	public EEditDialog(EEditDomain domain, EElement element) {
		// The dialog is parented to the editor site's shell.
		super(domain.getEditorPart().getSite().getShell());
		this.domain = domain;
		// A top-level dialog hands its result to the editor's command stack.
		this.parentCommandStack = domain.getCommandStack();
		this.model = element;
	}
	
	/**
	 * コンストラクタ
	 * @param parentDialog 親ダイアログ
	 * @param element このダイアログ対象の要素
	 */
	public EEditDialog(EEditDialog parentDialog, EElement element) {
		super(parentDialog.domain.getEditorPart().getSite().getShell());
		this.domain = parentDialog.domain;
		// A nested dialog posts its result to the parent dialog's private stack, so a later Cancel
		// on the parent undoes it too.
		this.parentCommandStack = parentDialog.commandStack;
		this.model = element;
	}
	
	public EEditDomain getEEditDomain() {
		return domain;
	}
	
	public EDocument getEDocument() {
		return getEEditDomain().getDocument();
	}
	
	public TDocument getTDocument() {
		return getEEditDomain().getDocument().getTDocument();
	}
	
	public DDocument getDDocument() {
		return getEEditDomain().getDocument().getDDocument();
	}
	
	public TCommandFactory getTCommandFactory() {
		return getEEditDomain().getTCommandFactory();
	}
	
	public DCommandFactory getDCommandFactory() {
		return getEEditDomain().getDCommandFactory();
	}
	
	/**
	 * Modelを取得する
	 * @return Model
	 */
	public EElement getEModel() {
		return model;
	}
	
	public TElement getTModel() {
		return model.getTModel();
	}
	
	public DElement getDModel() {
		return model.getDModel();
	}
	
	protected void executeCommand(Command command) {
		// Commands run immediately, so the model shows each change while the dialog is still open.
		commandStack.execute(command);
	}
	
	protected void executeCommand(TCommand command) {
		executeCommand(new ECommand(command));
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	protected void okPressed() {
		// Collects every command held by the dialog's stack into one wrapper.
		EDialogCommand command = new EDialogCommand(commandStack.getCommands());
		if (command.hasExecutedCommand()) {
			// The parent stack calls only the empty execute, so nothing runs twice, yet it can
			// undo the whole dialog in one step.
			parentCommandStack.execute(command);
		}
		super.okPressed();
	}

	/* (非 Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#cancelPressed()
	 */
	protected void cancelPressed() {
		EDialogCommand command = new EDialogCommand(commandStack.getCommands());
		if (command.hasExecutedCommand()) {
			// The compound's undo reverses the recorded commands, restoring the model before the
			// dialog closes.
			command.undo();
		}
		super.cancelPressed();
	}
	
	/**
	 * ダイアログへ適用することによる複合コマンド
	 */
	class EDialogCommand extends Command {
		private CompoundCommand executedCommands;
		
		/**
		 * コンストラクタ
		 * @param commands 実行されたコマンド
		 */
		public EDialogCommand(Object[] commands) {
			// The compound is labelled "dialog command".
			executedCommands = new CompoundCommand("dialog command");
			for (int i = 0; i < commands.length; ++i) {
				executedCommands.add((Command)commands[i]);
			}
		}
		
		/**
		 * 実行されたコマンドから必要かを判断する
		 * @return 必要な場合 true
		 */
		public boolean hasExecutedCommand() {
			if (executedCommands.size() > 0) {
				return true;
			} else {
				return false;
			}
		}
		
		/*
		 * (非 Javadoc)
		 * @see org.eclipse.gef.commands.Command#execute()
		 */
		public void execute() {
			// Left empty because the commands already ran on the dialog's stack; running them
			// again would apply every change twice.
			return;
		}
		
		/* (非 Javadoc)
		 * @see org.eclipse.gef.commands.Command#undo()
		 */
		public void undo() {
			executedCommands.undo();
		}
		
		/* (非 Javadoc)
		 * @see org.eclipse.gef.commands.Command#redo()
		 */
		public void redo() {
			executedCommands.redo();
		}
	}
}
