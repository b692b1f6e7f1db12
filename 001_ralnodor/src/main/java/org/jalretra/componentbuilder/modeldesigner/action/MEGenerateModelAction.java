/*
 * Model Designer action that writes the model class from the diagram's types. It refuses to run
 * when two types share a name, and otherwise overwrites any existing file.
 */
package org.jalretra.componentbuilder.modeldesigner.action;

import org.eclipse.core.runtime.IProgressMonitor;
import org.jalretra.componentbuilder.modeldesigner.MEConstants;
import org.jalretra.componentbuilder.modeldesigner.MEEditor;
import org.jalretra.componentbuilder.modeldesigner.codegen.MEModelCodegenHelper;

/**
 * Generate Model: writes &lt;Project&gt;Model.java (the type constants of the model and their installation into the
 * model container) into the diagram's package.
 */
public class MEGenerateModelAction extends MEAction {

	public static final String ID = "generate_model";

	private MEModelCodegenHelper helper;

	public MEGenerateModelAction(MEEditor editor) {
		super(editor, ID, "Generate Model");
	}

	/**
	 * The action is always enabled and needs no selection.
	 */
	protected boolean calculateEnabled() {
		return true;
	}

	protected String check() {
		// The helper is kept in a field because MEAction.run calls check before execute, and
		// execute relies on the helper built here. Two types both named Buyer stop the job with
		// the message about Buyer.
		helper = new MEModelCodegenHelper(getMEDocument());
		if (!helper.canGenerate()) {
			return "Two types are named " + helper.getSameTypeName() + ".";
		}
		return null;
	}

	protected void execute(IProgressMonitor monitor) throws Exception {
		String contents = generate(MEConstants.TEMPLATE_MODEL_URI, helper, monitor);
		// The package is created in the model's source folder if it is missing.
		// createCompilationUnit with force true replaces an existing <Project>Model.java.
		getPackageFragment(helper.getPackage().toString(), monitor).createCompilationUnit(
				helper.getName() + ".java", contents, true, monitor);
	}
}
