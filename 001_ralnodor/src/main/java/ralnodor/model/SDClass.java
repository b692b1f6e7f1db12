/*
 * Wraps a fully qualified class name and derives the simple name from the text after its last dot.
 */
package ralnodor.model;

public class SDClass {
	
	private String fqcn = null;
	
	protected SDClass(String fqcn) {
		this.fqcn = fqcn;
	}
	
	public String getFQCN() {
		return fqcn;
		
	}
	
	public String getName() {
		int index = fqcn.lastIndexOf('.');
		// A name without a dot, such as "Foo", is returned whole.
		if(index == -1) {
			return fqcn;
		}
		return fqcn.substring(index+1);
	}
}
