/*
 * Holds a multiplicity as a normalized range string stored in the element's name, and keeps a back
 * reference to the association end that uses it. setMultiplicityRanges splits the text on commas
 * and parses each piece into a TMultiplicityRange. It then joins the pieces' toString forms, so
 * the stored name is normalized. isValidMultiplicity runs the same parse only to see whether it
 * throws. remove and comeBack point the end's multiplicity at the metaclass null object or back at
 * this object.
 */
package trier.model.core;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * TAssociationEnd や TAttributeの多重度を調べる時につかう.
 * 多重度レンジ文字列(setMultiplicityRange)をパースし、
 * 多重度を調べる.<br>
 *
 * @see TAssociationEnd#getMultiplicity()
 * @see TMultiplicityRange
 */
public class TMultiplicity extends TModelElement {

    private static final Logger logger =
            Logger.getLogger(TMultiplicity.class.getName());

    /**
     * 無限大を意味するコンスタント.
     */
    public static final int INFINITY_AS_INTEGER = -1;

    /**
     * 無限大を意味する文字列.
     */
    public static final String INFINITY = "*";

    /**
     * 多重度レンジどうしを区切る文字.
     */
    public static final String SEPARATE_RANGE = ",";

    /**
     * 多重度レンジの上限と下限を分ける文字列.
     */
    public static final String MARGIN = "..";

    /**
     * Set through setAssociationEnd. remove and comeBack dereference it for any non-null
     * multiplicity, so it must be set before either of them runs.
     */
    private TAssociationEnd $associationEnd;

    public TMultiplicity(TMetaClass metaClass, String id) {
        super(metaClass, id);
    }

    /**
     * この多重度を削除し、関連端の多重度をnullオブジェクトにする.
     */
    protected void remove() {
        // The removed multiplicity is replaced on its end by the metaclass null object, so the end
        // never holds a removed multiplicity.
        super.remove();
        if (!isNull()) {
            TAssociationEnd owner = getAssociationEnd();
            owner.setMultiplicity(
                    (TMultiplicity) getMetaClass().getNullObject());
        }
    }

    /**
     * この多重度をもとに戻し、関連端の多重度に再設定する.
     */
    protected void comeBack() {
        super.comeBack();
        TAssociationEnd owner = getAssociationEnd();
        // The end is reassigned only when it holds a different multiplicity, which avoids a
        // redundant set.
        if (!isNull() && !owner.getMultiplicity().equals(this)) {
            owner.setMultiplicity(this);
        }
    }

    /**
     * @return 多重度の表記文字列
     * @see #getMultiplicityRanges()
     */
    public String toString() {
        return getMultiplicityRanges();
    }

    /**
     * モデル表記上の多重度文字列(eg: '0..2,4,6..*' )を取得する.
     *
     * @return 多重度文字列
     * @see TMultiplicityRange
     * @see #toString()
     */
    public String getMultiplicityRanges() {
        return getName();
    }

    /**
     * 多重度の表記文字列を設定する.
     * 多重度文字列(eg: '0..2,4,6..*' )をパースして正規化した文字列を名前として設定する.<br>
     *
     * @param value 設定したい表記文字列
     */
    protected void setMultiplicityRanges(String value) {
        String oldValue = getMultiplicityRanges();

        List multiplicityRanges = new ArrayList();
        // An empty value skips parsing and leaves the name as "". A piece that does not parse
        // throws before the name changes.
        if (value.length() > 0) {
            String[] ranges = value.split(SEPARATE_RANGE);
            for (int i = 0; i < ranges.length; i++) {
                multiplicityRanges.add(new TMultiplicityRange(ranges[i]));
            }
        }

        // Example: "1..1,2..*" parses to ranges 1..1 and 2..*. These print as "1" and "2..*", so
        // the name becomes "1,2..*".
        setName(parseMultiplicityRanges(multiplicityRanges));
        // The event carries the raw input as its new value, not the normalized name.
        firePropertyChange("TModelElement changed", oldValue, value);
    }

    /**
     * 多重度レンジの表記文字列をもとに文字列を作成する.
     * @param multiplicityRanges TMultiplicityRangeのリスト
     * @return TMultiplicityRangeの例:'0..2,4,6..*'
     */
    private String parseMultiplicityRanges(List multiplicityRanges) {
        StringBuffer buffer = new StringBuffer();

        for (Iterator i = multiplicityRanges.iterator(); i.hasNext();) {
            TMultiplicityRange range = (TMultiplicityRange) i.next();
            buffer.append(range.toString());
            // The separator goes only between ranges, so there is no trailing comma.
            if (i.hasNext()) {
                buffer.append(SEPARATE_RANGE);
            }
        }

        return buffer.toString();
    }

    /**
     * このオブジェクトを参照するTAssociationEndオブジェクトを返す.
     * @return TAssociationEndオブジェクト
     */
    public TAssociationEnd getAssociationEnd() {
        return $associationEnd;
    }

    /**
     * この多重度を持つTAssociationEndを設定する.
     * @param end TAssociationEndオブジェクト
     */
    protected void setAssociationEnd(TAssociationEnd end) {
        TAssociationEnd oldEnd = $associationEnd;
        $associationEnd = end;
        firePropertyChange("TModelElement changed", oldEnd, end);
    }

    public String getElementType() {
        return "Multiplicity";
    }

    /**
     * Unlike the setter, "" is not special-cased here: it splits to one empty piece,
     * Integer.parseInt fails and false is returned. A null value also lands in the catch and gives
     * false.
     */
    public static boolean isValidMultiplicity(String value) {
        try {
            List multiplicityRanges = new ArrayList();
            String[] ranges = value.split(SEPARATE_RANGE);
            for (int i = 0; i < ranges.length; i++) {
                multiplicityRanges.add(new TMultiplicityRange(ranges[i]));
            }

            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * @see trier.model.core.TElement#getTagName()
     */
    public String getTagName() {
        return "Multiplicity";
    }
}
