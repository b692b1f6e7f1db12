package lannenex.xml.model;

/**
 * 
 * <pre><code>
 * MyLanneNexFactory factory = new MyLanneNexFactory();
 * LanneNexFactory.setFactory(factory);
 * </code></pre>
 */
public class LanneNexFactory {

    private static ILanneNexFactory factory = null;

    /**
     * ILanneNexFactoryのインスタンスを変更します。
     * 
     * @param newFactory ILanneNexFactoryのインスタンス
     */
    public static void setFactory(ILanneNexFactory newFactory) {
        factory = newFactory;
    }

    /**
     * ILanneNexFactoryのインスタンスを取得します。
     * 
     * @return ILanneNexFactoryのインスタンス
     */
    public static ILanneNexFactory getFactory() {
        if (factory == null) {
            factory = new DefaultLanneNexFactory();
        }
        return factory;
    }
}
