/*
 * Base tree edit part for outline nodes whose model is a TElement. While active it listens to that
 * element, and on any event it refreshes its children and visuals. Subclasses extend the new list
 * returned by getModelChildren.
 */
package trier.diagrameditor.editpart.tree;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.gef.editparts.AbstractTreeEditPart;

import trier.model.core.TElement;

/**
 * アウトラインのツリーのEditPartの基底クラス。モデルはUMLモデルの要素（TElement）。
 */
public abstract class EElementTreeEditPart extends AbstractTreeEditPart implements PropertyChangeListener {

	/**
	 * @param model UMLモデルの要素
	 */
	public EElementTreeEditPart(Object model) {
		super(model);
	}

	public TElement getTElement() {
		return (TElement) getModel();
	}

	public void activate() {
		// The guards stop activate and deactivate from adding or removing the listener twice.
		if (isActive()) {
			return;
		}
		super.activate();
		getTElement().addModelEventListener(this);
	}

	public void deactivate() {
		if (!isActive()) {
			return;
		}
		// The listener is removed before super.deactivate, the reverse of the order used in
		// activate.
		getTElement().removeModelEventListener(this);
		super.deactivate();
	}

	protected void createEditPolicies() {
	}

	/**
	 * サブクラスが子要素を加えるための、新しい空のリストを返す。
	 */
	protected List getModelChildren() {
		return new ArrayList();
	}

	/**
	 * UMLモデルの要素が変わったら表示と子要素を更新する。
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		refreshChildren();
		refreshVisuals();
	}
}
