/*
 * Represents one multiplicity range. It is parsed from "n" or "n..m", where "*" stands for
 * infinity (-1), and it prints back in compact form. TMultiplicity builds one range per
 * comma-separated piece and joins their toString output to get its normalized text.
 */
package trier.model.core;

/**
 * Multiplicityのレンジ( eg: '1..2', '0..4')オブジェクト.
 * package privateなので、直接生成はできない.
 */
class TMultiplicityRange {

    /**
     * -1 stands for "*". Nothing checks that lower is at most upper.
     */
    private int upper;
    private int lower;

    /**
     * The arguments come in upper, lower order.
     */
    private TMultiplicityRange(int upper, int lower) {
        this.upper = upper;
        this.lower = lower;
    }

    /**
     * 多重度レンジの表記文字列をパースして、TMultiplicityRangeを取得する.
     *
     * @param range 多重度レンジ表記文字列(eg: '2..5')
     */
    public TMultiplicityRange(String range) {
        // The pattern is the literal "..". "2..5" gives lower 2 and upper 5, and "3" gives 3 for
        // both. String.split drops trailing empty pieces, so "2.." reads as 2, while "1..2..3" is
        // rejected.
        String[] values = range.split("\\.\\.");

        if (values.length == 1) {
            this.lower = this.upper = parseInt(values[0]);
        } else if (values.length == 2) {
            this.lower = parseInt(values[0]);
            this.upper = parseInt(values[1]);
        } else {
            throw new IllegalArgumentException(
                    "invalid value of multiplicity range:" + range);
        }
    }

    /**
     * @return 多重度の下限(eg: '2..5'の場合、2)
     */
    public int getLower() {
        return lower;
    }

    /**
     * @return 多重度の上限(eg: '2..5'の場合、5)
     */
    public int getUpper() {
        return upper;
    }

    /**
     * このレンジが幅(上限と下限に差)を持っているかどうか.
     * 幅を持つ = (下限と上限に差がある). 幅を持たない = (下限と上限がおなじ値)
     *
     * @return 幅を持つ場合 => true, そうでない場合 => false
     */
    public boolean hasMargin() {
        if (getLower() == getUpper()) {
            return false;
        }
        return true;
    }

    /**
     * 上限が無限大(eg:'1..*')かどうかを判断する.
     *
     * @return 無限大の場合 => true, そうでない場合 => false
     */
    public boolean isInfinity() {
        if (getUpper() == TMultiplicity.INFINITY_AS_INTEGER) {
            return true;
        }
        return false;
    }

    /**
     * この多重度のモデル上表記(eg:'1..4', '*', '22')を返す.
     * @return このレンジのモデル表記
     */
    public String toString() {
        StringBuffer buffer = new StringBuffer();

        // "*" alone sets both bounds to -1, so it prints as "*" with no margin.
        if (getLower() == TMultiplicity.INFINITY_AS_INTEGER) {
            buffer.append(TMultiplicity.INFINITY);
        } else {
            buffer.append(getLower());
        }
        // Equal bounds print once, so "3..3" becomes "3".
        if (hasMargin()) {
            buffer.append(TMultiplicity.MARGIN);
            if (isInfinity()) {
                buffer.append(TMultiplicity.INFINITY);
            } else {
                buffer.append(getUpper());
            }
        }

        return buffer.toString();
    }

    /**
     * 文字列を数値にかえる、文字列が*の場合、-1を返す.
     *
     * @param value 数値文字列
     * @return 渡された数値文字列をint値にしたもの
     */
    private int parseInt(String value) {
        int valueAsInt = 0;

        if (value.equals(TMultiplicity.INFINITY)) {
            valueAsInt = TMultiplicity.INFINITY_AS_INTEGER;
        } else {
            // A non-numeric piece throws NumberFormatException to the caller. "-1" parses to the
            // infinity value and prints as "*".
            valueAsInt = Integer.parseInt(value);
        }

        return valueAsInt;
    }

    /**
     * @see trier.model.core.TElement#getTagName()
     */
    public String getTagName() {
        return "Multiplicity";
    }
}
