/*
 * Builds the top level of the outline tree for a document. Classes in the default package are
 * listed directly, each other package appears as one node only if it owns at least one class, and
 * the result is sorted by CDTreeElementComparator.
 */
package trier.classdiagram.editpart.tree;

import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import trier.diagrameditor.editpart.tree.EElementTreeEditPart;
import trier.model.core.TDocument;
import trier.model.core.TMetaClass;
import trier.model.core.TPackage;

public class CDDocumentTreeEditPart extends EElementTreeEditPart {

	/**
	 * ドキュメントのEditPartを生成する
	 * @param tmodel このEditPartの対になるモデル
	 */
	public CDDocumentTreeEditPart(Object tmodel) {
		super(tmodel);
	}
	/**
	 * 子要素のモデル（クラスとパッケージ）を生成する
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
	 * @return List 子要素（クラスとパッケージ）のリスト
	 */
	protected List getModelChildren() {
		List children = super.getModelChildren();

		//クラスをすべてリストアップする
		TMetaClass classMetaClass =
			getTDocument().getModelCore().getTClassClass();
		TMetaClass packageMetaClass =
			getTDocument().getModelCore().getTPackageClass();
		TPackage defaultPackage = getTDocument().getDefaultPackage();
		// Only classes of the default package are added here; its other owned elements are left
		// out.
		children.addAll(defaultPackage.getOwnedElements(classMetaClass));
		Iterator i = packageMetaClass.getAllInstances().iterator();
		while (i.hasNext()) {
			TPackage tPacage = (TPackage) i.next();
			// The default package is skipped so that its classes are not listed twice, and
			// packages holding no class are left out of the tree.
			if ((tPacage != defaultPackage)
				&& (tPacage.getOwnedElements(classMetaClass).size() > 0)) {
				children.add(tPacage);
			}
		}
		// The comparator throws IllegalArgumentException on anything other than a TClass or
		// TPackage, so every entry from the superclass list must be one of these.
		Collections.sort(children, new CDTreeElementComparator());
		return children;
	}
	
	private TDocument getTDocument(){
		return (TDocument)getTElement();
	}
}
