package lannenex.model;

import java.io.IOException;

import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectInputStream;
import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectOutputStream;
import jp.ac.renrovik.sfc.crew.io.xml.XMLSerializable;
import jp.ac.renrovik.sfc.crew.model.ModelObject;

/**
 * 図の要素(ノード、接続線、ラベル、文書)の基底クラス.<br>
 * id は保存時の XML の _id になるので、一つの文書の中で一意であること。
 */
public abstract class DElement extends ModelObject implements XMLSerializable {

	private String id;

	public String getId() {
		return this.id;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * A subclass that writes extra data after this call must read it back in the same order, after
	 * the default read in readObject.
	 */
	public void writeObject(XMLObjectOutputStream out) throws IOException {
		out.defaultWriteObject();
	}

	public void readObject(XMLObjectInputStream in) throws IOException,
			ClassNotFoundException {
		in.defaultReadObject();
	}
}
