/*
 * Holds one process-wide factory in a static field. getFactory lazily creates a
 * DefaultTrierCoreFactory if none is set, and setFactory replaces it for all later callers.
 * setFactory(null) makes the next getFactory build a fresh default.
 */
package trier.model.core.xml;

/**
 * Abstract Factory pattern class for TrierCore.
 */
public class TrierCoreFactory { 
    private static ITrierCoreFactory factory;
    
    public static void setFactory(ITrierCoreFactory newFactory){
        factory = newFactory ;    
    }
    
    public static ITrierCoreFactory getFactory(){
        if (factory == null){
          factory = new DefaultTrierCoreFactory();
        }
        return factory;
    }    
}
