/*
 * Holds plugin-wide drawing defaults, icon keys and one shared instance, and serves icons in two
 * forms. The descriptor map is filled by the static initializer when the class is first used, so
 * getImageDescriptor works at once. The ImageRegistry of ready images is built lazily on the first
 * getImage call. Both forms resolve their icon file paths relative to this class, whose Class
 * object is loaded by name once and cached.
 */
package ralnodor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Plugin;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.resource.ImageRegistry;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.graphics.Image;

/**
 * SDEditorプロジェクトのエントリポイントになるPluginを継承するクラス
 */
public final class SDPlugin extends Plugin {

    /**
     * デフォルトの境界線の色
     */
    public static final Color DEFAULT_PEN_COLOR = ColorConstants.black;
    /**
     * デフォルトの塗りつぶし色
     */
    public static final Color DEFAULT_FILL_COLOR = ColorConstants.white;
    /**
     * 状態の境界線の色
     */
    public static final Color DEFAULT_STATE_PEN_COLOR = new Color(null, 159, 5, 0);

    /**
     * 状態の塗りつぶし色
     */
    public static final Color DEFAULT_STATE_FILL_COLOR =  new Color(null, 255, 255, 200);

    /**
     * デフォルトの境界線の幅
     */
    public static final int DEFAULT_PEN_WIDTH = 1;
    /**
     * 状態のデフォルトの大きさ
     */
    public static final Dimension DEFAULT_STATE_SIZE = new Dimension(100, 50);
    /**
     * 始状態のデフォルトの大きさ
     */
    public static final Dimension DEFAULT_INITIALSTATE_SIZE = new Dimension(20, 20);
    /**
     * 終状態のデフォルトの大きさ
     */
    public static final Dimension DEFAULT_FINALSTATE_SIZE = new Dimension(25, 25);
    /**
     * 履歴状態のデフォルトの大きさ
     */
    public static final Dimension DEFAULT_HSTATE_SIZE = new Dimension(20, 20);

    /**
     * 'State'のアイコン
     */
    public static final String ICON_STATE = "icon_state";
    /**
     * 'InitialState'のアイコン
     */
    public static final String ICON_INITIALSTATE = "icon_initialstate";
    /**
     * 'FinalState'のアイコン
     */
    public static final String ICON_FINALSTATE = "icon_finalstate";
    /**
     * 'HistoryState'のアイコン
     */
    public static final String ICON_HISTORYSTATE = "icon_hstate";
    /**
     * 'Transition'のアイコン
     */
    public static final String ICON_TRANSITION = "icon_transition";
    /**
     * 右向きの自己遷移のアイコン
     */
    public static final String ICON_TRANS_RIGHT = "icon_trans_right";
    /**
     * 左向きの自己遷移のアイコン
     */
    public static final String ICON_TRANS_LEFT = "icon_trans_left";
    /**
     * 上向きの自己遷移のアイコン
     */
    public static final String ICON_TRANS_TOP = "icon_trans_top";
    /**
     * 下向きの自己遷移のアイコン
     */
    public static final String ICON_TRANS_BOTTOM = "icon_trans_bottom";

    /**
     * コード生成のアイコン
     */
    public static final String ICON_CODE_GENERATE = "icon_code_gen";
    /**
     * XMLをファイルに書き出したときのエンコード方式
     */
    public static final String XML_ENCODING = "UTF-8";

    /**
     * Null until the first getImage call, which then fills it with nine icons.
     */
    private static ImageRegistry imageRegistry;
    /**
     * Raw map from icon key to descriptor, filled in the static block with ten entries.
     */
    private static Map imageDescriptors;
    /**
     * First SDPlugin constructed; null until then.
     */
    private static SDPlugin singleton;

    /**
     * Class used as the anchor for resolving icon paths; set lazily by putImage or
     * putImageDescriptor.
     */
    static Class pluginClassCache;

