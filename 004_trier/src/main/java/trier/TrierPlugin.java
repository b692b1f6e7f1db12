/*
 * Plugin activator that keeps its single instance in a static field, configures log4j from the
 * bundle's log4j.properties while constructing, and offers helpers built on that instance: the
 * bundle id and version, image descriptors resolved under the bundle's icons folder, and the
 * active workbench window and page. The static accessors depend on the constructor having run;
 * before that getDefault returns null and getPluginId and getPluginVersion throw a
 * NullPointerException.
 */
package trier;

import java.net.MalformedURLException;
import java.net.URL;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.swt.graphics.Color;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class TrierPlugin extends AbstractUIPlugin {
	public static final Color DEFAULT_CLASS_PEN_COLOR = ColorConstants.black;
	public static final Color DEFAULT_CLASS_FILL_COLOR = ColorConstants.white;
	public static final Color DEFAULT_NOTE_PEN_COLOR = ColorConstants.black;
	public static final Color DEFAULT_NOTE_FILL_COLOR = ColorConstants.white;
	public static final int DEFAULT_PEN_WIDTH = 1;
	
	public static final String LOG4J_PROPERTIES="log4j.properties";
	public static final String XML_ENCODING = "UTF-8";
	
	private static final Logger logger = Logger.getLogger(TrierPlugin.class);
	private static TrierPlugin plugin;
	
	public static TrierPlugin getDefault() {
		return plugin;
	}
	
	public static String getPluginId() {
		return getDefault().getBundle().getSymbolicName();
	}
	
	public static String getPluginVersion() {
		return getDefault().getBundle().getVersion().toString();
	}

	public TrierPlugin() {		
		super();
		initializeLogger();
		plugin = this;
	}
	
	/**
	 * Resolves fileName against the icons/ folder at the bundle root, so "state/decision16.gif"
	 * becomes icons/state/decision16.gif; a malformed URL is rethrown as TrierException.
	 */
	public ImageDescriptor getBannerImg(String fileName){
		try {
			URL prefix = new URL(getDefault().getBundle().getEntry("/"), "icons/");
			return ImageDescriptor.createFromURL(new URL(prefix, fileName));
		} catch (MalformedURLException ex){
			throw new TrierException("caught exception in getBannerImg", ex);
		}
	}
	
	private void initializeLogger(){
		PropertyConfigurator.configure(getBundle().getEntry(LOG4J_PROPERTIES));
	}
	
	/**
	 * Returns null instead of throwing when there is no plugin instance or no workbench yet, and
	 * getActivePage passes that null on.
	 */
	public IWorkbenchWindow getActiveWorkbenchWindow() {

		if (plugin == null)
			return null;

		IWorkbench workBench = plugin.getWorkbench();
		if (workBench == null)
			return null;

		return workBench.getActiveWorkbenchWindow();
	}

	public IWorkbenchPage getActivePage() {
		IWorkbenchWindow activeWorkbenchWindow = getActiveWorkbenchWindow();
		if (activeWorkbenchWindow == null)
			return null;

		return activeWorkbenchWindow.getActivePage();
	}
}
