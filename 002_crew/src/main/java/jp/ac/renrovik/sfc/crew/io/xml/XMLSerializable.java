/*
 * Contract for objects that write and read their own XML; getTagName names their element.
 */
package jp.ac.renrovik.sfc.crew.io.xml;

import java.io.IOException;

public interface XMLSerializable extends XMLObjectConstants{

	public abstract String getTagName();
	
	public abstract void writeObject(XMLObjectOutputStream oos) throws IOException;
	public abstract void readObject(XMLObjectInputStream ois)throws IOException, ClassNotFoundException;

}
