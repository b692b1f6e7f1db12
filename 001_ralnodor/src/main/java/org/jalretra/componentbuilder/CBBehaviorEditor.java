package org.jalretra.componentbuilder;

import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.PartInitException;
import org.jalretra.componentbuilder.codegen.CBCodeGenerator;

import ralnodor.RalnoDor;

/**
 * <code>CBBehaviorEditor</code> クラスは Boxed Economy のビヘイビア (*.behavior) のエディタです。
 * RalnoDor の状態遷移図から、ビヘイビアのクラスを生成します (Generate Code)。
 */
public class CBBehaviorEditor extends RalnoDor {

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		super.init(site, input);
		setCodeGenerator(new CBCodeGenerator());
	}
}
