/*
 * Wraps Eclipse JDT helpers used by the type editor. It resolves a starting Java element from a
 * workbench selection, finds a type in a compilation unit by its superclass or interface name, and
 * generates a new class through the JDT new-class wizard page without showing the page.
 * getInitialJavaElement tries, in order, selection adapters, parent resources, the active editor
 * and the first workspace project. getType searches only when getCompilationUnit accepts the
 * element. The two static Class fields cache looked-up interface classes across all calls.
 */
package org.jalretra.componentbuilder.typeeditor;

import java.util.List;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.internal.ui.javaeditor.EditorUtility;
import org.eclipse.jdt.ui.wizards.NewClassWizardPage;
import org.eclipse.jdt.ui.wizards.NewTypeWizardPage.ImportsManager;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.jface.viewers.IStructuredSelection;

/**
 * JDTのラッパークラス．
 */
public class CBJDTUtil {
    /**
     * Cached Class for IJavaElement, loaded by name the first time getInitialJavaElement needs it
     * and reused afterwards; resourceClass does the same for IResource.
     */
    static Class javaElementClass;
    static Class resourceClass;

    private CBJDTUtil() {
    }

    /**
     * Tries each source in turn and stops at the first non-null result. First it adapts the
     * selected element to IJavaElement. Next it adapts it to IResource and walks up the parents
     * until one adapts or a project is reached. Then it tries the active editor's Java input, and
     * finally the first workspace project. It returns null only when all of these fail, for
     * example with an empty workspace and no open editor.
     */
    protected static IJavaElement getInitialJavaElement(
        IStructuredSelection selection) {

        IJavaElement jelem = null;
        if (selection != null && !selection.isEmpty()) {
            // Only the first element of a multi-selection is considered.
            Object selectedElement = selection.getFirstElement();
            if (selectedElement instanceof IAdaptable) {
                IAdaptable adaptable = (IAdaptable) selectedElement;
                Class c = javaElementClass;
                if (c == null) {
                    try {
                        c = Class.forName("org.eclipse.jdt.core.IJavaElement");
                    } catch (java.lang.ClassNotFoundException ce) {
                        throw new NoClassDefFoundError(ce.getMessage());
                    }
                    javaElementClass = c;
                }

                jelem = (IJavaElement) adaptable.getAdapter(c);
                if (jelem == null) {
                    c = resourceClass;
                    if (c == null) {
                        try {
                            c = Class.
                                forName("org.eclipse.core.resources.IResource");
                        } catch (java.lang.ClassNotFoundException ce) {
                            throw new NoClassDefFoundError(ce.getMessage());
                        }
                        resourceClass = c;
                    }

                    IResource resource = (IResource) adaptable.getAdapter(c);
                    if (resource != null) {
                        if (resource.getType() == IResource.ROOT) {
                        } else {
                            // Example: a selected folder src/a/b that does not adapt climbs to
                            // src/a, then src, then the project, stopping at the first that
                            // adapts; the loop ends at the project even if nothing adapted.
                            while (jelem == null &&
                                   resource.getType() != IResource.PROJECT) {
                                resource = resource.getParent();
                                c = javaElementClass;
                                if (c == null) {
                                    try {
                                        c = Class.
                                            forName("org.eclipse.jdt.core." +
                                                    "IJavaElement");
                                    } catch (java.lang.ClassNotFoundException
                                             ce) {
                                        throw new NoClassDefFoundError(ce.
                                            getMessage());
                                    }
                                    javaElementClass = c;
                                }
                                jelem = (IJavaElement) resource.getAdapter(c);
                            }

                            // When the climb reaches the project without a match, JavaCore.create
                            // builds the Java element from that resource directly.
                            if (jelem == null) {
                                jelem = JavaCore.create(resource);
                            }
                        }
                    }
                }
            }
        }

        if (jelem == null) {
            jelem = EditorUtility.getActiveEditorJavaInput();
        }

        // Last fallback takes projects[0] in whatever order the workspace root returns them; with
        // zero projects jelem stays null.
        if (jelem == null) {
            IProject[] projects =
                ResourcesPlugin.getWorkspace().getRoot().getProjects();
            if (projects.length > 0) {
                jelem = JavaCore.create(projects[0]);
            }
        }
        return jelem;
    }

    /**
     * Scans every type getAllTypes returns, nested ones included, in order. It returns the first
     * type whose declared superclass name or any super-interface name equals superClassTypeName
     * exactly as written in source, so a simple name does not match a qualified one. Any exception
     * from the JDT model yields null, the same as no match or an element that is not a compilation
     * unit.
     */
    public static IType getType(IJavaElement jelem, String superClassTypeName) {
        try {
            ICompilationUnit unit = getCompilationUnit(jelem);
            if (unit != null) {
                IType[] types = unit.getAllTypes();
                for (int i = 0; i < types.length; i++) {
                    String superClassName = types[i].getSuperclassName();
                    if (superClassName != null &&
                        superClassName.equals(superClassTypeName)) {
                        return types[i];
                    } else {
                        String[] superinterfaces = types[i].
                            getSuperInterfaceNames();
                        for (int j = 0; j < superinterfaces.length; j++) {
                            if (superinterfaces[j].equals(superClassTypeName)) {
                                return types[i];
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    /**
     * Returns jelem only when it is itself a compilation unit; a project, package or type gives
     * null, with no lookup of parents or children.
     */
    public static ICompilationUnit getCompilationUnit(IJavaElement jelem) {
        if (jelem.getElementType() == IJavaElement.COMPILATION_UNIT) {
            ICompilationUnit unit = (ICompilationUnit) jelem;
            return unit;
        }
        return null;
    }

    /**
     * The setters must run before getRunnable, because the runnable reads the page's state.
     * getCreatedType is only meaningful after run has finished. The false second argument on each
     * setter marks that field as not editable on the page. The primary element returned is the
     * created type in its compilation unit rather than in a working copy.
     */
    public static IType createType(String name,
                                   String superClass,
                                   List interfaces,
                                   IPackageFragmentRoot root,
                                   IPackageFragment pack,
                                   IProgressMonitor monitor) throws Exception {
        NewClassWizardPage newClassPage = new SimpleNewClassWizardPage();

        newClassPage.setPackageFragmentRoot(root, false);
        newClassPage.setPackageFragment(pack, false);
        newClassPage.setTypeName(name, false);
        // A null superclass leaves the page's default superclass in place.
        if (superClass != null)
            newClassPage.setSuperClass(superClass, false);
        newClassPage.setSuperInterfaces(interfaces, false);
        // Turns off the main method, constructor and inherited-method stubs.
        newClassPage.setMethodStubSelection(false, false, false, false);
        IRunnableWithProgress runnable = newClassPage.getRunnable();
        runnable.run(monitor);
        return (IType) newClassPage.getCreatedType().getPrimaryElement();
    }

    /**
     * Overrides createTypeMembers so the generated class body gets no extra members; the override
     * only marks the monitor done.
     */
    private static class SimpleNewClassWizardPage extends NewClassWizardPage {
        SimpleNewClassWizardPage() {}

        protected void createTypeMembers(IType type, ImportsManager imports,
            IProgressMonitor monitor) throws CoreException {
            if (monitor != null) {
                monitor.done();
            }
        }
    }
}
