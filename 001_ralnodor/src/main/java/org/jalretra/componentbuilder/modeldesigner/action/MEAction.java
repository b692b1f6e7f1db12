package org.jalretra.componentbuilder.modeldesigner.action;

import java.lang.reflect.InvocationTargetException;
import java.util.List;

import jp.ac.renrovik.sfc.crew.plugin.CreWLibraryPlugin;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.codegen.jet.JETException;
import org.eclipse.gef.ui.actions.SelectionAction;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.jalretra.componentbuilder.CBPlugin;
import org.jalretra.componentbuilder.modeldesigner.MEEditor;
import org.jalretra.componentbuilder.modeldesigner.codegen.MyJETEmitter;
import org.jalretra.componentbuilder.modeldesigner.model.MEDocument;

import trier.Trier;
import trier.TrierPlugin;
import trier.diagrameditor.editpart.EElementEditPart;
import trier.model.core.TClass;
import trier.model.core.TElement;

/**
 * Context-menu action of the Model Designer on the selected type. Runs its job with a progress dialog and shows
 * a problem (check) or a failure in a message dialog. The Java files go to the model's source folder.
 */
abstract class MEAction extends SelectionAction {

	private static final Logger logger = Logger.getLogger(MEAction.class);

	private MEEditor editor;

	protected MEAction(MEEditor editor, String id, String text) {
		super(editor);
		this.editor = editor;
		setId(id);
		setText(text);
	}

	protected MEDocument getMEDocument() {
		return (MEDocument) editor.getEEditDomain().getDocument();
	}

	/**
	 * @return the class of the one selected node if it has the stereotype, else null
	 */
	protected TClass getSelectedClass(String stereoType) {
		List selection = getSelectedObjects();
		if (selection.size() != 1 || !(selection.get(0) instanceof EElementEditPart)) {
			return null;
		}
		TElement element = ((EElementEditPart) selection.get(0)).getTElement();
		if (element instanceof TClass && ((TClass) element).getStereoType() != null
				&& stereoType.equals(((TClass) element).getStereoType().getName())) {
			return (TClass) element;
		}
		return null;
	}

	/**
	 * @return the package (created if missing) of the model's source folder (Trier's model root)
	 */
	protected IPackageFragment getPackageFragment(String packageName, IProgressMonitor monitor)
			throws JavaModelException {
		IProject project = editor.getFile().getProject();
		IPackageFragmentRoot root = JavaCore.create(project).getPackageFragmentRoot(
				Trier.getInstance().getModelRootContainer(project));
		IPackageFragment fragment = root.getPackageFragment(packageName);
		return fragment.exists() ? fragment : root.createPackageFragment(packageName, true, monitor);
	}

	/**
	 * Runs the bundle's JET template on the argument. The template is compiled in the workspace's
	 * .JETEmitters project, against the bundles of the helper classes and the trier model.
	 */
	protected String generate(String templateURI, Object argument, IProgressMonitor monitor) throws JETException {
		MyJETEmitter emitter = new MyJETEmitter("platform:/plugin/" + CBPlugin.getPluginId() + "/" + templateURI);
		emitter.addClasspathVariable("COMPONENTBUILDER", CBPlugin.getPluginId());
		emitter.addClasspathVariable("TRIER", TrierPlugin.getPluginId());
		emitter.addClasspathVariable("CREW", CreWLibraryPlugin.getPluginId());
		return emitter.generate(monitor, new Object[] { argument });
	}

	/**
	 * @return a message why the job cannot run, or null
	 */
	protected String check() {
		return null;
	}

	protected abstract void execute(IProgressMonitor monitor) throws Exception;

	public void run() {
		String problem = check();
		if (problem != null) {
			MessageDialog.openError(editor.getSite().getShell(), getText(), problem);
			return;
		}
		try {
			new ProgressMonitorDialog(editor.getSite().getShell()).run(false, false, new IRunnableWithProgress() {
				public void run(IProgressMonitor monitor) throws InvocationTargetException {
					try {
						execute(monitor);
					} catch (Exception e) {
						throw new InvocationTargetException(e);
					}
				}
			});
		} catch (InvocationTargetException e) {
			logger.error(getText(), e.getTargetException());
			MessageDialog.openError(editor.getSite().getShell(), getText(), String.valueOf(e.getTargetException()));
		} catch (InterruptedException e) {
			// not cancelable
		}
	}
}
