package org.jalretra.componentbuilder.modeldesigner.action;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.ui.ide.IDE;
import org.jalretra.componentbuilder.CBPlugin;
import org.jalretra.componentbuilder.modeldesigner.MEEditor;
import org.jalretra.componentbuilder.modeldesigner.model.MEDocument;

import ralnodor.model.SDDocument;
import ralnodor.model.serialize.SDDocumentSerializer;
import trier.model.core.TClass;

/**
 * Open Behavior: opens the state diagram &lt;Name&gt;.behavior of the selected behavior type (in the folder of its
 * package, so that the behavior class is generated there), creating an empty one if it is missing.
 */
public class MEOpenBehaviorEditorAction extends MEAction {

	public static final String ID = "open_behavior";

	public MEOpenBehaviorEditorAction(MEEditor editor) {
		super(editor, ID, "Open Behavior");
	}

	protected boolean calculateEnabled() {
		return getSelectedClass(MEDocument.BEHAVIOR_TYPE) != null;
	}

	protected void execute(IProgressMonitor monitor) throws Exception {
		TClass behavior = getSelectedClass(MEDocument.BEHAVIOR_TYPE);
		IContainer folder = (IContainer) getPackageFragment(behavior.getNamespace().toString(), monitor)
				.getResource();
		IFile file = folder.getFile(new Path(behavior.getName() + CBPlugin.BEHAVIOR_EXTENSION));
		if (!file.exists()) {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			SDDocumentSerializer.createInstance().serialize(new SDDocument(), out);
			file.create(new ByteArrayInputStream(out.toByteArray()), true, monitor);
		}
		IDE.openEditor(getWorkbenchPart().getSite().getPage(), file);
	}
}
