package trier.diagrameditor.action;

import org.eclipse.gef.Request;

public class ESetLooksRequest extends Request {
	
	/** LineTypeを表す変数 */
	private int looksType;
	
	/** ExclusionのBooleanを表す変数 */
	private boolean exclusion;

	/**
	 * コンストラクタ。<br>
	 * 
	 * @param type 
	 * Object <code>req</code>（リクエストタイプ）
	 * @param looksType
	 * int <code>lineType</code>（LineType）
	 */
	public ESetLooksRequest(Object type, int looksType) {
		super(type);
		this.looksType = looksType;
	}
	
	/**
	 * コンストラクタ。<br>
	 * 
	 * @param type 
	 * Object <code>req</code>（リクエストタイプ）
	 * @param looksType
	 * int <code>lineType</code>（LineType）
	 * @param exclusion
	 * boolean <code>exclusion</code>
	 */
	public ESetLooksRequest(Object type, int looksType, boolean exclusion) {
		this(type, looksType);
		this.exclusion = exclusion;
	}
	
	/** looksTypeを返します。
	 * @return int
	 */
	public int getLooksType() {
		return looksType;
	}

	/** looksTypeを設定します。
	 * @param lineType looksType
	 */
	public void setLooksType(int lineType) {
		looksType = lineType;
	}

	/**
	 * @return exclusion を返します。
	 */
	public boolean isExclusion() {
		return exclusion;
	}

}
