/*
 * Looks up a type by fully qualified name in a Java project and returns all subtypes from its type
 * hierarchy, optionally dropping entries equal to the type itself. Progress is reported on the
 * given monitor, and any failure is wrapped in a RalnoDorException.
 */
package ralnodor.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.ITypeHierarchy;

import ralnodor.RalnoDorException;

public class JavaSearchUtil {
    
    public static List findSubtypes(String fqcn, boolean allowSameType,
            IJavaProject project, IProgressMonitor monitor) {
        try {
            monitor.beginTask("find types",100);
            IType type = project.findType(fqcn);
            // An unknown name yields an empty list rather than an error.
            if (type == null) {
                return Collections.EMPTY_LIST;
            }
            monitor.worked(20);
    
            // Building the hierarchy uses 60 of the 100 progress units through a sub-monitor.
            ITypeHierarchy hierarchy = type.newTypeHierarchy(project,
                    new SubProgressMonitor(monitor, 60));
            List types = Arrays.asList(hierarchy.getAllSubtypes(type));
            if (allowSameType == false) {
                trimSameType(types, type);
            }
    
            monitor.worked(10);
    
            return types;
        } catch (Exception ex) {
            throw new RalnoDorException("error in finding subtypes", ex);
        }
    }

    private static void trimSameType(List types, IType theType) {
        Iterator i = types.iterator();
        while (i.hasNext()) {
            IType type = (IType) i.next();
            if (type.equals(theType)) {
                i.remove();
            }
        }
    }
}
