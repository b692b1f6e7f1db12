package jp.ac.renrovik.sfc.crew.plugin;

import org.eclipse.core.runtime.IPluginDescriptor;
import org.eclipse.ui.plugin.AbstractUIPlugin;

/**
 * CreW Eclipse環境を構築するPlugin
 */
public class CreWLibraryPlugin extends AbstractUIPlugin {
    
    private static CreWLibraryPlugin plugin;
    
    public CreWLibraryPlugin(IPluginDescriptor descriptor) {
        super(descriptor);
        plugin = this;
    }
    
    public static CreWLibraryPlugin getDefault() {
        return plugin;
    }
    
    public static String getPluginId() {
        return getDefault().getDescriptor().getUniqueIdentifier();
    }
    
    public static String getPluginVersion() {
        return getDefault().getDescriptor().getVersionIdentifier().toString();
    }
}
