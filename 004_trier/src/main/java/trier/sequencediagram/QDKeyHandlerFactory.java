/*
 * Builds the sequence editor's key bindings. The static entry point makes a throwaway factory for
 * the editor, which maps Delete to the "delete model" action and F2 to direct edit, both looked up
 * in the editor's action registry. It then adds the inherited step-move bindings.
 */
package trier.sequencediagram;

import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.swt.SWT;

import trier.diagrameditor.EEditor;
import trier.diagrameditor.EKeyHandlerFactory;

public class QDKeyHandlerFactory extends EKeyHandlerFactory {

	public static KeyHandler createKeyHandler(EEditor editor) {
		QDKeyHandlerFactory instance = new QDKeyHandlerFactory(editor);
		return instance.createKeyHandler();
	}

	private QDKeyHandlerFactory(EEditor editor) {
		super(editor);
	}
	
	/* (non-Javadoc)
	 * @see trier.diagrameditor.EKeyHandlerFactory#createKeyHandler()
	 */
	protected KeyHandler createKeyHandler() {
		KeyHandler sharedKeyHandler = new KeyHandler();
		
		// The cast requires the editor to be a QDEditor; any other EEditor subclass throws
		// ClassCastException here.
		sharedKeyHandler.put(
				KeyStroke.getPressed(SWT.DEL, 127, 0),
				((QDEditor) super.getEditor()).getActionRegistry().getAction("delete model"));
		
		sharedKeyHandler.put(
                KeyStroke.getPressed(SWT.F2, 0),
                ((QDEditor)super.getEditor()).getActionRegistry().getAction(GEFActionConstants.DIRECT_EDIT));
		
		installStepMoveHandler(sharedKeyHandler);        
		return sharedKeyHandler;
	}
}
