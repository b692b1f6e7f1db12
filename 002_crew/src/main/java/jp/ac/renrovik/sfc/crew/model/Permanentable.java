/*
 * Declares saving state to an output stream and loading it back from an input stream.
 */
package jp.ac.renrovik.sfc.crew.model;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * 永続化を行うインターフェース 
 */
public interface Permanentable {
    
    void save(OutputStream out)throws Exception;
    void load(InputStream in)throws Exception;
}
