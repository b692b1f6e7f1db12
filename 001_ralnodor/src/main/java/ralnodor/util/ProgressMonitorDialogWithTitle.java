/*
 * Shows a ProgressMonitorDialog whose window title is the text passed to the constructor.
 */
package ralnodor.util;

import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * タイトルを付けた ProgressMonitorDialog
 */
public class ProgressMonitorDialogWithTitle extends ProgressMonitorDialog {

    private String title;

    public ProgressMonitorDialogWithTitle(Shell parent, String title) {
        super(parent);
        this.title = title;
    }

    protected void configureShell(Shell shell) {
        // The title is set after the parent's configuration, so it replaces any title set there.
        super.configureShell(shell);
        shell.setText(title);
    }
}
