/*
 * A project without search support: its factory makes plain instances, initialization does
 * nothing, the progress title is null, and each type search returns an immutable empty list
 * without using the monitor.
 */
package ralnodor.model;

import java.util.Collections;
import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;

public class SDDefaultProject extends SDProject {

    /**
     * Factory that returns a new default project on each call.
     */
    protected static class SDDefaultProjectFactory extends SDProjectFactory {
        public SDProject createProject() {
            return new SDDefaultProject();
        }
    }
    
    protected SDDefaultProject() {
        super();
    }
    
    public String getProgressMonitorTitle() {
        return null;
    }

    public void startInitialize(IProgressMonitor monitor) {
    }

    public List searchActionTypes(IProgressMonitor monitor) {
        // Callers must not add to this shared empty list, because it is immutable.
        return Collections.EMPTY_LIST;
    }

    public List searchEventTypes(IProgressMonitor monitor) {
        return Collections.EMPTY_LIST;
    }

    public List searchGuardConditionTypes(IProgressMonitor monitor) {
        return Collections.EMPTY_LIST;
    }
}
