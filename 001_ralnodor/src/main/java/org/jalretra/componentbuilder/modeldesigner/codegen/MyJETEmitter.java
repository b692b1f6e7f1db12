package org.jalretra.componentbuilder.modeldesigner.codegen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.emf.codegen.jet.JETEmitter;
import org.eclipse.emf.codegen.jet.JETException;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;

/**
 * JETEmitter der eigene Bibliotheken hinzufügen kann
 */
public class MyJETEmitter extends JETEmitter {

	private List mClasspathEntries = new ArrayList();

	/**
	 * Standard constructor for JETEmitter subclasses
	 * @param templateURI the text-based identification for the template
	 */
	public MyJETEmitter(String templateURI) {
		super(templateURI);
	}
	
	/**
	 * Standard constructor for JETEmitter subclasses
	 * @param templateURIPath the paths to search for templates.
	 * @param relativeTemplateURI the relative path of the template to search for in each of the paths.
	 */
	public MyJETEmitter(
		String[] templateURIPath,
		String relativeTemplateURI) {
		super(templateURIPath, relativeTemplateURI);
	}

	public void addClasspathVariable(String variableName, String pluginID) throws JETException {

		addVariable(variableName, pluginID);
	}

	public void addClasspathEntry(IClasspathEntry entry) {
		mClasspathEntries.add(entry);
	}

	/**
	 * Initializes the receiver by getting or creating the underlying emitter project and ensuring all
	 * prerequisites are set up.
	 * @param progressMonitor the object that monitors and reports progress
	 * @exception JETException thrown for various execution exceptions, but at least
	 * if the project cannot be initialized.
	 */
	public void initialize(IProgressMonitor progressMonitor) throws JETException {
		IWorkspace workspace = ResourcesPlugin.getWorkspace();
		IProject project = workspace.getRoot().getProject(".JETEmitters");

		if (!project.exists()) {
			super.initialize(progressMonitor);
		}

		try {
			project.open(new SubProgressMonitor(progressMonitor, 5));
			IJavaProject javaProject = JavaCore.create(project);
			IClasspathEntry[] existingClasspath = javaProject.getRawClasspath();
			IClasspathEntry[] allClasspath = addMissing(existingClasspath);

			if (allClasspath.length > existingClasspath.length) {
				javaProject.setRawClasspath(allClasspath, new SubProgressMonitor(progressMonitor, 1));
			}
		}
		catch (CoreException e) {
			throw new JETException(e);
		}

		super.initialize(progressMonitor);
	}

	private IClasspathEntry[] addMissing(IClasspathEntry[] existingClasspath) {
		Iterator i;
		if (mClasspathEntries.isEmpty()) {
			return existingClasspath;
		}
		else {
			ArrayList list = new ArrayList(mClasspathEntries.size() + existingClasspath.length);
			list.addAll(Arrays.asList(existingClasspath));
			for (i = mClasspathEntries.iterator(); i.hasNext();) {
				IClasspathEntry entry = (IClasspathEntry) i.next();
				if (!list.contains(entry)) {
					System.out.println("Adding '" + entry + "' to '" + list + "'");
					list.add(entry);
				}
			}
			return (IClasspathEntry[]) list.toArray(new IClasspathEntry[list.size()]);
		}
	}

}
