/*
 * Model of one open diagram, pairing a TDocument with a DDocument. A map from each diagram element
 * to a single EElement makes lookups by DElement return the same wrapper every time. The
 * constructor fills in missing models and wraps each existing diagram element whose id matches a
 * model element; later changes go through addEElement and removeEElement. Subclasses supply the
 * diagram owner, the initial model, and node and connection creation per palette type. The
 * WithCreate lookups add a hidden node when a model element is not yet on the diagram.
 */
package trier.diagrameditor.model;

import lannenex.model.DDocument;
import lannenex.model.DElement;
import lannenex.model.DNode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import trier.model.core.TDocument;
import trier.model.core.TElement;

/**
 * 開いている一枚の図のモデル。<br>
 * UMLモデル（TDocument）と図（DDocument）の組で、図の要素（DElement）ごとに
 * 一つのEElementを持つ。GEFが同じモデルからEditPartを見つけられるよう、
 * 同じDElementにはいつも同じEElementを返す。<br>
 * 両モデルはidで結ばれている（図の要素のid = UMLモデルの要素のid）。
 */
public abstract class EDocument extends EElement {

	private static final Logger logger = Logger.getLogger(EDocument.class);

	/** DElement → EElement */
	private Map elements = new LinkedHashMap();

	/**
	 * @param tDocument UMLモデル（nullなら createInitialTDocument() で作る）
	 * @param dDocument 図（nullなら空の図を作る）
	 */
	public EDocument(TElement tDocument, DElement dDocument) {
		super(tDocument, dDocument);
		if (getTModel() == null) {
			setTModel(createInitialTDocument());
		}
		if (getDModel() == null) {
			setDModel(new DDocument());
		}
		for (Iterator i = getDDocument().getAllElements().iterator(); i.hasNext();) {
			DElement dElement = (DElement) i.next();
			TElement tElement = getTDocument().getTElement(dElement.getId());
			// A diagram element whose id has no model element gets no EElement, so later lookups
			// for it return null.
			if (tElement == null) {
				logger.warn("no model element for diagram element id=" + dElement.getId());
				continue;
			}
			addEElement(new EElement(tElement, dElement));
		}
	}

	public TDocument getTDocument() {
		return (TDocument) getTModel();
	}

	public DDocument getDDocument() {
		return (DDocument) getDModel();
	}

	/**
	 * 新しい要素を所有するUMLモデルの要素（パッケージ、状態機械など）を返す。
	 * @return TElement
	 */
	public abstract TElement getDiagramOwner();

	/**
	 * UMLモデルが渡されなかったときのUMLモデルを作る。
	 * @return TDocument
	 */
	protected abstract TDocument createInitialTDocument();

	/**
	 * パレットの種類からノードの要素を作る（登録はしない）。サブクラスが種類ごとに作る。
	 * @param nodeType パレットの種類
	 * @return EElement
	 */
	public EElement createNodeElement(String nodeType) {
		// The base version throws for every type, so a subclass must override it for each palette
		// type it offers.
		throw new IllegalArgumentException("unknown node type: " + nodeType);
	}

	/**
	 * UMLモデルにある要素のノードを作る（登録はしない）。
	 * @param tElement UMLモデルの要素
	 * @return EElement
	 */
	public EElement createNodeElement(TElement tElement) {
		// The new diagram node reuses the model element's id, which keeps the id link between the
		// two models.
		return new EElement(tElement, getDDocument().createNode(tElement.getId()));
	}

	/**
	 * パレットの種類から関係の要素を作る（登録はしない）。サブクラスが種類ごとに作る。
	 * @param connectionType パレットの種類
	 * @param source 始点のノード
	 * @param target 終点のノード
	 * @return EElement
	 */
	public EElement createConnectionEElement(String connectionType, DNode source, DNode target) {
		throw new IllegalArgumentException("unknown connection type: " + connectionType);
	}

	public void addEElement(EElement element) {
		// The map is keyed by DElement, so registering a second EElement for the same diagram
		// element replaces the first; LinkedHashMap keeps the insertion order.
		elements.put(element.getDModel(), element);
	}

	public void removeEElement(EElement element) {
		// The entry is removed only if it still maps to this exact element, so removing a stale
		// wrapper leaves a newer registration in place.
		if (elements.get(element.getDModel()) == element) {
			elements.remove(element.getDModel());
		}
	}

	/**
	 * @param dElement 図の要素
	 * @return 登録されたEElement（なければnull）
	 */
	public EElement getElement(DElement dElement) {
		return (EElement) elements.get(dElement);
	}

	/**
	 * @return 登録されたすべてのEElement
	 */
	public List getAllElements() {
		// Returns a copy, so callers may register or remove elements while they iterate.
		return new ArrayList(elements.values());
	}

	/**
	 * @return 図のノード（隠しノードを除く）のEElement
	 */
	public List getAllNodeElements() {
		return getElementsByDElements(getDDocument().getAllNodes());
	}

	/**
	 * @param dElements 図の要素のリスト
	 * @return 登録されているものだけのEElementのリスト
	 */
	public List getElementsByDElements(List dElements) {
		List list = new ArrayList();
		for (Iterator i = dElements.iterator(); i.hasNext();) {
			EElement element = getElement((DElement) i.next());
			if (element != null) {
				list.add(element);
			}
		}
		return list;
	}

	/**
	 * @param tElement UMLモデルの要素
	 * @return その要素を表す、この図のEElementのリスト
	 */
	public List getElementsByTElement(TElement tElement) {
		List list = new ArrayList();
		for (Iterator i = elements.values().iterator(); i.hasNext();) {
			EElement element = (EElement) i.next();
			// Compares by identity; one model element can appear several times on a diagram, so
			// the list may hold more than one entry.
			if (element.getTModel() == tElement) {
				list.add(element);
			}
		}
		return list;
	}

	/**
	 * 図にない要素は隠しノードとして作って登録したうえで、getElementsByTElement と同じものを返す。
	 * @param tElement UMLモデルの要素
	 * @return EElementのリスト
	 */
	public List getElementsByTElementWithCreate(TElement tElement) {
		List list = getElementsByTElement(tElement);
		if (list.isEmpty()) {
			EElement element = createNodeElement(tElement);
			// The new node is added to the diagram's hidden nodes rather than its visible ones,
			// and is registered at once so the next lookup finds it.
			getDDocument().addHiddenNode((DNode) element.getDModel());
			addEElement(element);
			list.add(element);
		}
		return list;
	}

	/**
	 * @param tElements UMLモデルの要素のリスト
	 * @return 各要素の getElementsByTElementWithCreate をつないだリスト
	 */
	public List getElementsByTElementsWithCreate(List tElements) {
		List list = new ArrayList();
		for (Iterator i = tElements.iterator(); i.hasNext();) {
			list.addAll(getElementsByTElementWithCreate((TElement) i.next()));
		}
		return list;
	}
}
