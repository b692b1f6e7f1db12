package org.jalretra.componentbuilder.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.jalretra.componentbuilder.worldcomposer.WorldComposerException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.IRegion;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;
import org.eclipse.jdt.core.JavaCore;

public class JavaSearchUtil {
    /**
     * Find the subtypes of the given fully-qualified type.
     * 
     * @param monitor progress monitor in which to display progress
     */
    public static List findSubtypes(String parentFqcn, boolean allowSelfAssignable, IJavaProject javaProject,  
        IProgressMonitor monitor) {
        try {
            monitor.beginTask("find types", 100);
            IType parentType = javaProject.findType(parentFqcn);
            if ( parentType == null )
                return Collections.EMPTY_LIST;
            monitor.worked(20);
            // the subtypes in the project's sources and the parent's own library, found without JDT's index (which
            // misses sources extending a library subtype, and a library left unindexed after the project's creation)
            IRegion region = JavaCore.newRegion();
            region.add(parentType.getAncestor(IJavaElement.PACKAGE_FRAGMENT_ROOT));
            IPackageFragmentRoot[] roots = javaProject.getAllPackageFragmentRoots();
            for (int i = 0; i < roots.length; i++) {
                if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE)
                    region.add(roots[i]);
            }
            ITypeHierarchy typeHier  = javaProject.newTypeHierarchy(parentType, region, new SubProgressMonitor(monitor, 60));
            List types = new ArrayList(Arrays.asList( typeHier.getAllSubtypes(parentType)));
            if(!allowSelfAssignable) {
                trimSameType(types,parentType);
            }
            monitor.worked(10);
            return types;
        } catch (Exception ex) {
            throw new WorldComposerException("error in finding subtypes", ex);
        }
    }
    private static void trimSameType(List types,IType theType) {
        for ( Iterator i = types.iterator(); i.hasNext(); ) {
            IType type = (IType) i.next();
            if ( type.equals(theType) )
                i.remove();
        }
    }
}
