/*
 * Plugin singleton that holds shared helpers: fully qualified class names kept in one place,
 * workbench access, banner images and the BESP_HOME classpath variable. The constructor stores
 * itself in the static field read by getDefault, then configures log4j from the bundle's
 * log4j.properties, loads the message bundle and forces several classes to load. A failure at any
 * of these steps is only printed, and the steps after it are skipped. getBespClasspathVariable
 * defines BESP_HOME from the bundled besphome folder on first use; the project wizard and the
 * preference page read and write the variable through this class.
 */
package org.jalretra.componentbuilder;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.Platform;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.plugin.AbstractUIPlugin;

import ralnodor.RalnoDorException;

/**
 * <code>CBPlugin</code> クラスは Boxed Economy GUI プロジェクトのための、
 * ユーティリティメソッドセットを提供します。
 *
 * 
 */
public class CBPlugin extends AbstractUIPlugin {

	public static final String LOG4J_PROPERTIES = "log4j.properties";

    // xml拡張子
    public static final String BEHAVIOR_EXTENSION = ".behavior";
    public static final String WORLD_EXTENSION    = ".world";

	// Needed variable/data names
	public static final String BESP_HOME_CLASSPATH_VARIABLE = "BESP_HOME";

	//
    // クラス名定義
	// なるべく標準変数に変換しておきます。（いち箇所のみで変更可）
    //
    public static final String FQCN_WORLD            = "org.jalretra.besp.model.fmfw.World";
    /**
     * Unlike the neighbouring constants, this and the next five are not final, so they can be
     * reassigned at runtime.
     */
    public static String       FQCN_GOODS            = "org.jalretra.besp.model.fmfw.Goods";
    public static String       FQCN_RELATION         = "org.jalretra.besp.model.fmfw.Relation";
    public static String       FQCN_INFORMATION      = "org.jalretra.besp.model.fmfw.Information";
    public static String       FQCN_AGENT            = "org.jalretra.besp.model.fmfw.Agent";
    public static         String       FQCN_RANDOMNUMBERGENERATOR = "org.jalretra.besp.model.fmfw.RandomNumberGenerator";
    public static         String       FQCN_FMFW_CONSTANTS       = "org.jalretra.besp.model.fmfw.FMFWConstants";
    public static final String FQCN_EVENT            = "org.jalretra.besp.model.fmfw.behavior.Event";
    public static final String FQCN_ACTION           = "org.jalretra.besp.model.fmfw.behavior.Action";
    public static final String FQCN_GUARDCONDITION   = "org.jalretra.besp.model.fmfw.behavior.GuardCondition";
    
    public static final String FQCN_TEMPLATE_ACTION = "org.jalretra.besp.model.fmfw.behavior.TemplateAction";
    public static final String FQCN_TEMPLATE_GUARDCONDITION   = "org.jalretra.besp.model.fmfw.behavior.TemplateGuardCondition";
    public static final String FQCN_FACTORY        = "org.jalretra.besp.model.fmfw.behavior.StateMachineFactory";
    public static final String FQCN_BEHAVIOR         = "org.jalretra.besp.model.fmfw.behavior.AbstractBehavior";
    public static final String FQCN_STATE            = "org.jalretra.besp.model.fmfw.behavior.State";
    public static final String FQCN_COMPOSITESTATE   = "org.jalretra.besp.model.fmfw.behavior.CompositeState";
    public static final String FQCN_TRANSITION       = "org.jalretra.besp.model.fmfw.behavior.Transition";
    public static final String FQCN_TIMEEVENT        = "org.jalretra.besp.model.fmfw.TimeEvent";
    public static final String FQCN_CHANNELEVENT     = "org.jalretra.besp.model.fmfw.ChannelEvent";
    public static final String FQCN_OPENCHANNELEVENT = "org.jalretra.besp.model.fmfw.OpenChannelEvent";
    public static final String FQCN_LOG4J            = "org.apache.log4j.Logger";
    public static final String FQCN_BESP             = "org.jalretra.besp.container.BESP";

    public static final String DEFAULT_RANDOM        = "defaultRandom";

    private static final Logger logger = Logger.getLogger(CBPlugin.class);
	// インスタンス
	private static CBPlugin plugin;

	// <CBPlugin>.componentbuilder リソースバンドル
	private ResourceBundle resourceBundle;

	/**
	 * Returns the shared instance.
	 */
	public static CBPlugin getDefault() {
		// Null until the constructor has run; getResourceString, getPluginId and getPluginVersion
		// dereference it.
		return plugin;
	}

	/**
	 * Returns the workspace instance.
	 */
	public static IWorkspace getWorkspace() {
		return ResourcesPlugin.getWorkspace();
	}

	/**
	 * Returns the string from the ComponentBuilder file.
	 */
	public static String getResourceString(String key) {

		// If the bundle could not be loaded, it is null and getString throws a
		// NullPointerException; a missing key throws MissingResourceException. Both are caught
		// below, so the key itself comes back, for example "title" yields "title".
		ResourceBundle bundle = CBPlugin.getDefault().getResourceBundle();

		try {
			// プラグインを有効化
			Class.forName(ComponentBuilder.class.getName());
			return bundle.getString(key);
		} catch (Exception e) {
			return key;
		}
	}

	/**
	 * プラグインIDを返します。
	 *
	 * @return プラグインID
	 */
	public static String getPluginId() {
		return CBPlugin.getDefault().getBundle().getSymbolicName();
	}

