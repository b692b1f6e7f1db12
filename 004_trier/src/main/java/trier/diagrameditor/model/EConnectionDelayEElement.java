/*
 * Placeholder connection from the palette. The tool sets the source and target nodes, then
 * recreateElement asks the document to build the real element pair for this palette type.
 */
package trier.diagrameditor.model;

import lannenex.model.DNode;

/**
 * パレットが作る仮の関係。始点と終点が決まってから recreateElement で要素の組を作る。
 * Commandが実行されると、この要素そのものが図に登録される。
 */
public class EConnectionDelayEElement extends EAbstractDelayEElement {

	private DNode source;

	private DNode target;

	/**
	 * @param document パレットのドキュメント（要素の組は recreateElement で作る）
	 * @param type パレットの種類
	 */
	public EConnectionDelayEElement(EDocument document, String type) {
		super(type);
	}

	public void setSource(DNode source) {
		this.source = source;
	}

	public void setTarget(DNode target) {
		this.target = target;
	}

	public void recreateElement(EDocument document) {
		// Source and target should be set before this call; they are passed on as they are, even
		// if null.
		setElement(document.createConnectionEElement(getElementType(), source, target));
	}
}
