package trier.sequencediagram.editpart;

/**
 * メッセージの始点制約: ライフライン上のアンカーの位置 (anchorInterval ごとの番号).<br>
 * DConnection の sourceConstraint に置かれ、図のファイルと一緒に crew の XML で保存・読み込みされる
 * (読み込みは引数のもっとも少ないコンストラクタで作ってから index を戻す)。
 */
public class QDSourceConstraint {

    private int index;

    public QDSourceConstraint(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}
