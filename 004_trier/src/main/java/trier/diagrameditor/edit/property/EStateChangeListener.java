/*
 * Callback interface with a single notification that some state changed.
 */
package trier.diagrameditor.edit.property;

public interface EStateChangeListener {
	public void stateChanged();
}
