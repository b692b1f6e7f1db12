package org.jalretra.componentbuilder.modeldesigner.model;

import lannenex.model.DElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.jalretra.componentbuilder.modeldesigner.MEConstants;

import trier.classdiagram.model.CDDocument;
import trier.diagrameditor.model.EElement;
import trier.model.core.TClass;
import trier.model.core.TElement;
import trier.model.core.TStereoType;

/**
 * Document of the Model Designer: a class diagram whose palette nodes are the types of a Boxed Economy model.
 * Each node is a class whose stereotype is named by its node type; the generators switch on these names.
 */
public class MEDocument extends CDDocument {

	public static final String AGENT_TYPE = "agent type";
	public static final String GOODS_TYPE = "goods type";
	public static final String BEHAVIOR_TYPE = "behavior type";
	public static final String RELATION_TYPE = "relation type";
	public static final String INFORMATION_TYPE = "information type";
	public static final String INFORMATION_CLASS = "information class";

	/** the types that the model class installs */
	private static final List TYPES = Arrays.asList(new String[] { AGENT_TYPE, GOODS_TYPE, BEHAVIOR_TYPE,
			RELATION_TYPE, INFORMATION_TYPE });

	private static final String[][] DEFAULT_NAMES = { { AGENT_TYPE, MEConstants.DEFAULT_AGENT_NAME },
			{ GOODS_TYPE, MEConstants.DEFAULT_GOODS_NAME }, { BEHAVIOR_TYPE, MEConstants.DEFAULT_BEHAVIOR_NAME },
			{ RELATION_TYPE, MEConstants.DEFAULT_RELATION_NAME },
			{ INFORMATION_TYPE, MEConstants.DEFAULT_INFORMATION_NAME },
			{ INFORMATION_CLASS, MEConstants.DEFAULT_INFORMATION_IMPL_NAME } };

	/** the folder of the .model file */
	private IContainer parentContainer;

	public MEDocument(TElement tModel, DElement dModel) {
		super(tModel, dModel);
	}

	public void setOwnedPackage(IFile file) {
		super.setOwnedPackage(file);
		parentContainer = file.getParent();
	}

	/**
	 * @return the folder of the .model file
	 */
	public IContainer getParentContainer() {
		return parentContainer;
	}

	public EElement createNodeElement(String nodeType) {
		for (int i = 0; i < DEFAULT_NAMES.length; i++) {
			if (DEFAULT_NAMES[i][0].equals(nodeType)) {
				TClass tClass = getTDocument().createClass(DEFAULT_NAMES[i][1]);
				getTDocument().setStereoType(tClass, getDefinedStereoType(nodeType));
				return createNodeElement(tClass);
			}
		}
		return super.createNodeElement(nodeType);
	}

	/**
	 * @return the classes of the model that carry one of the type stereotypes, by kind (agent, goods, behavior,
	 *         relation, information type) in the order of their creation
	 */
	public List getAllType() {
		List types = new ArrayList();
		for (Iterator i = TYPES.iterator(); i.hasNext();) {
			TStereoType stereoType = findStereoType((String) i.next());
			if (stereoType != null) {
				types.addAll(stereoType.getStereoTypedElements());
			}
		}
		return types;
	}
}
