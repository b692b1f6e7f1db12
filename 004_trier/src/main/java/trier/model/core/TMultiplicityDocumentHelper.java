package trier.model.core;

import org.apache.log4j.Logger;

/**
 * @see TMultiplicity
 */
public class TMultiplicityDocumentHelper extends TDocumentHelper {

    private static final Logger logger =
            Logger.getLogger(TMultiplicityDocumentHelper.class.getName());

    /**
     * @see TDocumentHelper#TDocumentHelper
     * @param document
     */
    protected TMultiplicityDocumentHelper(TDocument document) {
        super(document);
    }

    /**
     * 多重度の範囲を文字列として設定する.eg:'1..2,3,5..*'
     *
     * @param multiplicity a multiplicity to set range.
     * @param range a range string, example:'1..2,3,5..*'
     */
    public void setMultiplicityRange(TMultiplicity multiplicity, String range) {
        multiplicity.setMultiplicityRanges(range);
    }
}
