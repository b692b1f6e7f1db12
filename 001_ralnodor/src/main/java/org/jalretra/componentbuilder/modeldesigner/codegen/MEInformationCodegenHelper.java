package org.jalretra.componentbuilder.modeldesigner.codegen;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import trier.model.core.TAttribute;
import trier.model.core.TClass;
import trier.model.core.TClassifier;
import trier.model.core.TDataType;
import trier.model.core.TGeneralization;
import trier.model.core.TMethod;
import trier.model.core.TParameter;
import trier.model.core.TVisibilityKind;

public class MEInformationCodegenHelper {
	/**
	 * Parentklasse dieser Info, falls keine vorhanden wird die AbstractInfo
	 * genommen.
	 */
	List extendedSuperTypes;

	/**
	 * Interfaces dieser Info
	 */
	List implementedSuperTypes;

	/**
	 * imports dieser Info.
	 */
	Set imports;

	/**
	 * Information fuer die generiert wird.
	 */
	TClass information;

	/**
	 * Erzeuge einen neuen InformationHelper. Von diesem Helper aus wird die
	 * ausgabe der Schablone realisiert.
	 * 
	 * @param information
	 *            Information fuer die dieser Helper zustaendig ist.
	 */
	public MEInformationCodegenHelper(TClass information) {
		imports = new HashSet();
		implementedSuperTypes = new ArrayList();
		extendedSuperTypes = new ArrayList();
		this.information = information;
		init(information);
	}

	/**
	 * Laedt alle notwendigen Daten fuer diese Information.
	 * 
	 * @param information
	 *            Information fuer die dieser Helper zustaendig ist.
	 */
	private void init(TClass information) {
		searchSuperTypes(information);
		importAttributeType(information);
		importMethodType(information);
	}

	/**
	 * Sucht nach allen Generalisierungen. Unterstuetzt wird derzeit nur die
	 * Vererbung und Realisation.
	 * 
	 * @param information
	 *            Information fuer die dieser Helper zustaendig ist.
	 */
	private void searchSuperTypes(TClass information) {
		Iterator iterator = information.getReferedGeneralizations().iterator();
		while (iterator.hasNext()) {
			TGeneralization generalization = (TGeneralization) iterator.next();

			if (generalization.getChildClass().equals(information)) {

				if (!generalization.isImplementation()) {
					extendedSuperTypes.add(generalization.getParentClass());
					addImport(generalization.getParentClass());
				} else {
					implementedSuperTypes.add(generalization.getParentClass());
					addImport(generalization.getParentClass());
				}

			}
		}
		if (extendedSuperTypes.isEmpty()) {
			imports.add("org.jalretra.besp.model.fmfw.AbstractInformation");
		}
	}

	/**
	 * Ersetllt alle notwendigen Imports fuer die ausgehende Methode des
	 * informationobjektes.
	 * 
	 * @param information
	 *            Information fuer die dieser Helper zustaendig ist.
	 */
	private void importMethodType(TClass information) {
		Iterator iterator = information.getMethods().iterator();
		while (iterator.hasNext()) {
			TMethod method = (TMethod) iterator.next();
			addImport(method.getType());
			getParametersAsString(method); // imports the parameter types before the template asks for them
		}
	}

	/**
	 * Ersetllt alle notwendigen Imports fuer die ausgehende Attribute des
	 * informationobjektes.
	 * 
	 * @param information
	 *            Information fuer die dieser Helper zustaendig ist.
	 */
	private void importAttributeType(TClass information) {
		Iterator iterator = information.getAttributes().iterator();
		while (iterator.hasNext()) {
			TAttribute attribute = (TAttribute) iterator.next();
			addImport(attribute.getType());
		}
	}

	/**
	 * Fuegt einen neuen Import dem Set hinzu.
	 * 
	 * @param classifier
	 *            Classifier dessen Import generiert wird.
	 */
	private void addImport(TClassifier classifier) {

		if (classifier instanceof TClass) {
			if (!classifier.isNull()) {
				if (!classifier.getNamespace().getName().equals("default")) {
					if (!classifier.getNamespace().equals(
							information.getNamespace())) {
						imports.add(new StringBuffer().append(
								classifier.getNamespace().toString()).append(
								".").append(classifier.getName()).toString());
					}
				}
			}
		}
	}

	/**
	 * Gibt zurueck ob die Generalisierung gueltig ist. Ungueltig ist sie wenn
	 * mehr als eine Klasse erweitert wird.
	 * 
	 * @return true wenn gueltig, false wenn nicht.
	 */
	public boolean isValidGeneralization() {
		if (extendedSuperTypes.size() <= 1) {
			return true;
		}
		return false;
	}

	/**
	 * Gibt den Namen der Info zurueck.
	 * 
	 * @return Namen der Info.
	 */
	public String getInformationName() {
		return information.getName();
	}

	/**
	 * Gibt den Namenspace der Info zurueck.
	 * 
	 * @return Namenspace der Info.
	 */
	public String getInformationPackage() {
		return information.getNamespace().toString();
	}

