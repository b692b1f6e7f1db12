/*
 * Saves an object through XMLObjectWriter and loads one through XMLObjectReader, resolving classes
 * with a given class's loader.
 */
package jp.ac.renrovik.sfc.crew.io.xml;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * オブジェクトにくっつけて読み込み、書き出し
 * ClassLoaderの都合上なのでやむを得ない
 * 
 */
public class XMLObjectSerializer{

	public void saveObject(Object object, OutputStream out) throws Exception{
		XMLObjectWriter writer = new XMLObjectWriter(out);
		writer.writeObject(object);
	}
	
	public Object loadObject(InputStream in) throws Exception{
		// Defaults to this serializer's runtime class, so a subclass resolves classes through its
		// own loader.
		return loadObject(in, getClass());
	}

	public Object loadObject(InputStream in, Class caller) throws Exception{
		XMLObjectReader reader = new XMLObjectReader(in, caller.getClassLoader());
		return reader.readObject();
	}
}
