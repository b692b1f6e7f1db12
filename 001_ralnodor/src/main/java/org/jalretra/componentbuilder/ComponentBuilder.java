package org.jalretra.componentbuilder;

import trier.Trier;

/**
 * <code>ComponentBuilder</code> クラスはコンポーネントビルダーの Trier です。
 * クラスの初期化で Trier のインスタンス (プロジェクトごとのモデル DB) として登録されます
 * (CBPlugin がプラグインの有効化のときにこのクラスを読み込みます)。
 */
public class ComponentBuilder extends Trier {

	static {
		INSTANCE = new ComponentBuilder();
	}

	protected ComponentBuilder() {
	}
}
