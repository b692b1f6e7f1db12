/*
 * Base class for model objects that report property changes to PropertyChangeListeners. The
 * support object is transient, so it is not serialized, and it is created on first use, which also
 * covers a deserialized object whose field is null.
 */
package jp.ac.renrovik.sfc.crew.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * プロパティ変更を通知するモデルの基底クラス
 * (リスナは保存されないよう transient で、初めて使うときに作られる)
 */
public abstract class ModelObject implements Serializable {

	private transient PropertyChangeSupport listeners;

	/**
	 * Replaces the support with a new empty one, dropping every listener added so far.
	 */
	public void initializeListeners() {
		listeners = new PropertyChangeSupport(this);
	}

	private PropertyChangeSupport getListeners() {
		if (listeners == null) {
			initializeListeners();
		}
		return listeners;
	}

	public void addPropertyChangeListener(PropertyChangeListener l) {
		getListeners().addPropertyChangeListener(l);
	}

	public void removePropertyChangeListener(PropertyChangeListener l) {
		getListeners().removePropertyChangeListener(l);
	}

	protected void firePropertyChange(String propertyName, Object oldValue, Object newValue) {
		getListeners().firePropertyChange(propertyName, oldValue, newValue);
	}

	protected void fireStructureChange(String propertyName) {
		getListeners().firePropertyChange(propertyName, null, null);
	}
}
