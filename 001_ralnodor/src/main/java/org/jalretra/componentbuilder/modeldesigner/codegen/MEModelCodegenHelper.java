/*
 * Builds Java source fragments for the types of an MEDocument model: static field declarations,
 * install assignments through modelContainer, and addChild calls that link a parent type to its
 * children. Each fragment maps a type's stereotype name to a category and builds the field name
 * from that category and the class name. canGenerate is meant to run before generation: it rejects
 * models where two types share a name, since their field names could then clash, and it records
 * that name for getSameTypeName. getName derives the generated class name from the project name.
 */
package org.jalretra.componentbuilder.modeldesigner.codegen;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.jalretra.componentbuilder.modeldesigner.model.MEDocument;

import trier.model.core.TClass;
import trier.model.core.TGeneralization;
import trier.model.core.TPackage;

public class MEModelCodegenHelper {
	public static String RELATION_TYPE = "RelationType";

	public static String AGENT_TYPE = "AgentType";

	public static String INFORMATION_TYPE = "InformationType";

	public static String GOODS_TYPE = "GoodsType";

	public static String BEHAVIOR_TYPE = "BehaviorType";

	private MEDocument document;

	private String name;

	private Set imports;

	private String sameTypeName;

	public MEModelCodegenHelper(MEDocument document) {
		imports = new HashSet();
		sameTypeName = "";

		this.document = document;
		init();
	}

	private void init() {
	}

	/**
	 * For stereotype "agent type" and name "Buyer" this yields "public static AgentType
	 * AGENTTYPE_Buyer;".
	 */
	public String generateTypeDeclaration(TClass type) {
		StringBuffer buf = new StringBuffer();

		buf.append("public static ");
		buf.append(new StringBuffer().append(getTypeType(type)).append(" ")
				.toString());
		buf.append(getTypeVariableName(type));
		buf.append(";");
		return buf.toString();
	}

	/**
	 * For the same type this yields
	 * "AGENTTYPE_Buyer=modelContainer.installAgentType(\"<FQCN>\");", so the install method name
	 * follows the category.
	 */
	public String generateTypeInstallation(TClass type) {
		StringBuffer buf = new StringBuffer();

		buf.append(getTypeVariableName(type));
		buf.append("=");
		buf.append(new StringBuffer().append("modelContainer.install").append(
				getTypeType(type)).append("(\"").append(
				type.getFQCN()).append("\")").toString());
		buf.append(";");
		return buf.toString();
	}

	/**
	 * Returns one addChild statement per generalization in which this type is the parent and the
	 * child has an equal stereotype; children of another stereotype produce no statement.
	 */
	public List generateTypeInheritance(TClass type) {
		StringBuffer buf;
		List generateTokens = new ArrayList();

		Iterator iterator = type.getReferedGeneralizations().iterator();
		while (iterator.hasNext()) {
			TGeneralization generalization = (TGeneralization) iterator.next();

			if (generalization.getParentClass().equals(type)) {

				TClass childType = generalization.getChildClass();
				if (type.getStereoType()
						.equals(childType.getStereoType())) {

					buf = new StringBuffer();
					buf.append(new StringBuffer().append(
							getTypeVariableName(type)).append(".addChild(")
							.append(getTypeVariableName(childType)).append(");")
							.toString());
					generateTokens.add(buf.toString());

				}
			}

		}
		return generateTokens;
	}

	/**
	 * The category is upper-cased without separators, so "AgentType" becomes "AGENTTYPE"; an
	 * unmatched stereotype gives "" and the name starts with "_".
	 */
	private String getTypeVariableName(TClass type) {
		StringBuffer buf = new StringBuffer();

		buf.append(getTypeType(type).toUpperCase());
		buf.append("_");
		buf.append(type.getName());
		return buf.toString();

	}

	/**
	 * Matches the stereotype name exactly, case and spaces included; any other name falls through
	 * to the empty string.
	 */
	private String getTypeType(TClass type) {

		if (type.getStereoType().getName().equals("agent type")) {
			return AGENT_TYPE;
		} else if (type.getStereoType().getName().equals("goods type")) {
			return GOODS_TYPE;
		} else if (type.getStereoType().getName().equals("information type")) {
			return INFORMATION_TYPE;
		} else if (type.getStereoType().getName().equals("relation type")) {
			return RELATION_TYPE;
		} else if (type.getStereoType().getName().equals("behavior type")) {
			return BEHAVIOR_TYPE;
		} else {
			return "";
		}
	}

	/**
	 * Stops at the first repeated name and stores it in sameTypeName; if no name repeats,
	 * sameTypeName keeps its last value.
	 */
	public boolean canGenerate() {
		Set names = new HashSet();
		Iterator iterator = getAllTypes().iterator();
		while (iterator.hasNext()) {
			TClass type = (TClass) iterator.next();
			if (names.contains(type.getName())) {
				sameTypeName = type.getName();
				return false;
			} else {
				names.add(type.getName());
			}
		}
		return true;
	}

	public List getAllTypes() {
		return document.getAllType();

	}

	public TPackage getPackage() {
		return document.getPackage();
	}

	/**
	 * Capitalizes the first letter and appends "Model", so project "shop" gives "ShopModel" and
	 * "x" gives "XModel".
	 */
	public String getName() {
		String projectName = document.getParentContainer().getProject()
				.getName();
		String head = String.valueOf(Character.toUpperCase(projectName
				.charAt(0)));
		if (projectName.length() > 1) {
			return new StringBuffer().append(head).append(
					projectName.substring(1)).append("Model").toString();
		}
		return new StringBuffer().append(head).append("Model").toString();
	}

	public Set getImports() {
		return imports;
	}

	public String getSameTypeName() {
		return sameTypeName;
	}

}
