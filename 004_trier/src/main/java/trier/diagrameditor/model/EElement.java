/*
 * Pairs a model element with a diagram element to serve as the GEF model object. The type comes
 * from the model element, and listeners are registered on whichever of the two is not null.
 */
package trier.diagrameditor.model;

import lannenex.model.DElement;

import java.beans.PropertyChangeListener;

import trier.model.core.TElement;

/**
 * 図の要素のモデル。<br>
 * UMLモデルの要素（TElement）と図の要素（DElement）の組で、
 * GEFのEditPartのモデルになる。DElementはnullのこともある。<br>
 * リスナは両方のモデルに登録される。
 */
public class EElement {

	private TElement tModel;

	private DElement dModel;

	/**
	 * @param tModel UMLモデルの要素
	 * @param dModel 図の要素（null可）
	 */
	public EElement(TElement tModel, DElement dModel) {
		this.tModel = tModel;
		this.dModel = dModel;
	}

	public TElement getTModel() {
		return tModel;
	}

	protected void setTModel(TElement tModel) {
		this.tModel = tModel;
	}

	public DElement getDModel() {
		return dModel;
	}

	protected void setDModel(DElement dModel) {
		this.dModel = dModel;
	}

	/**
	 * 要素の種類（図形の選択に使う）を返す。
	 * @return UMLモデルの要素の種類
	 */
	public String getType() {
		// Throws NullPointerException when no model element is set; the palette placeholders
		// override this method.
		return tModel.getElementType();
	}

	/**
	 * UMLモデルと図の要素の両方の変更を受け取るリスナを登録する。
	 * @param l PropertyChangeListener
	 */
	public void addPropertyChangeListener(PropertyChangeListener l) {
		// The null checks let a wrapper without one of its models still accept listeners on the
		// other.
		if (tModel != null) {
			tModel.addModelEventListener(l);
		}
		if (dModel != null) {
			dModel.addPropertyChangeListener(l);
		}
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		if (tModel != null) {
			tModel.removeModelEventListener(l);
		}
		if (dModel != null) {
			dModel.removePropertyChangeListener(l);
		}
	}
}
