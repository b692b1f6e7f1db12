/*
 * Orders outline entries by a string key: the fully qualified name for a class and toString for a
 * package, so classes and packages are mixed in one alphabetical order. Any argument that is
 * neither throws.
 */
package trier.classdiagram.editpart.tree;

import java.util.Comparator;

import trier.model.core.TClass;
import trier.model.core.TModelElement;
import trier.model.core.TPackage;

public class CDTreeElementComparator implements Comparator {
	/**
	 * コンストラクタ
	 */
	public CDTreeElementComparator() {
		super();
	}

	/**
	 * 二つのクラスまたはパッケージの順序を比較する
	 * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
	 * @param element1 比較対象の要素1
	 * @param element2 比較対象の要素2
	 * @return int 要素1が要素2に対して前であれば負の数、同義なら0、後であれば正の数
	 */
	public int compare(Object element1, Object element2) {
		// Both arguments must be a TClass or TPackage, or IllegalArgumentException is thrown.
		if (((element1 instanceof TClass) || (element1 instanceof TPackage))
			&& ((element2 instanceof TClass)
				|| (element2 instanceof TPackage))) {

			String fqcn1 = getFQCN((TModelElement) element1);
			String fqcn2 = getFQCN((TModelElement) element2);

			// String.compareTo compares character codes, so it is case-sensitive: "Zed" sorts
			// before "apple". A null key throws NullPointerException.
			return fqcn1.compareTo(fqcn2);
		} else {
			throw new IllegalArgumentException(
				"Illegal Tree Element:" + element1 + "&" + element2);
		}
	}

	/**
	 * クラスの完全修飾名またはパッケージ名を取得する
	 */
	private String getFQCN(TModelElement element1) {
		// The compare method has already checked the type, so the final branch is reached only
		// when this method is called directly with some other element.
		if (element1 instanceof TClass) {
			return ((TClass) element1).getFQCN();
		} else if (element1 instanceof TPackage) {
			return ((TPackage) element1).toString();
		} else {
			throw new RuntimeException();
		}
	}
}
