/*
 * Adds an editor action that runs the editor's code generator inside a modal progress dialog. The
 * action is enabled only while the editor supplies a generator. Any failure, whether inside
 * generation or in setting up and running the dialog, is rethrown as a RalnoDorException.
 */
package ralnodor.codegen;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.gef.ui.actions.EditorPartAction;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IEditorPart;

import ralnodor.RalnoDor;
import ralnodor.RalnoDorException;
import ralnodor.SDPlugin;
import ralnodor.util.ProgressMonitorDialogWithTitle;

/**
 * EditorPart(ralnodor.RalnoDor.java)メニュー(コード生成)
 */
public class SDCodeGenerateAction extends EditorPartAction {

    public static final String ID = "$code generate";
    public static final String DISPLAY_TEXT = "Generate Code";
    public static final String TOOLTIP_TEXT = "Generate Code";
    public static final String DIALOG_TITLE_TEXT = "Generating Java Code ...";
    
    public SDCodeGenerateAction(IEditorPart editor) {
        super(editor);
    }
    
    protected void init() {
        super.init();
        setText(DISPLAY_TEXT);
        setToolTipText(TOOLTIP_TEXT);
        setId(ID);
        setImageDescriptor(SDPlugin.getImageDescriptor("icon_code_gen"));
    }

    /**
     * The editor part is cast to RalnoDor, so this action works only with that editor type; a null
     * result here disables the action.
     */
    public SDCodeGenerator getCodeGenerator() {
        return ((RalnoDor)getEditorPart()).getCodeGenerator();
    }
    
    /**
     * Enablement is recalculated from the current generator, so it switches on once the editor has
     * a generator to offer.
     */
    protected boolean calculateEnabled() {
        if (getCodeGenerator() != null) {
            return true;
        } else {
            return false;
        }
    }
    
    public void run() {
        try {
            ProgressMonitorDialogWithTitle dialog = new ProgressMonitorDialogWithTitle(getEditorPart().getSite().getShell(), DIALOG_TITLE_TEXT);
            // The first false runs the work on the calling UI thread rather than a forked one, and
            // the second false makes the dialog non-cancelable.
            dialog.run(false, false, new IRunnableWithProgress() {
                public void run(IProgressMonitor monitor) {
                    try {
                        getCodeGenerator().generate(monitor);
                    }
                    catch (Exception ex) {
                        // The anonymous run declares no checked exceptions, so any failure from
                        // generate is wrapped in this exception.
                        throw new RalnoDorException("exception in generate code logic", ex);
                    }
                }});
        }
        catch (Exception ex) {
            // The outer catch wraps everything dialog.run propagates, including failures from
            // creating or opening the dialog.
            throw new RalnoDorException("exception in generate code process", ex);
        }
    }

}
