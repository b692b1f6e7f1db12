package org.jalretra.componentbuilder.modeldesigner.action;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.emf.codegen.merge.java.JControlModel;
import org.eclipse.emf.codegen.merge.java.JMerger;
import org.eclipse.emf.codegen.merge.java.facade.ast.ASTFacadeHelper;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.jalretra.componentbuilder.CBPlugin;
import org.jalretra.componentbuilder.modeldesigner.MEConstants;
import org.jalretra.componentbuilder.modeldesigner.MEEditor;
import org.jalretra.componentbuilder.modeldesigner.codegen.MEInformationCodegenHelper;
import org.jalretra.componentbuilder.modeldesigner.model.MEDocument;

/**
 * Generate Information: writes the Java class of the selected information class into its package. An existing
 * class is merged (templates/merge.xml): members whose comment no longer says "@generated" keep the user's code.
 */
public class MEGenerateInformationAction extends MEAction {

	public static final String ID = "generate_information";

	private MEInformationCodegenHelper helper;

	public MEGenerateInformationAction(MEEditor editor) {
		super(editor, ID, "Generate Information");
	}

	protected boolean calculateEnabled() {
		return getSelectedClass(MEDocument.INFORMATION_CLASS) != null;
	}

	protected String check() {
		helper = new MEInformationCodegenHelper(getSelectedClass(MEDocument.INFORMATION_CLASS));
		if (!helper.isValidGeneralization()) {
			return helper.getInformationName() + " extends more than one class.";
		}
		return null;
	}

	protected void execute(IProgressMonitor monitor) throws Exception {
		String contents = generate(MEConstants.TEMPLATE_INFORMATION_URI, helper, monitor);
		IPackageFragment fragment = getPackageFragment(helper.getInformationPackage(), monitor);
		ICompilationUnit unit = fragment.getCompilationUnit(helper.getInformationName() + ".java");
		if (unit.exists()) {
			contents = merge(contents, unit.getSource());
		}
		fragment.createCompilationUnit(unit.getElementName(), contents, true, monitor);
	}

	private String merge(String generated, String old) {
		JControlModel controlModel = new JControlModel();
		controlModel.initialize(new ASTFacadeHelper(), "platform:/plugin/" + CBPlugin.getPluginId() + "/"
				+ MEConstants.MERGE_URI);
		JMerger merger = new JMerger(controlModel);
		merger.setSourceCompilationUnit(merger.createCompilationUnitForContents(generated));
		merger.setTargetCompilationUnit(merger.createCompilationUnitForContents(old));
		merger.merge();
		return merger.getTargetCompilationUnitContents();
	}
}
