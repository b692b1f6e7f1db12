/*
 * Palette creation factory for connection tools. Each request returns a new
 * EConnectionDelayEElement for its connection type and document, and the type string also serves
 * as the object type.
 */
package trier.diagrameditor;

import org.eclipse.gef.requests.CreationFactory;

import trier.diagrameditor.model.EConnectionDelayEElement;
import trier.diagrameditor.model.EDocument;

/**
 * パレットの関係の作成ツールのファクトリ。
 */
public class EConnectionCreationFactory implements CreationFactory {

	private String type;
	private EDocument document;

	/**
	 * @param type 関係の種類
	 * @param document EDocument
	 */
	public EConnectionCreationFactory(String type, EDocument document) {
		this.type = type;
		this.document = document;
	}

	public Object getNewObject() {
		return new EConnectionDelayEElement(document, type);
	}

	public Object getObjectType() {
		return type;
	}
}
