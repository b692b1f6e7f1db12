/*
 * Eclipse UI plugin that keeps its latest constructed instance in a static field so that static
 * helpers can report the bundle's symbolic name and version.
 */
package jp.ac.renrovik.sfc.crew.plugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * CreW Eclipse環境を構築するPlugin
 */
public class CreWLibraryPlugin extends AbstractUIPlugin {
    
    private static CreWLibraryPlugin plugin;
    
    public CreWLibraryPlugin() {
        super();
        plugin = this;
    }
    
    public static CreWLibraryPlugin getDefault() {
        return plugin;
    }
    
    /**
     * getDefault is null before construction, so this and getPluginVersion then throw
     * NullPointerException.
     */
    public static String getPluginId() {
        return getDefault().getBundle().getSymbolicName();
    }
    
    public static String getPluginVersion() {
        return getDefault().getBundle().getVersion().toString();
    }
}
