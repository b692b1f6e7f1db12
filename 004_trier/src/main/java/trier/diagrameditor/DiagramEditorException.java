/*
 * Exception for diagram editor failures, carrying a message and, optionally, the underlying cause.
 */
package trier.diagrameditor;

import trier.TrierException;

/**
 * 図のエディタの実行時例外
 */
public class DiagramEditorException extends TrierException {

	public DiagramEditorException(String message) {
		super(message);
	}

	public DiagramEditorException(String message, Throwable cause) {
		super(message, cause);
	}
}
