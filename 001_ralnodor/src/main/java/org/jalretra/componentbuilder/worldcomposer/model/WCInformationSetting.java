package org.jalretra.componentbuilder.worldcomposer.model;

import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaModelException;
import org.jalretra.componentbuilder.worldcomposer.WorldComposerException;

/**
 * Information an agent group starts with: the information type and the class that implements it.
 * The class is kept by its name; the IType is found in the document's project when first asked for.
 */
public class WCInformationSetting extends WCSetting {

	/** Fully qualified name of the implementation class. */
	private String informationImplFQCN;

	/** The implementation class (not saved). */
	private transient IType informationImpl;

	/**
	 * Constructor of this class.
	 * @param type The information type.
	 * @param document WCDocument of this setting.
	 * @param informationImpl The implementation class.
	 */
	public WCInformationSetting(WCTypeModel type, WCDocument document, IType informationImpl) {
		super(type, document);
		setInformationImpl(informationImpl);
	}

	/**
	 * Return the implementation class.
	 * @return The implementation class, null if the project does not hold it (any more).
	 */
	public IType getInformationImpl() {
		if (informationImpl == null && informationImplFQCN != null) {
			try {
				informationImpl = getDocument().getProject().getJavaProject().findType(informationImplFQCN);
			} catch (JavaModelException e) {
				throw new WorldComposerException("cannot find " + informationImplFQCN, e);
			}
		}
		return informationImpl;
	}

	/**
	 * Return the fully qualified name of the implementation class.
	 * @return The class name.
	 */
	public String getInformationImplFQCN() {
		return informationImplFQCN;
	}

	void setInformationImpl(IType informationImpl) {
		this.informationImpl = informationImpl;
		this.informationImplFQCN = informationImpl == null ? null : informationImpl.getFullyQualifiedName();
	}
}
