package ralnodor.codegen;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;

import ralnodor.SDEditDomain;

/**
 * コード生成ロジック
 */
public abstract class SDCodeGenerator {

    /**
     * ドメイン抽出のための変数
     */
    private SDEditDomain domain = null;
    
    /**
     * ファイルの抽出のための変数
     */
    private IFile file = null;
    
    /**
     * generate
     * @param monitor ProgressMonitor
     * @throws Exception
     */
    public abstract void generate(IProgressMonitor monitor)
        throws Exception;
    
    /**
     * setDomain
     * @param domain
     */
    public void setDomain(SDEditDomain domain) {
        this.domain = domain;
    }
    
    /**
     * getDomain
     * @return domain
     */
    protected SDEditDomain getDomain() {
        return domain;
    }
    
    /**
     * setFile
     * @param file
     */
    public void setFile(IFile file) {
        this.file = file;
    }
    
    /**
     * getFile
     * @return file
     */
    protected IFile getFile() {
        return file;
    }
}