	/**
	 * Erzeuge die Deklaration der Generalisierungen fuer diese Info. Bei
	 * mehreren erweiterten Klassen wird nur die erste verwendet.
	 * 
	 * @return Die Deklaration der Generalisierungen.
	 */
	public String getGeneralizationDeclaration() {
		StringBuffer buf = new StringBuffer();

		buf.append("extends ");
		// Wenn keine Eltern dann von der AbstractInfo erben...
		if (extendedSuperTypes.isEmpty()) {
			buf.append("AbstractInformation ");
		} else {
			buf
					.append(new StringBuffer().append(
							((TClass) extendedSuperTypes.get(0)).getName())
							.append(" ").toString());

		}

		if (!implementedSuperTypes.isEmpty()) {
			buf.append("implements ");
			Iterator iterator = implementedSuperTypes.iterator();
			while (iterator.hasNext()) {
				TClass superType = (TClass) iterator.next();
				buf.append(new StringBuffer().append(superType.getName())
						.append(" ").toString());
				if (iterator.hasNext()) {
					buf.append(", ");
				}
			}
		}
		return buf.toString();
	}

	/**
	 * Gibt alle fuer diese Info noetigen Imports an.
	 * 
	 * @return Imports der Info.
	 */
	public List getImports() {
		List importsAsList = new ArrayList(imports);
		Collections.sort(importsAsList);
		return importsAsList;
	}

	/**
	 * Erzeuge die deklaration eines Attributes fuer diese Info.
	 * 
	 * @param attribute
	 *            Attribut fuer das die Delkleration erzeugt wird.
	 * @return Die Deklaration des Attributes.
	 */
	public String getAttributeDeclaration(TAttribute attribute) {
		StringBuffer buf = new StringBuffer();

		buf.append(getVisibility(attribute.getVisibilityKind()));

		if (attribute.isStatic()) {
			buf.append(" static");
		}
		if (attribute.isAbstract()) {
			buf.append(" abstract");
		}
		if (attribute.isFinal()) {
			buf.append(" final");
		}
		buf.append(new StringBuffer().append(" ").append(
				attribute.getType().getName()).append(" ").append(
				attribute.getName()).append(";").toString());
		return buf.toString();
	}

	/**
	 * Java hat kein Schluesselwort fuer die Paketsichtbarkeit.
	 */
	private String getVisibility(TVisibilityKind kind) {
		return TVisibilityKind.PACKAGE.equals(kind) ? "" : kind.toString();
	}

	/**
	 * Erzeuge die deklaration einer Methode fuer diese Info.
	 * 
	 * @param method
	 *            Methode fuer die die Delkleration erzeugt wird.
	 * @return Die Deklaration der Methode.
	 */
	public String getMethodDeclaration(TMethod method) {
		StringBuffer buf = new StringBuffer();

		buf.append(getVisibility(method.getVisibilityKind()));
		if (method.isStatic()) {
			buf.append(" static");
		}
		if (method.isAbstract()) {
			buf.append(" abstract");
		}
		if (method.isFinal()) {
			buf.append(" final");
		}
		if (method.getType().isNull()) {
			buf.append(" void");
		} else {
			buf.append(new StringBuffer().append(" ").append(
					method.getType().getName()).toString());
		}
		buf.append(new StringBuffer().append(" ").append(method.getName())
				.toString());
		buf.append(getParametersAsString(method));
		return buf.toString();
	}

	/**
	 * Gibt den default rueckgabewert einer Methode zurueck. Default fuer eine
	 * referenz und String ist immer null, fuer boolean false, fuer alles andre 0.
	 * 
	 * @param method
	 *            Methode fuer die der default RueckgabeWert zurueckgegeben wird.
	 * @return Der default Rueckgabewert.
	 */
	public String getMethodReturnCode(TMethod method) {
		TClassifier type = method.getType();

		if (type.isNull()) {
			return "";
		}

		if (type instanceof TDataType) {
			if (type.getName().equals("boolean")) {
				return "return false;";
			}
			if (type.getName().equals("String")) {
				return "return null;";
			}
			return "return 0;";
		}
		return "return null;";

	}

	/**
	 * Erzeuge einen String mit allen Paramtern einer Methode in korrekter
	 * Syntax.
	 * 
	 * @param method
	 *            Methode fuer die die Parameter als zeichenkette zurueckgegeben
	 *            werden.
	 * @return STring mit den Parametern der Methode in korrekter Syntax.
	 */
	private String getParametersAsString(TMethod method) {
		StringBuffer buf = new StringBuffer();

		buf.append("(");
		Iterator iterator = method.getParameters().iterator();
		while (iterator.hasNext()) {
			TParameter parameter = (TParameter) iterator.next();
			addImport(parameter.getType());
			buf.append(parameter.toString());
			if (iterator.hasNext()) {
				buf.append(",");
			}
		}
		buf.append(")");
		return buf.toString();
	}

	/**
	 * Gifbt das Informationsobjekt zurueck, von dem der Helper erzeugt wurde.
	 * 
	 * @return das Informationsobjekt.
	 */
	public TClass getInformation() {
		return information;
	}

	/**
	 * Gibt alle Attribute des Informationsobjektes zurueck
	 * 
	 * @return alle Attribute des Informationsobjektes.
	 */
	public List getAttributes() {
		return information.getAttributes();
	}

	/**
	 * Gibt alle methoden des Informationsobjektes zurueck
	 * 
	 * @return alle Methoden des Informationsobjektes.
	 */
	public List getMethods() {
		return information.getMethods();
	}

}
