package lannenex.serialization;

import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectSerializer;

/**
 * 図のファイル(DDocument)を crew の XML で保存・読み込みする.<br>
 * 読み込みでは呼び出し側のクラスローダでクラス名を解決する
 * (loadObject(InputStream, Class))。
 */
public class DDocumentSerializer extends XMLObjectSerializer {
}
