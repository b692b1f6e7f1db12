/*
 * Singleton SWT transfer that moves an object from the outline tree to the diagram, registering
 * one transfer type whose name is built when the class loads.
 */
package trier.diagrameditor.dnd;

import org.eclipse.gef.dnd.SimpleObjectTransfer;

/**
 * アウトラインのツリーから図へUMLモデルの要素（ツリーのEditPartのリスト）を運ぶTransfer
 */
public final class TElementTransfer extends SimpleObjectTransfer {

	private static final TElementTransfer INSTANCE = new TElementTransfer();

	/**
	 * INSTANCE is declared first, so it already exists when this initializer calls its hashCode;
	 * the time and the hash make the registered name specific to this class load.
	 */
	private static final String TYPE_NAME = "TElement transfer"//$NON-NLS-1$
		+ System.currentTimeMillis() + ":" + INSTANCE.hashCode();//$NON-NLS-1$

	private static final int TYPEID = registerType(TYPE_NAME);

	private TElementTransfer() {
	}

	public static TElementTransfer getInstance() {
		return INSTANCE;
	}

	protected int[] getTypeIds() {
		return new int[] { TYPEID };
	}

	protected String[] getTypeNames() {
		return new String[] { TYPE_NAME };
	}
}
