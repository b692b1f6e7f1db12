/*
 * Unchecked exception carrying a message and a cause, thrown for example when CBProject cannot
 * search for the model class.
 */
package org.jalretra.componentbuilder.worldcomposer;

/**
 * ワールドコンポーザ (とその型検索 util.JavaSearchUtil) の実行時例外
 */
public class WorldComposerException extends RuntimeException {

	public WorldComposerException(String message, Throwable cause) {
		super(message, cause);
	}
}
