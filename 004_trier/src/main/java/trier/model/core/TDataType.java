package trier.model.core;

public class TDataType extends TClassifier {

	public TDataType(TMetaClass metaClass, String id) {
		super(metaClass, id);
		
	}
	
	public String getElementType(){
		return "DataType";
	}
	

	/**
	 * returns XML document element name for TDataType
	 */
	public String getTagName() {
		return "DataType";
	}
}
