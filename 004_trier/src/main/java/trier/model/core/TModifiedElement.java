package trier.model.core;

/**
 * 修飾子を持つインターフェース.
 * TClass, TFeatureが実装する.
 *
 * @see TFeature
 */
public interface TModifiedElement {

    /**
     * TVisibilityKindを返す.
     *
     * @return visibility kind.
     */
    public TVisibilityKind getVisibilityKind();

    /**
     * static かどうかを調べる.
     *
     * @return this is static.
     */
    public boolean isStatic();

    /**
     * abstract かどうかを調べる.
     *
     * @return this is abstract.
     */
    public boolean isAbstract();

    /**
     * final かどうかを調べる.
     *
     * @return this is final.
     */
    public boolean isFinal();

    /**
     * modifier を返す.
     *
     * @return modifier.
     */
    public trier.model.core.TModifier getModifier();
}
