/*
 * Abstract base for the class-diagram edit dialogs. It offers a top-level constructor taking an
 * edit domain and a nested one taking a parent dialog. Typed accessors cast the domain and
 * document to their class-diagram types, and both executeCommand overloads forward to the
 * superclass.
 */
package trier.classdiagram.edit.property;

import org.eclipse.gef.commands.Command;

import trier.classdiagram.model.CDDocument;
import trier.classdiagram.model.CDEditDomain;
import trier.diagrameditor.edit.property.EEditDialog;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;
import trier.model.command.TCommand;

public abstract class CDEditDialog extends EEditDialog {

	public CDEditDialog(EEditDomain eEditDomain, EElement eElement) {
		super(eEditDomain, eElement);
	}

	public CDEditDialog(EEditDialog parentDialog, EElement eElement) {
		super(parentDialog, eElement);
	}

	public CDEditDomain getCDEditDomain() {
		return (CDEditDomain) getEEditDomain();
	}

	public CDDocument getCDDocument() {
		return (CDDocument) getEDocument();
	}

	/**
	 * The overload is chosen at compile time by the argument's static type: GEF commands come here
	 * and model commands go to the TCommand version.
	 */
	protected void executeCommand(Command command) {
		super.executeCommand(command);
	}

	protected void executeCommand(TCommand command) {
		super.executeCommand(command);
	}

}
