/*
 * Adapts a TCommand to the GEF command stack by passing execute, undo and redo straight through to
 * it.
 */
package trier.diagrameditor.model;

import org.eclipse.gef.commands.Command;

import trier.model.command.TCommand;

/**
 * UMLモデルの編集命令（TCommand）をGEFのCommandとして実行する。
 */
public class ECommand extends Command {

	private TCommand command;

	/**
	 * @param command UMLモデルの編集命令
	 */
	public ECommand(TCommand command) {
		this.command = command;
	}

	public void execute() {
		command.execute();
	}

	public void undo() {
		command.undo();
	}

	public void redo() {
		command.redo();
	}
}
