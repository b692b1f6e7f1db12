/*
 * Code generation for a behavior diagram. The class name is the diagram file's name without its
 * extension, so Buyer.behavior yields Buyer.java in the diagram's package. The compilation unit is
 * created as a subclass of the behavior base type if it does not yet exist. Its source is then
 * regenerated from the diagram's document, formatted, and saved.
 */
package org.jalretra.componentbuilder.codegen;

import java.util.ArrayList;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.jalretra.componentbuilder.CBPlugin;

import ralnodor.codegen.SDCodeGenerationEnvironment;
import ralnodor.codegen.SDCodeGenerationUtil;
import ralnodor.codegen.SDCodeGenerator;

/**
 * ビヘイビア (*.behavior) のコード生成。<br>
 * ダイアグラムと同じパッケージの &lt;ファイル名&gt;.java に、AbstractBehavior を継承した抽象クラスを
 * CBCodeGeneratorCore で生成し、フォーマットして保存します。ファイルが無いときは先に作ります。
 */
public class CBCodeGenerator extends SDCodeGenerator {

	public void generate(IProgressMonitor monitor) throws Exception {
		// Three work units are used: creating the type, generating the contents and saving. The
		// first is consumed only when the unit is missing.
		monitor.beginTask("generate " + getFile().getName(), 3);
		SDCodeGenerationEnvironment env = new SDCodeGenerationEnvironment(getFile());
		String className = SDCodeGenerationUtil.trimExtension(getFile());

		ICompilationUnit unit = env.getPackage().getCompilationUnit(className + ".java");
		if (!unit.exists()) {
			unit = SDCodeGenerationUtil.createType(className, CBPlugin.FQCN_BEHAVIOR, new ArrayList(), env,
					new SubProgressMonitor(monitor, 1)).getCompilationUnit();
		}

		CBCodeGeneratorCore core = new CBCodeGeneratorCore(className, getDomain().getDocument());
		// The unit's current source, whether just created or already there, is given to the core
		// together with the diagram document.
		String contents = core.generateContents(new SubProgressMonitor(monitor, 1), unit.getSource());
		// The buffer receives the formatted text, and save with force true then writes it even if
		// the file is out of sync.
		unit.getBuffer().setContents(SDCodeGenerationUtil.format(contents, unit));
		unit.save(new SubProgressMonitor(monitor, 1), true);
		monitor.done();
	}
}