    /**
     * イメージを取得する
     * @param imageName 
     * @return Image
     */
    public static Image getImage(String imageName) {
        // ImageRegistry needs the UI thread's Display: made on first use, not when the class loads
        if (imageRegistry == null) {
            // The registry is assigned before the putImage calls, since each of them writes into
            // it.
            imageRegistry = new ImageRegistry();
            putImage(ICON_STATE, "icons/State.gif");
            putImage(ICON_INITIALSTATE, "icons/InitialState.gif");
            putImage(ICON_FINALSTATE, "icons/FinalState.gif");
            putImage(ICON_HISTORYSTATE, "icons/HState.gif");
            putImage(ICON_TRANSITION, "icons/Transition.gif");
            putImage(ICON_TRANS_RIGHT, "icons/RightTrans.gif");
            putImage(ICON_TRANS_LEFT, "icons/LeftTrans.gif");
            putImage(ICON_TRANS_TOP, "icons/TopTrans.gif");
            putImage(ICON_TRANS_BOTTOM, "icons/BottomTrans.gif");
        }
        // A key that has no entry in the registry gives null.
        return imageRegistry.get(imageName);
    }

    private static void putImage(String key, String fileName) {
        // createFromFile looks the file name up as a resource relative to the given class; the
        // conditional loads that class only while the cache is still null.
        imageRegistry.put(key, ImageDescriptor.createFromFile(
                pluginClassCache != null ? pluginClassCache :
                    (pluginClassCache = loadPluginClass()), fileName));
    }

    /**
     * イメージに対応したデスクリプタを取得する
     * @param imageName 
     * @return ImageDescriptor
     */
    public static ImageDescriptor getImageDescriptor(String imageName) {
        // Returns null for any key not put in the static block; the cast is needed because the map
        // is raw.
        return (ImageDescriptor)imageDescriptors.get(imageName);
    }

    /**
     * デスクリプタをマップに登録する
     * @param key 
     * @param fileName 
     */
    private static void putImageDescriptor(String key, String fileName) {
        imageDescriptors.put(key, ImageDescriptor.createFromFile(
                pluginClassCache != null ? pluginClassCache :
                    (pluginClassCache = loadPluginClass()), fileName));
    }

    /**
     * コンストラクタ
     */
    public SDPlugin() {
        super();

        // Keeps only the first instance; later constructions leave singleton unchanged.
        if (singleton == null)
            singleton = this;
    }

    /**
     * シングルトンオブジェクトを取得する
     * @return SDPlugin
     */
    public static SDPlugin getSingleTon() {
        // Null if no SDPlugin has been constructed yet.
        return singleton;
    }

    /**
     * Loads this same class by name and rethrows a failure as NoClassDefFoundError, so callers
     * handle no checked exception.
     */
    static Class loadPluginClass() {
        try {
            return Class.forName("ralnodor.SDPlugin");
        }
        catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static {
        // Runs once, when the class is first used; the map is created before the puts that fill
        // it.
        imageDescriptors = new HashMap();
        putImageDescriptor(ICON_STATE, "icons/State.gif");
        putImageDescriptor(ICON_INITIALSTATE, "icons/InitialState.gif");
        putImageDescriptor(ICON_FINALSTATE, "icons/FinalState.gif");
        putImageDescriptor(ICON_HISTORYSTATE, "icons/HState.gif");
        putImageDescriptor(ICON_TRANSITION, "icons/Transition.gif");
        putImageDescriptor(ICON_TRANS_RIGHT, "icons/RightTrans.gif");
        putImageDescriptor(ICON_TRANS_LEFT, "icons/LeftTrans.gif");
        putImageDescriptor(ICON_TRANS_TOP, "icons/TopTrans.gif");
        putImageDescriptor(ICON_TRANS_BOTTOM, "icons/BottomTrans.gif");
        // The code generation icon exists only as a descriptor; getImage does not register it.
        putImageDescriptor(ICON_CODE_GENERATE, "icons/CodeGen.gif");
    }
}
