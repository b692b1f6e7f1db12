/*
 * Keeps one model project per workspace project, held in a static map. The first request for an
 * IProject creates the project through the factory, sets the IProject and runs initialize.
 * Initialization runs the subclass hook, then collects the event, guard condition and action types
 * that the subclass search methods find, and stores a template object under each type's fully
 * qualified name. Lookups by name never return null: a missing name is logged and a template is
 * created for it on the spot. Subclasses supply the progress title, the start hook and the three
 * searches.
 */
package ralnodor.model;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jface.operation.IRunnableWithProgress;

import ralnodor.RalnoDorException;
import ralnodor.util.ProgressMonitorDialogWithTitle;

/**
 * SDProject<br>
 * One instance per IProject<br>
 * synchronized is disabled
 */
public abstract class SDProject {
	static private final Logger logger
			= Logger.getLogger(SDProject.class.getName());

	//
	//project factory
	//
	protected static abstract class SDProjectFactory {
		protected abstract SDProject createProject();
	}

	/**
	 * Set once in the static initializer to the default factory; getProject uses it for every new
	 * instance.
	 */
	protected static SDProjectFactory factory;
	static {
		factory = new SDDefaultProject.SDDefaultProjectFactory();
	}

	//
	//sd project
	//
	private static Map projects;
	static {
		projects = new HashMap();
	}

	/**
	 * The IProject is set before initialize, so the hooks that initialize runs can already use
	 * getProject and getJavaProject. The map entry is added only after initialization finishes, so
	 * an exception from initialize leaves no cached entry.
	 */
	public static SDProject getProject(IProject project) {
		if (!projects.containsKey(project)) {
			SDProject sdProject = factory.createProject();
			sdProject.setProject(project);
			sdProject.initialize();
			projects.put(project, sdProject);
		}
		return (SDProject) projects.get(project);
	}

	public static SDProject getProject(IFile file) {
		return getProject(file.getProject());
	}

	//
	//instance
	//
	private IProject project = null;

	public void initialize() {
		try {
			// A non-null title runs the work in a progress dialog on a forked thread that cannot
			// be cancelled; a null title runs it directly with a monitor that reports nothing.
			final String title = getProgressMonitorTitle();
			if(title != null) {
				ProgressMonitorDialogWithTitle dialog;
				dialog = new ProgressMonitorDialogWithTitle(null, title);
				dialog.run(true, false, new IRunnableWithProgress() {
					public void run(IProgressMonitor monitor) {
						initializeInternal(monitor);
					}
				});
			} else {
				initializeInternal(new NullProgressMonitor());
			}
		} catch (Exception ex) {
			// Any failure, including the checked exceptions of dialog.run, is wrapped in one
			// unchecked RalnoDorException.
			throw new RalnoDorException(
					"exception caught in initializing SDProject", ex);
		}
	}

	private void initializeInternal(IProgressMonitor monitor) {
		// Four units, one for each step below, so each sub-monitor advances the bar by a quarter.
		monitor.beginTask("", 4);
		startInitialize(new SubProgressMonitor(monitor, 1));
		initializeEvents(new SubProgressMonitor(monitor, 1));
		initializeGuardConditions(new SubProgressMonitor(monitor, 1));
		initializeActions(new SubProgressMonitor(monitor, 1));
		monitor.done();
	}

	private void initializeEvents(IProgressMonitor monitor) {
		List events = searchEventTypes(monitor);
		for(Iterator i = events.iterator(); i.hasNext();) {
			IType type = (IType) i.next();
			putEvent(type.getFullyQualifiedName());
		}
	}

	private void initializeGuardConditions(IProgressMonitor monitor) {
		List guards = searchGuardConditionTypes(monitor);
		for(Iterator i = guards.iterator(); i.hasNext();) {
			IType type = (IType) i.next();
			putGuardCondition(type.getFullyQualifiedName());
		}
	}

	private void initializeActions(IProgressMonitor monitor) {
		List actions = searchActionTypes(monitor);
		for(Iterator i = actions.iterator(); i.hasNext();) {
			IType type = (IType) i.next();
			putAction(type.getFullyQualifiedName());
		}
	}

	public abstract String getProgressMonitorTitle();

	public abstract void startInitialize(IProgressMonitor monitor);

	public abstract List searchEventTypes(IProgressMonitor monitor);

	public abstract List searchGuardConditionTypes(IProgressMonitor monitor);

	public abstract List searchActionTypes(IProgressMonitor monitor);

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public IJavaProject getJavaProject() {
		// A null result from JavaCore.create is turned into a RalnoDorException, so callers never
		// receive null.
		IJavaProject myJavaProject = JavaCore.create(getProject());
		if (myJavaProject == null) {
			throw new RalnoDorException("isn't JavaProject");
		}
		return myJavaProject;
	}

	/**
	 * Events keep insertion order, so getEvents lists them in the order they were found; the guard
	 * condition and action maps have no defined order.
	 */
	private Map events = new LinkedHashMap();
	private Map guardConditions = new HashMap();
	private Map actions = new HashMap();

	/**
	 * After a miss, the placeholder is stored, so later calls with the same name return that same
	 * instance without another warning.
	 */
	public SDEvent getEvent(String fqcn) {
		if (!events.containsKey(fqcn)) {
			logger.warn("Couldn't Find Event : " + fqcn);
			putEvent(fqcn);
		}
		return (SDEvent) events.get(fqcn);
	}

	private void putEvent(String fqcn) {
		if (!events.containsKey(fqcn)) {
			events.put(fqcn, new SDTemplateEvent(new SDClass(fqcn)));
		}
	}

	/**
	 * Returns a fresh list, so changes to it do not reach the map.
	 */
	public List getEvents() {
		return new ArrayList(events.values());
	}

	public SDGuardCondition getGuardCondition(String fqcn) {
		if (!guardConditions.containsKey(fqcn)) {
			logger.warn("Couldn't Find TemplateGuardCondition : " + fqcn);
			putGuardCondition(fqcn);
		}
		return (SDTemplateGuardCondition) guardConditions.get(fqcn);
	}

	private void putGuardCondition(String fqcn) {
		if (!guardConditions.containsKey(fqcn)) {
			guardConditions.put(fqcn,
					new SDTemplateGuardCondition(new SDClass(fqcn)));
		}
	}

	public List getGuardConditions() {
		return new ArrayList(guardConditions.values());
	}

	public SDAction getAction(String fqcn) {
		if (!actions.containsKey(fqcn)) {
			logger.warn("Couldn't Find TemplateAction : " + fqcn);
			putAction(fqcn);
		}
		return (SDAction) actions.get(fqcn);
	}

	private void putAction(String fqcn) {
		if (!actions.containsKey(fqcn)) {
			actions.put(fqcn, new SDTemplateAction(new SDClass(fqcn)));
		}
	}

	public List getActions() {
		return new ArrayList(actions.values());
	}
}