	/**
	 * プラグインバージョンを返します。
	 *
	 * @return プラグインバージョン
	 */
	public static String getPluginVersion() {
		return CBPlugin.getDefault().getBundle().getVersion().toString();
	}

	/**
	 * コンストラクタ
	 */
	public CBPlugin() {

		super();

		// Set before the initializers so that they, and any class they load, can already reach
		// getDefault.
		plugin = this;

		try {
            initializeLogger();
			initializeResourceBundle();
            initializeClasses();

        } catch (Exception ex) {
            // Errors are only printed: if logger setup throws, the bundle and class loading are
            // skipped and resourceBundle stays null.
            ex.printStackTrace();
        }
    }

    /**
     * ロガーの初期化
     */
    private void initializeLogger() {
        // getEntry gives a URL inside the plugin bundle, and the configurator reads the properties
        // from it.
        PropertyConfigurator.configure(getBundle().getEntry(LOG4J_PROPERTIES));
    }

    /**
     * リソースバンドルを生成
     */
	private void initializeResourceBundle() {

		try {
			resourceBundle = ResourceBundle.getBundle(
					"org.jalretra.componentbuilder.componentbuilder");
		} catch (MissingResourceException x) {
			// Null is kept so that getResourceString falls back to returning keys.
			resourceBundle = null;
		}
	}

    /**
     * プロジェクト動作に必要なクラスローダーへの登録
     */
    private void initializeClasses() throws Exception {

        // プラグインを有効化 (Trier のインスタンス)
        Class.forName( ComponentBuilder.class.getName() );

        // プロジェクトタイプ
        Class.forName( CBProject.class.getName() );

        // ビヘイビア編集用
        Class.forName( ralnodor.model.serialize.SDXMLSerializer.class.getName() );
    }

    /**
	 * リソースバンドルを返します。
	 *
	 * @return リソースバンドル
	 */
	public ResourceBundle getResourceBundle() {
		return resourceBundle;
	}

	/**
	 * コンポーネントビルダーのアクティブウィンドウを返します。
	 *
	 * @return アクティブウィンドウ
	 */
	public IWorkbenchWindow getActiveWorkbenchWindow() {

		// These null checks let callers run before the plugin starts or without a workbench,
		// getting null instead of an exception.
		if(plugin == null)
			return null;

		IWorkbench wb = plugin.getWorkbench();

		if(wb == null)
			return null;

		return wb.getActiveWorkbenchWindow();
	}

	/**
	 * コンポーネントビルダーのアクティブページを返します。
	 *
	 * @return アクティブページ
	 */
	public IWorkbenchPage getActivePage() {

		IWorkbenchWindow window = getActiveWorkbenchWindow();

		if(window == null)
			return null;

		return window.getActivePage();
	}

	/**
	 * バナー画像を返します。
	 *
	 * @param  fileName バナー画像ファイル名
	 * @return バナー画像
	 */
	public ImageDescriptor getBannerImg(String fileName){

		try {
			// Resolved relative to the bundle root: "icons/" and then the file name, so
			// "BigIcon_Box.gif" becomes icons/BigIcon_Box.gif. The trailing slash on "icons/"
			// keeps the folder in the resolved URL.
			URL pathUrl = new URL(getDefault().getBundle().getEntry("/") , "icons/");
			URL fileUrl = new URL( pathUrl , fileName );

			return ImageDescriptor.createFromURL(fileUrl);
		} catch (MalformedURLException x){
			throw new RalnoDorException("caught exception in getBannerImg", x);
		}
	}

	/**
	 * [BESP_HOME] のパス変数が設定されていない場合は、デフォルトの値を設定し返します。
	 *
	 * @return BESP_HOME 本体のパス
	 */
    protected IPath getBespClasspathVariable(boolean absolute) {

		try {

			// Null means the variable has not been defined in the workspace yet.
			IPath box = JavaCore.getClasspathVariable(CBPlugin.BESP_HOME_CLASSPATH_VARIABLE);

			if (box == null) {
				// The default is the besphome folder shipped in the bundle; asLocalURL turns the
				// bundle URL into a local file URL, so getFile yields a file system path.
				URL boxURL  = new URL(CBPlugin.getDefault().getBundle().getEntry("/"), "besphome"); //$NON-NLS-1$
				box = new Path(Platform.asLocalURL(boxURL).getFile());

				// 実体化されたパス値を設定します。
				setBespClasspathVariable(box);
			}

			// true returns the resolved directory; false returns just the variable name as a
			// one-segment path, which variable classpath entries use as their first segment.
			if (absolute) {
				return box;
			}

			return new Path(CBPlugin.BESP_HOME_CLASSPATH_VARIABLE);

		} catch (IOException x) {
			// Failures building or localizing the URL are IOExceptions, and MalformedURLException
			// is one of them; they surface as RalnoDorException.
			throw new RalnoDorException("caught exception in set default BESP_HOME path", x);
		}
    }

    /**
     * Sets the BESP_HOME path variable
     * @param path new default path
     */
    protected void setBespClasspathVariable(IPath path)
    {
        try
        {
            // Rebinding the variable changes how every BESP_HOME-based classpath entry resolves,
            // including those the project wizard adds; no progress monitor is passed.
            JavaCore.setClasspathVariable(CBPlugin.BESP_HOME_CLASSPATH_VARIABLE, path, null);
        }
            catch (JavaModelException x)
                {
                    throw new RalnoDorException("caught exception in create classpath variable", x);
                }
    }
}
