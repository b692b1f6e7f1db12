/*
 * Defines the three aggregation kinds of an association end as shared constants and maps XML
 * attribute text to one of them. Equality and hash code depend only on the name string, so a kind
 * read back from a stream matches the constant with the same name.
 */
package trier.model.core;

import java.io.Serializable;

/**
 * 関連端の集約の種類(なし, 集約, コンポジション).
 * 読み込み直すと別のインスタンスになるので、名前で比べる.
 *
 * @see TAssociationEnd#getAggregationKind()
 */
public class TAggregationKind implements Serializable {

    public static final String NONE_AS_STRING = "none";

    public static final String AGGREGATION_AS_STRING = "aggregation";

    public static final String COMPOSITION_AS_STRING = "composition";

    public static final TAggregationKind NONE =
            new TAggregationKind(NONE_AS_STRING);

    public static final TAggregationKind AGGREGATION =
            new TAggregationKind(AGGREGATION_AS_STRING);

    public static final TAggregationKind COMPOSITION =
            new TAggregationKind(COMPOSITION_AS_STRING);

    private String name;

    private TAggregationKind(String name) {
        this.name = name;
    }

    /**
     * 文字列表現(XMLの属性値)に対応した集約の種類を返す.
     * 属性がない(null)ときは NONE.
     *
     * @param expression 集約の種類の文字列表現
     * @return 集約の種類
     */
    public static TAggregationKind getAggregationKind(String expression) {
        // Only these two exact strings are recognised. Null, "none", an empty string or a
        // different case such as "Aggregation" all fall through to NONE. Calling equals on the
        // constant keeps a null expression from throwing.
        if (AGGREGATION_AS_STRING.equals(expression)) {
            return AGGREGATION;
        }
        if (COMPOSITION_AS_STRING.equals(expression)) {
            return COMPOSITION;
        }
        return NONE;
    }

    /**
     * Two separately built instances named "composition" are equal here. hashCode uses the same
     * name, so the two methods agree.
     */
    public boolean equals(Object o) {
        return (o instanceof TAggregationKind)
                && name.equals(((TAggregationKind) o).name);
    }

    public int hashCode() {
        return name.hashCode();
    }

    public String toString() {
        return name;
    }
}
