package jp.ac.renrovik.sfc.crew.io;

import jp.ac.renrovik.sfc.crew.io.stream.TextInputStream;

/**
 * 　I/Oを実行することのできるインターフェースを表します。
 * 
 */
public interface IOInterface {

	/**
	 * テキストの入力ストリームを開きます。
	 * 
	 * @return テキストの入力ストリーム
	 */
	public TextInputStream openTextInputStream();

}
