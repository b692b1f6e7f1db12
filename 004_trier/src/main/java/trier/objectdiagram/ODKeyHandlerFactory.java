/*
 * Builds the key handler for the object diagram editor: the static entry point wraps the editor in
 * a private factory and returns a handler binding Delete to the delete model action, F2 to GEF
 * direct edit, and the arrow keys to the base class step-move handler; the editor must be an
 * ODEditor because the actions are fetched through a cast.
 */
package trier.objectdiagram;

import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.swt.SWT;

import trier.diagrameditor.EEditor;
import trier.diagrameditor.EKeyHandlerFactory;

public class ODKeyHandlerFactory extends EKeyHandlerFactory {
  
  public static KeyHandler createKeyHandler(EEditor editor) {
    ODKeyHandlerFactory factory = new ODKeyHandlerFactory(editor);
    return factory.createKeyHandler();
  }

  private ODKeyHandlerFactory(EEditor editor) {
    super(editor);
  }

  protected KeyHandler createKeyHandler() {
    KeyHandler sharedKeyHandler = new KeyHandler();

    // DEL : delete
    sharedKeyHandler.put(KeyStroke.getPressed(SWT.DEL, 127, 0),
        ((ODEditor)super.getEditor()).getActionRegistry().getAction("delete model"));

    // F2 : direct edit
    sharedKeyHandler.put(KeyStroke.getPressed(SWT.F2, 0),
        ((ODEditor) super.getEditor()).getActionRegistry().getAction("org.eclipse.gef.direct_edit"));

    // Arrow keys:
    installStepMoveHandler(sharedKeyHandler);

    return sharedKeyHandler;
  }

}
