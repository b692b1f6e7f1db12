/*
 * Keeps a two-way mapping between objects and string ids used when objects are written to or read
 * from an XML file. Objects are matched by identity and ids by string equality. Both maps are
 * updated together, so each lookup direction stays consistent.
 */
package trier.util;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

public class EIdMap{

    /**
     * XML文件中对象的序号，当一个对象存入map，分配一个id，在文件中就称为
     * 序号id。此id用于建立文件中对象号码和程序运行中的对象的对等。
     */
    private int id = 1;
    /**
     * 建立一个对象到String类型表示id映射。
     */
    private Map objectToIdMap = new IdentityHashMap();
    /**
     * 建立一个String类型表示id到对象的映射。此处id为<b>文件中的序号</b>。
     */
    private Map idToObjectMap = new HashMap();

    /**
     * 清空该EIdMap中所有信息,并重设序号id为1.
     */
    public void clear(){
        objectToIdMap.clear();
        idToObjectMap.clear();
        id = 1;
    }

    /**
     * 将给定的id以及当前的对象保存到map
     * @param idString  对象对应的id
     * @param object    当前的对象
     */
    public void putObject(String idString, Object object){
        // Explicit ids do not advance the counter. The assertion only runs when assertions are
        // enabled; otherwise a repeated id replaces the earlier object in the id map.
        assert !idToObjectMap.containsKey(idString);
        objectToIdMap.put(object,idString);
        idToObjectMap.put(idString,object);
    }

    /**
     * 存入当前对象和Id,id由内部自动生成,并从中获取
     * @param object    当前对象
     * @return          对象对应的id字符标识
     */
    public String putObject(Object object){
        assert !objectToIdMap.containsKey(object);
        // Post-increment hands out the current counter and then advances it: after clear, the
        // first call returns "1" and the next returns "2".
        String idString = Integer.toString(id++);
        objectToIdMap.put(object,idString);
        idToObjectMap.put(idString,object);
        return idString;
    }

    /**
     * 从map中返回给定id对应的对象
     * @param idString  待查找的id字符标识
     * @return          对应字符标识的对象
     */
    public Object getObject(String idString){
        // When assertions are not enabled, an unknown id simply yields null.
        assert idToObjectMap.containsKey(idString);

        return idToObjectMap.get(idString);
    }

    /**
     * 得到给定对象的id标识符号
     * @param object    给定的对象
     * @return          返回给定对象的id标识符
     */
    public String getId(Object object){
        assert objectToIdMap.containsKey(object);
        return (String)objectToIdMap.get(object);
    }

    /**
     * 判断该EIdMap中是否包含给定对象
     * @param key       给定的对象
     * @return          true：该对象已经存入map中,false:map中没有存此对象
     */
    public boolean containtsKey(Object key){
        return objectToIdMap.containsKey(key);
    }
}
