/*
 * Provides the base for class-diagram table editors: typed access to the edited element, the
 * selected rows, and the document's classifiers sorted by name without regard to case.
 * getAllClassifiers builds a fresh sorted copy on every call. As a result, getClassifier and
 * getAllClassifiersAsString both see the current document and share one order, which combo indexes
 * depend on.
 */
package trier.classdiagram.edit.property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;

import trier.diagrameditor.edit.property.EModelTableEditor;
import trier.model.core.TClassifier;
import trier.model.core.TDocument;
import trier.model.core.TElement;
import trier.model.core.TModelElement;

/**
 * モデル要素を表示・編集するテーブルエディタの基底クラス。
 */
public abstract class CDModelElementTableEditor extends EModelTableEditor {
	
	public CDModelElementTableEditor(CDModelElementTableEditorComposite parent, TElement element) {
		super(parent, element);
	}
	
	public TModelElement getModelElement() {
		return (TModelElement)getTElement();
	}

	public TModelElement[] getSelectedElements() {
		Table table = getTableViewer().getTable();
		TableItem[] selectedItem = table.getSelection();
		// There is one entry per selected row in the table's selection order, and an empty array
		// when nothing is selected.
		TModelElement[] selectedElements = new TModelElement[selectedItem.length];
		for(int i=0; i<selectedItem.length; i++) {
			selectedElements[i] = (TModelElement) selectedItem[i].getData();
		}
		return selectedElements;
	}

	/**
	 * すべての分類子を名前順に並べて返す。
	 */
	protected List getAllClassifiers() {
		TDocument document = getTableEditorComposite().getParentDialog().getTDocument();
		// The list is copied so that sorting does not reorder the document's own list.
		List list = new ArrayList(document.getAllClassifiers());
		Collections.sort(list, new ClassifierComparator());
		return list;
	}
	
	/**
	 * 指定された名前の分類子を取得します。
	 * 
	 * @return 該当する分類子。見つからない場合はnull。
	 */
	public TClassifier getClassifier(String name) {
		List list = getAllClassifiers();
		for(int i=0; i<list.size(); i++) {
			TClassifier classifier = (TClassifier)list.get(i);
			// Names are compared exactly even though sorting ignores case, so "foo" does not match
			// a classifier named "Foo".
			if(classifier.getName().equals(name)) {
				return classifier;
			}
		}
		return null;
	}
	
	/**
	 * すべてのクラスの名前だけを取得します。
	 * 
	 * @return すべてのクラスの名前。
	 */
	public String[] getAllClassifiersAsString() {
		List classList = getAllClassifiers();
		String[] classes = new String[classList.size()];
		for(int i=0; i<classList.size(); i++) {
			TModelElement element = (TModelElement)classList.get(i);
			classes[i] = element.getName();
		}
		return classes;
	}
	
	private class ClassifierComparator implements Comparator {

		ClassifierComparator() {
		}
		
		public int compare(Object o1, Object o2) {
			if ((o1 instanceof TClassifier) && o2 instanceof TClassifier) {
				String expression1 = ((TClassifier) o1).getName();
				String expression2 = ((TClassifier) o2).getName();
				// Ignoring case puts "apple" before "Banana".
				return expression1.compareToIgnoreCase(expression2);
			} else {
				// Any element that is not a TClassifier makes the sort end with this exception.
				throw new IllegalArgumentException("Illegal Tree Element:" + o1 + "&" + o2);
			}
		}

	}
}
