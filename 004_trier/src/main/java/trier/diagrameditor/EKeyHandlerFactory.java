/*
 * Builds the GEF KeyHandler for an EEditor by binding keystrokes to actions taken from the
 * editor's action registry. The static createKeyHandler wraps the editor in a factory instance.
 * The instance method binds Delete and F2, then calls installStepMoveHandler for the arrow keys,
 * which in turn calls installExportSVGHandler. A subclass that overrides either install step can
 * change or drop the bindings that follow it.
 */
package trier.diagrameditor;

import org.eclipse.gef.KeyHandler;
import org.eclipse.gef.KeyStroke;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.swt.SWT;

/**
 * EEditor用のキーハンドラを作成する
 */
public class EKeyHandlerFactory {
	private EEditor editor ;

	public static KeyHandler createKeyHandler (EEditor source)
	{
		EKeyHandlerFactory instance = new EKeyHandlerFactory (source) ;
		return instance.createKeyHandler () ;
	}

	protected EKeyHandlerFactory (EEditor source)
	{
		super ();
		this.editor = source ;
	}

	/**
	 * Returns the KeyHandler with common bindings. 
	 */
	protected KeyHandler createKeyHandler() {
		KeyHandler sharedKeyHandler = new KeyHandler();
		// Special key handlers for deleting related model
		KeyStroke delete = KeyStroke.getPressed ((char)127, 127, 0) ; // DELETE
		sharedKeyHandler.put (delete, 
				editor.getActionRegistry().getAction(GEFActionConstants.DELETE));        

		KeyStroke direct_edit = KeyStroke.getPressed (SWT.F2, 0) ; 
		sharedKeyHandler.put (direct_edit,
				editor.getActionRegistry ().getAction(GEFActionConstants.DIRECT_EDIT)) ;

		installStepMoveHandler (sharedKeyHandler) ;
		
		return sharedKeyHandler;
	}
	
	/**
	 * Actions are looked up while the handler is built, so each id must already be in the registry
	 * at that point.
	 */
	protected void installStepMoveHandler(KeyHandler sharedKeyHandler)
	{
		KeyStroke step = KeyStroke.getPressed (SWT.ARROW_RIGHT, 0) ; // RIGHT
		sharedKeyHandler.put (step,
				editor.getActionRegistry().getAction(
						"$stepmove right"));
		
		step = KeyStroke.getPressed (SWT.ARROW_LEFT, 0) ; // LEFT
		sharedKeyHandler.put (step, 
				editor.getActionRegistry ().getAction(
						"$stepmove left")) ;

		step = KeyStroke.getPressed (SWT.ARROW_UP, 0) ; // UP
		sharedKeyHandler.put (step,
				editor.getActionRegistry ().getAction(
						"$stepmove up")) ;
		
		step = KeyStroke.getPressed (SWT.ARROW_DOWN, 0) ; // DOWN
		sharedKeyHandler.put (step,
				editor.getActionRegistry ().getAction(
						"$stepmove down")) ;
		
		installExportSVGHandler (sharedKeyHandler) ;
	}
	
	protected void installExportSVGHandler (KeyHandler sharedKeyHandler)
	{
		// Binds the plain s key with no modifiers to the SVG export action.
		KeyStroke step = KeyStroke.getPressed ('s', 's', 0) ; // S (GEF の KeyStroke は keyCode も比べる)
		sharedKeyHandler.put (step, 
				editor.getActionRegistry().getAction("$export svg")) ;
	}

	protected EEditor getEditor ()
	{
		return editor ;
	}
}
