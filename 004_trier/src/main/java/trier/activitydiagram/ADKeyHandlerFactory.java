/*
 * Builds the activity editor's key handler: the static createKeyHandler makes a one-off factory
 * for the editor and returns what it builds, binding Delete to the "delete model" action and F2 to
 * GEF direct edit, then adding the inherited step-move bindings.
 */
package trier.activitydiagram;

import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.swt.SWT;

import trier.diagrameditor.EEditor;
import trier.diagrameditor.EKeyHandlerFactory;

public class ADKeyHandlerFactory extends EKeyHandlerFactory{
	public static KeyHandler createKeyHandler(EEditor editor){
		ADKeyHandlerFactory instance = new ADKeyHandlerFactory(editor);
		return instance.createKeyHandler();
	}
	
	private ADKeyHandlerFactory(EEditor editor) {
		super(editor);
	}
	protected KeyHandler createKeyHandler() {
		KeyHandler sharedKeyHandler = new KeyHandler();
		// The editor given to the factory must be an ADEditor because of this cast; Delete is
		// matched as SWT.DEL with character 127 and no modifiers.
		sharedKeyHandler.put(KeyStroke.getPressed(SWT.DEL, 127, 0),
				((ADEditor)super.getEditor()).getActionRegistry().getAction("delete model"));
		
		sharedKeyHandler.put(KeyStroke.getPressed(SWT.F2, 0),
				((ADEditor)super.getEditor()).getActionRegistry().getAction("org.eclipse.gef.direct_edit"));
		
		installStepMoveHandler(sharedKeyHandler);
		return sharedKeyHandler;
	}
}
