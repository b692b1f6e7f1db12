package ralnodor.model;

import jp.ac.renrovik.sfc.crew.model.ModelObject;

/**
 * RalnoDor のモデル要素の基底クラス
 * (プロパティ名 "rectangle", "child", "transition" をエディットパートへ通知する)
 */
public abstract class SDElement extends ModelObject {

	/**
	 * 構造の変化を通知する。
	 * 同じ要素や null でも必ず通知されるよう、旧値は常に null とする。
	 */
	protected void fireStructureChange(String prop, Object child) {
		super.firePropertyChange(prop, null, child);
	}
}
