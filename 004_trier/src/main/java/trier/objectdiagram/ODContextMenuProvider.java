/*
 * Context menu provider for the object diagram editor; the constructor just passes the viewer and
 * editor to EContextMenuProvider and adds no behaviour of its own.
 */
package trier.objectdiagram;

import org.eclipse.gef.EditPartViewer;

import trier.diagrameditor.EContextMenuProvider;
import trier.diagrameditor.EEditor;

/**
 * コンテキストメニュー
 */
public class ODContextMenuProvider extends EContextMenuProvider {

  /**
   * Constructor
   * @param viewer
   */
  public ODContextMenuProvider (EditPartViewer viewer, EEditor editor) {
    super(viewer,editor);
  }

}
