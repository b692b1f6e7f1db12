package trier.model.core;

/**
 * Represents dependency relation of the model.
 */
public class TDependency extends TModelElement {
	/**
	 * Constructor for TDependency.
	 * @param metaClass
	 * @param id
	 */
	public TDependency(TMetaClass metaClass, String id) {
		super(metaClass, id);
	}
	
	public String getElementType(){
		return "Dependency";
	}
	
	/**
	 * return the XML document element name for TDependency
	 */
	public String getTagName() {
		return "Dependency";
	}	
	
	
}
