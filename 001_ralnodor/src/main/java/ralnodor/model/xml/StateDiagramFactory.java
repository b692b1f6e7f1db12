/*
 * Keeps one shared factory for the whole program and creates a DefaultStateDiagramFactory on first
 * use unless setFactory has installed another.
 */
package ralnodor.model.xml;

public class StateDiagramFactory {
    private static IStateDiagramFactory factory;

    public static void setFactory(IStateDiagramFactory newFactory) {
        factory = newFactory;
    }

    public static IStateDiagramFactory getFactory() {
        // After setFactory(null), the next call creates a new default factory.
        if (factory == null) {
            factory = new DefaultStateDiagramFactory();
        }
        return factory;
    }
}
