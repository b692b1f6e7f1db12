/*
 * Walks the direct child elements of one DOM element in two ways. A cursor (toNextChild,
 * hasCurrentChild, getCurrentChild) visits only children without the attribute named by
 * XMLObjectConstants.ATTRIBUTE_KEY_NAME. Lookups by that attribute's value go through getChild and
 * hasChild. The constructor places the cursor on the first unnamed child.
 */
package jp.ac.renrovik.sfc.crew.io.xml;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * エレメントの解析を行う。
 * 
 * @see java.nio.CharBuffer
 * @see java.io.BufferedReader
 * 
 */
class ElementReader {

	// このエレメント。
	private Element element;

	// 現在見ている子。（まだ未読の場合 null）
	private Element currentChild;

	/**
	 * コンストラクタ。
	 * 
	 * @param element このエレメント。
	 */
	ElementReader(Element element) {
		this.element = element;
		initialize();
	}

	/**
	 * インスタンスの初期化を行う。
	 */
	private void initialize() {
		if (element != null) toNextChild();
	}

	/**
	 * 子が存在するかチェックを行う（「子」とは構造の子ではなく、システム上の子）。
	 * 
	 * @return 子が存在する場合true。
	 */
	public boolean hasCurrentChild() {
		if (currentChild != null) return true;
		return false;
	}

	/**
	 * 次の子に移動する（「子」とは構造の子ではなく、システム上の子）。
	 * 名前属性を持つエレメントは読み飛ばす。
	 */
	public void toNextChild() {
		Node node;
		// A null cursor means start from the first child, so once the walk runs off the end, the
		// next call starts again at the beginning.
		if (currentChild == null) {
			node = element.getFirstChild();
		} else {
			node = currentChild.getNextSibling();
		}
		// Skips text, comments and other non-element nodes as well as named elements; for children
		// text, named <a/> and <b/>, the cursor lands on <b/>.
		while (
			(node != null)
				&& (
					(!(node instanceof Element))
						|| (((Element) node).hasAttribute(
					XMLObjectConstants.ATTRIBUTE_KEY_NAME)))) {
			node = node.getNextSibling();
		}
		currentChild = (Element) node;
	}

	/**
	 * 現在の子エレメントを取得する（「子」とは構造の子ではなく、システム上の子）。
	 * 
	 * @return 現在の子エレメント
	 */
	public Element getCurrentChild() {
		return currentChild;
	}

	/**
	 * 名前からエレメントを取得する。
	 * 
	 * @param name 名前
	 * @return エレメント
	 */
	public Element getChild(String name) {
		NodeList list = element.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			if (node instanceof Element) {
				Element childOfElement = (Element) node;
				// The first match in document order wins, so when names repeat, the later elements
				// are never returned.
				if (name.equals(childOfElement.getAttribute(XMLObjectConstants.ATTRIBUTE_KEY_NAME))) {
					return childOfElement;
				}
			}
		}
		return null;
	}

	/**
	 * 名前からエレメントが存在するかをチェックする。
	 * 
	 * @param name 名前
	 * @return エレメントが存在する場合 true
	 */
	public boolean hasChild(String name) {
		if (getChild(name) != null) return true;
		return false;
	}

	/**
	 * このエレメントを取得する。
	 * 
	 * @return このエレメント
	 */
	public Element getElement() {
		return element;
	}

	/**
	 * このエレメントの子の個数を取得する。
	 * 
	 * @return 個数
	 */
	public int getElementCount() {
		int count = 0;
		NodeList list = element.getChildNodes();
		for (int i = 0; i < list.getLength(); i++) {
			Node node = list.item(i);
			if (node instanceof Element) {
				// Counts every direct child element, named or not, so the count can exceed the
				// number of cursor steps.
				count++;
			}
		}
		return count;
	}
}
