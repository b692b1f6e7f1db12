package ralnodor.editpart;

/**
 * 開始状態、終了状態、ヒストリ状態を表すコントローラクラス
 */
public class SDSpecialStateEditPart extends SDAbstractStateEditPart {
}
