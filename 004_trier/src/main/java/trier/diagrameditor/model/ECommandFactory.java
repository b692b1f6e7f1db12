/*
 * Builds commands that register or unregister an EElement in one EDocument. A single inner command
 * class does both: the flag decides what execute does, and undo does the reverse.
 */
package trier.diagrameditor.model;

import org.eclipse.gef.commands.Command;

/**
 * EDocumentへのEElementの登録・削除のCommandを作るファクトリ。<br>
 * (TCommandFactory, DCommandFactoryと組で使われる)
 */
public class ECommandFactory {

	private EDocument document;

	public ECommandFactory(EDocument document) {
		this.document = document;
	}

	public Command createAddEElementCommand(EElement element) {
		return new AddEElementCommand(element, true);
	}

	public Command createRemoveEElementCommand(EElement element) {
		return new AddEElementCommand(element, false);
	}

	/**
	 * 要素の登録（add=false のときは登録の解除）。undoは逆の操作。
	 */
	private class AddEElementCommand extends Command {

		private EElement element;

		private boolean add;

		AddEElementCommand(EElement element, boolean add) {
			this.element = element;
			this.add = add;
		}

		public void execute() {
			apply(add);
		}

		public void undo() {
			apply(!add);
		}

		private void apply(boolean register) {
			if (register) {
				document.addEElement(element);
			} else {
				// The document removes the entry only if it still maps to this same element.
				document.removeEElement(element);
			}
		}
	}
}
