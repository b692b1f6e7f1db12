/*
 * Placeholder node from the palette that receives an element pair when constructed, and a fresh
 * pair of the same type from recreateElement.
 */
package trier.diagrameditor.model;

/**
 * パレットが作る仮のノード。作られたときから種類の要素の組を持つ
 * （既定の大きさを決めるのにUMLモデルの種類が使われる）。
 */
public class ENodeDelayEElement extends EAbstractDelayEElement {

	/**
	 * @param document パレットのドキュメント
	 * @param type パレットの種類
	 */
	public ENodeDelayEElement(EDocument document, String type) {
		super(type);
		setElement(document.createNodeElement(type));
	}

	public void recreateElement(EDocument document) {
		setElement(document.createNodeElement(getElementType()));
	}
}
