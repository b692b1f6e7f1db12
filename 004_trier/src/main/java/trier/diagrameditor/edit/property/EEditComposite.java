/*
 * Base for composites placed inside an EEditDialog: reads the command factory, document and target
 * TElement through the parent dialog, and routes commands to the dialog's executeCommand so they
 * land on its stack. A single optional listener is told of state changes.
 */
package trier.diagrameditor.edit.property;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;

import trier.diagrameditor.model.ECommand;
import trier.model.command.TCommand;
import trier.model.command.TCommandFactory;
import trier.model.core.TDocument;
import trier.model.core.TElement;

/**
 * EditComposite クラス
 * 
 */
public abstract class EEditComposite {
	private EEditDialog parentDialog;
	
	private EStateChangeListener stateChangeHandler;
	
	/**
	 * コンストラクタ
	 * @param dialog DialogClass
	 */
	public EEditComposite(EEditDialog dialog) {
		this.parentDialog = dialog;
	}
	
	public void addEStateChangeListener(EStateChangeListener listener) {
		// Replaces any earlier listener; only one is kept.
		this.stateChangeHandler = listener;
	}
	
	public TCommandFactory getTCommandFactory() {
		return parentDialog.getEEditDomain().getTCommandFactory();
	}
	
	public TDocument getTDocument() {
		return parentDialog.getTDocument();
	}
	
	public EEditDialog getParentDialog() {
		return parentDialog;
	}
	
	public TElement getTElement() {
		return parentDialog.getTModel();
	}
	
	protected void executeCommand(TCommand command) {
		CompoundCommand compoundCommand = new CompoundCommand();
		// Wraps the TCommand in an ECommand inside a compound so it can run on the GEF command
		// stack.
		compoundCommand.add(new ECommand(command));
		executeCommands(compoundCommand);
	}
	
	protected void executeCommands(Command command) {
		parentDialog.executeCommand(command);
	}
	
	public void stateChanged() {
		// Without a listener the notification is dropped.
		if (stateChangeHandler != null) {
			stateChangeHandler.stateChanged();
		}
	}
}
