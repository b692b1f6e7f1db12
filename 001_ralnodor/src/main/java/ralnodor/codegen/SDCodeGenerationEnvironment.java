/*
 * Finds, for one state machine file, the Java project, a source folder, and the package that
 * matches the file's folder, creating that package when it does not exist. The constructor runs
 * three steps in a fixed order, and each step reads the field set by the one before it. When a
 * step cannot produce its object it throws RalnoDorException, while JDT lookup errors propagate as
 * JavaModelException. After construction the three getters hand out the results for type creation.
 */
package ralnodor.codegen;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

import ralnodor.RalnoDorException;

/**
 * コード生成環境管理クラス
 * 
 * ステートマシンからコンパイルユニットを作成するためには、
 * 
 * <i>IJavaProject</i>
 * <i>IPackageFragmentRoot</i>
 * <i>IPackageFragment</i>
 * <i>ICompilationUnit</i>
 * をすべて検索（あるいは探し当てる）必要があります。
 */
public class SDCodeGenerationEnvironment {
    private static final Logger logger = Logger.getLogger(SDCodeGenerationEnvironment.class);
    
    /**
     * 対象となるステートマシンファイル
     */
    private IFile file = null;

    /**
     * IJavaProjectオブジェクト保持変数
     */
    private IJavaProject javaProject = null;

    /**
     * IPackageFragmentRootオブジェクト保持変数
     */
    private IPackageFragmentRoot packageRoot = null;

    /**
     * IPackageFragmentオブジェクト保持変数
     */
    private IPackageFragment pack = null;
    
    /**
     * コンストラクタ
     * 
     * @throws JavaModelException
     */
    public SDCodeGenerationEnvironment(IFile file)
    throws JavaModelException {
        // The file must be assigned before initialize, because both the project step and the
        // package step read it.
        this.file = file;
        initialize();
    }

    /**
     * initializeメソッド
     * コード生成環境の設定
     * 
     * @throws JavaModelException
     */
    private void initialize()
    throws JavaModelException {
        // The order is required: initializePackageRoot reads getJavaProject(), and
        // initializePackage reads getPackageRoot(); run in another order, each would see null.
        initializeJavaProject();
        initializePackageRoot();
        initializePackage();
    }
    
    /**
     * javaPorojectフィールドを設定します。
     * 
     * <br/>
     * ステートマシンファイル（IFile）のIProjectがJavaProjectとして扱えない場合
     * RalnoDorExceptionをスローします。
     * 
     */
    private void initializeJavaProject() {
        // JavaCore.create wraps the file's project as a Java project; a null result stops
        // construction at this point.
        javaProject = JavaCore.create(file.getProject());
        if (javaProject == null) {
            throw new RalnoDorException("cannot initialize JavaProject");
        }
    }

    /**
     * packageRootフィールドを設定します。
     * 
     * <br/>
     * ソースフォルダのうち最後に見つかったものを使用します。
     * <br/>
     * ソースフォルダが見つからない場合
     * RalnoDorExceptionをスローします。
     * 
     * @throws JavaModelException
     */
    private void initializePackageRoot()
    throws JavaModelException {
        IJavaProject javaProject = getJavaProject();
        IPackageFragmentRoot[] roots = javaProject.getPackageFragmentRoots();
        // The loop never breaks, so each source root overwrites the previous one and the last one
        // in classpath order wins; for roots [src, lib.jar, gen], packageRoot ends as gen.
        for (int i = 0; i < roots.length; i ++) {
            if (roots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
                packageRoot = roots[i];
            }
        }
        if (packageRoot == null) {
            throw new RalnoDorException("cannot initialize PackageFragmentRoot");
        }
    }

    /**
     * packageフィールドを設定します。
     * 
     * <br/>
     * ステートマシンファイル（IFile）の配置場所からパッケージフラグメントを取得します。
     * <br/>
     * パッケージフラグメントが存在しない場合は作成します。
     * <br/>
     * 作成後もパッケージフラグメントが存在しない場合
     * RalnoDorExceptionをスローします。
     * 
     * @throws JavaModelException
     */
    private void initializePackage()
    throws JavaModelException {
        IPackageFragmentRoot root = getPackageRoot();
        // The package name comes from the file's parent folder, made relative to the chosen source
        // root.
        String packName = getPackageName(file.getParent(), file.getProject(), root);
        pack = root.getPackageFragment(packName);
        if (!pack.exists()) {
            // The force flag is true and no progress monitor is passed; the second exists check
            // below catches a creation that did not take effect.
            pack = root.createPackageFragment(packName, true, null);
        }
        if (!pack.exists()) {
            throw new RalnoDorException("cannot initialize Package");
        }
    }
    
    /**
     * javaPorojectフィールドを返します。
     * 
     * @return javaPorojectフィールド
     */
    public IJavaProject getJavaProject() {
        return javaProject;
    }

    /**
     * packageRootフィールドを返します。
     * 
     * @return packageRootフィールド
     */
    public IPackageFragmentRoot getPackageRoot() {
        return packageRoot;
    }

    /**
     * packageフィールドを返します。
     * 
     * @return packageフィールド
     */
    public IPackageFragment getPackage() {
        return pack;
    }

    /**
     * 
     * PackageNameを返します。
     * 
     * 例）projectが/Tools_TEST_PJ、rootが/Tools_TEST_PJ/trunk、
     *     dirのプロジェクト相対パスがtrunk/document/application/view_componentの場合：
     *     packageNameは'document.application.view_component'になる。
     * 
     * 
     * @param dir パッケージが配置されているディレクトリ
     * @return パッケージ名
     */
    private static String getPackageName(IContainer dir, IProject project, IPackageFragmentRoot root) {
        
        // The method turns the root's full path into a project-relative folder by removing the
        // project name, removes that folder from the directory path, and then converts the slashes
        // to dots. When the root is the project itself (root /P), rootName becomes empty and
        // pathName passes through unchanged, so directory a/b gives package a.b.
        String pathName = dir.getProjectRelativePath().toString();  /* 例：trunk/document/application/view_component */
        String rootName = root.getPath().toString();                /* 例：/Tools_TEST_PJ/trunk */
        String projectName = project.getFullPath().toString();      /* 例：/Tools_TEST_PJ */
     
        pathName = trimSlash(pathName);                 //→trunk/document/application/view_component
        rootName = trimSlash(rootName);                 //→Tools_TEST_PJ/trunk
        projectName = trimSlash(projectName);           //→Tools_TEST_PJ
        
        rootName = rootName.replaceFirst(projectName,""); //→/trunk
        rootName = trimSlash(rootName);                  //→trunk
        
        pathName = pathName.replaceFirst(rootName,"");   //→/document/application/view_component
        pathName = trimSlash(pathName);                  //→document/application/view_component
        
        String packageName = pathName.replace('/', '.');  //document.application.view_component
        
        return packageName;
    }
    
    /**
     * PathName(String)の最初の"/"文字をカットする
     * 
     * @param path
     * @return トリム後文字列
     */
    private static String trimSlash(String path) {
        // The separator char is turned into a one-character string; only a single leading
        // separator is removed, so "//x" becomes "/x".
        String pathSeparator = new StringBuffer().append(IPath.SEPARATOR).toString();
        if (path.startsWith(pathSeparator)) {
            path = path.replaceFirst(pathSeparator, "");
        }
        return path;
    }

}
