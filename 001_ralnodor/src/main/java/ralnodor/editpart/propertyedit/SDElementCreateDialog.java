/*
 * Base for the small name-entry dialogs that create a model element. It lays out a label and a
 * text box at fixed positions and keeps OK disabled while the text is empty. It also holds the
 * element that a subclass creates in okPressed. Subclasses set the shell and label text in their
 * constructors, before open builds the dialog area, because those strings are read only when the
 * area is created.
 */
package ralnodor.editpart.propertyedit;

import org.eclipse.gef.EditDomain;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

import ralnodor.SDEditDomain;
import ralnodor.model.SDElement;

public abstract class SDElementCreateDialog extends Dialog {


	private SDElement newElement;
	private Text text;
	private Button internal;
	private Button template;
	private SDEditDomain domain;
	
	private String labelText = "";
	private String shellText = "";


	public SDElementCreateDialog(EditDomain domain){
		super(((SDEditDomain)domain).getEditorPart().getSite().getShell());
		this.domain = (SDEditDomain)domain;
	}

	protected Control createDialogArea(Composite parent){
		getShell().setText(shellText);
		Composite composite = (Composite)super.createDialogArea(parent);
		// Both composites use a null layout, so each child below gets an explicit size and
		// location.
		composite.setLayout(null);
		
		Composite subComposite = new Composite(composite, SWT.NONE);
		subComposite.setLayout(null);
		// The area is a fixed 300 by 60 pixels: the label sits at (20, 35) and the 200-pixel text
		// box at (70, 30).
		subComposite.setSize(300, 60);
		
		Label label = new Label(subComposite, SWT.NONE);
		label.setText(labelText);
		label.setSize(30, 20);
		label.setLocation(20, 35);
		
		text = new Text(subComposite, SWT.BORDER);
		text.setSize(200, 20);
		text.setLocation(70, 30);
		text.addModifyListener(new ModifyListener(){
			public void modifyText(ModifyEvent e){
				changeText();
			}
		});
		// Focus starts in the text box so the name can be typed at once.
		text.forceFocus();
		
		return composite;
	}




	private void templateSelected() {
		
	}

	private void internalSelected() {
		
	}

	
	/**
	 * Runs on every text change: any non-empty text, even one space, enables OK, and clearing the
	 * box disables it again.
	 */
	private void changeText(){
		if (text.getText().equals("")){
			getButton(Dialog.OK).setEnabled(false);
		}
		else{
			getButton(Dialog.OK).setEnabled(true);
		}


	}
	
	/**
	 * Null until a subclass calls setNewElement, which the subclasses here do in okPressed.
	 */
	protected SDElement getNewElement(){
		return newElement;
	}
	
	protected SDEditDomain getDomain(){
		return domain;
		
	}
	
	protected void setLabelText(String labelText){
		this.labelText = labelText;
	}
	
	protected void setNewElement(SDElement newElement){
		this.newElement = newElement;
	}
	
	protected void setShellText(String shellText){
		this.shellText = shellText;
	}

	protected Button getInternalButton(){
		return internal;
	}
	
	protected Button getTemplateButton(){
		return template;
	}
	
	protected Text getTextBox(){
		return text;
	}
	

	/**
	 * OK starts disabled because the text box starts empty; changeText enables it once a name is
	 * typed.
	 */
	protected void createButtonsForButtonBar(Composite parent){
		super.createButtonsForButtonBar(parent);
		getButton(Dialog.OK).setEnabled(false);
	}
}
