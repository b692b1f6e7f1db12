package trier.diagrameditor.model;

/**
 * パレットが作る仮の要素。<br>
 * 本当のUMLモデルと図の要素の組は、Commandを作るときに recreateElement で作られる。
 */
public abstract class EAbstractDelayEElement extends EElement {

	private String elementType;

	/**
	 * @param elementType パレットの種類
	 */
	protected EAbstractDelayEElement(String elementType) {
		super(null, null);
		this.elementType = elementType;
	}

	/**
	 * @return パレットの種類
	 */
	public String getElementType() {
		return elementType;
	}

	/**
	 * パレットの種類を返す（関係の図形はこれで選ばれる）。
	 */
	public String getType() {
		return elementType;
	}

	/**
	 * 要素の組を document に作り直す。
	 * @param document 編集中のドキュメント
	 */
	public abstract void recreateElement(EDocument document);

	/**
	 * element の組をこの要素の組にする。
	 * @param element 作られた要素
	 */
	protected void setElement(EElement element) {
		setTModel(element.getTModel());
		setDModel(element.getDModel());
	}
}
