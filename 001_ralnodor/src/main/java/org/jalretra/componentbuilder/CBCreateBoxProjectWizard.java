/*
 * Creates a new Java project and then rewrites its raw classpath so that it references besp.jar
 * and each .jar or .zip file directly inside the lib folder, all through the BESP_HOME classpath
 * variable. addPages builds a name page and a Java project page tied to it. performFinish first
 * runs the Java page's creation runnable, because every later step gets the project from that page
 * through getJavaProject. Each classpath step reads the project's current raw classpath, appends
 * variable entries and writes the whole array back, so the besp.jar entry set first is carried
 * into the lib step's list. Any failure is rethrown as RalnoDorException.
 */
package org.jalretra.componentbuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IConfigurationElement;
import org.eclipse.core.runtime.IExecutableExtension;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jdt.core.IClasspathEntry;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.internal.ui.JavaPlugin;
import org.eclipse.jdt.internal.ui.wizards.NewElementWizard;
import org.eclipse.jdt.ui.wizards.NewJavaProjectWizardPage;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.INewWizard;
import org.eclipse.ui.actions.WorkspaceModifyDelegatingOperation;
import org.eclipse.ui.dialogs.WizardNewProjectCreationPage;
import org.eclipse.ui.wizards.newresource.BasicNewProjectResourceWizard;

import ralnodor.RalnoDorException;

/**
 * <code>CBCreateBoxProjectWizard</code> クラスは、プロジェクトのタイプとして
 * デフォルトで BESPタイプ (=besp.jar をクラスパス指定したJavaプロジェクト) と、
 * lib フォルダ以下に存在するjarライブラリのクラスパス指定を一度に行うものです。
 *
 */
public class CBCreateBoxProjectWizard extends NewElementWizard implements
                INewWizard, IExecutableExtension {

    static private final Logger logger = Logger.getLogger(CBCreateBoxProjectWizard.class);

    private final static String WIZARD_TITLE = "Create Boxed Economy Project";
    private final static String WIZARD_MAINPAGE_TITLE = "Create Boxed Economy Project";
    private final static String WIZARD_MAINPAGE_DESCRIPTION = "Create Project for Boxed Economy";

    private final static String BESP_LIB = "lib";
    private final static String BESPJAR = "besp.jar";

    /**
     * Name and location page; it is also passed to the Java project page, which takes the new
     * project's name and location from it.
     */
    private WizardNewProjectCreationPage newProjectCreationPage;
    /**
     * Not added with addPage; only its runnable and getNewJavaProject are used, so the project is
     * created only when performFinish runs that runnable.
     */
    private NewJavaProjectWizardPage newJavaProjectPage;

    // 生成したプロジェクト (ページを閉じた後でも返せるよう、生成したときに覚えておきます)
    private IJavaProject createdJavaProject;

    /**
     * コンストラクタ
     */
    public CBCreateBoxProjectWizard() {
    	super();

        setDefaultPageImageDescriptor(CBPlugin.getDefault().getBannerImg("BigIcon_Box.gif"));
        this.setDialogSettings(JavaPlugin.getDefault().getDialogSettings());
        this.setWindowTitle(WIZARD_TITLE);

    }

    /**
     * Set by the extension framework through setInitializationData; performFinish hands it to
     * updatePerspective.
     */
    private IConfigurationElement fConfigElement;

    /**
     * @see org.eclipse.core.runtime.IExecutableExtension#setInitializationData
     */
    public void setInitializationData(IConfigurationElement cfig,
                    String propertyName, Object data) {
        fConfigElement = cfig;
    }

    /*
     * ページを生成
     */
    public void addPages() {

        newProjectCreationPage = new WizardNewProjectCreationPage("Page 1"); //$NON-NLS-1$

        newProjectCreationPage.setTitle(WIZARD_MAINPAGE_TITLE);
	    newProjectCreationPage.setDescription(WIZARD_MAINPAGE_DESCRIPTION);
        this.addPage(newProjectCreationPage);

        IWorkspaceRoot root= JavaPlugin.getWorkspace().getRoot();
        this.newJavaProjectPage= new NewJavaProjectWizardPage(root, newProjectCreationPage);
    }

    /*
     * finish ボタンのイベント(初期化中でなく、エラーもない)時に呼び出される
     */
    public boolean performFinish() {

        boolean result = true;

        try {

            // Wrapping the page's runnable makes project creation a single workspace operation;
            // run(false, true, ...) keeps it on the UI thread and lets the user cancel.
            IRunnableWithProgress op = new WorkspaceModifyDelegatingOperation(newJavaProjectPage.getRunnable());
            this.getContainer().run(false, true, op);

			// Order matters: the project must exist before its classpath can be edited, and
			// besp.jar goes first so that the lib step's read of the current classpath already
			// contains it.
			initializeBESPJar();
			initializeLibrary();

            // Passes the underlying workspace project to CBProject.getProject once the classpath
            // is set; the return value is not kept.
            initializeBBProject();
            createdJavaProject = getJavaProject();

            BasicNewProjectResourceWizard.updatePerspective(fConfigElement);

        } catch (Exception ex) {
            // Failures in creation or classpath setup leave as an unchecked RalnoDorException
            // instead of a false return.
            throw new RalnoDorException("caught exception in ProjectWizard", ex);
        }

        return result;
    }

    /*
     * performFinish をすべて上書きしているので、ここですることはありません
     */
    protected void finishPage(IProgressMonitor monitor) {
    }

    /*
     * 生成したプロジェクト
     */
    public IJavaElement getCreatedElement() {
        return createdJavaProject;
    }

	/**
	 * besp.jar の初期化
	 */
	private void initializeBESPJar() {

        try {

			List	libraries = getCurrentClasspathEntries();

            IPath    bespPath = getBespJarPath();
			// The path is variable-relative (BESP_HOME/besp.jar), so the entry follows the
			// variable's current value rather than a fixed directory; no source is attached.
			IClasspathEntry entry = JavaCore.newVariableEntry(bespPath, null, null);

			libraries.add(entry);

			// setRawClasspath replaces the whole classpath, which is why the existing entries are
			// copied into the list first.
			getJavaProject().setRawClasspath((IClasspathEntry[])libraries.toArray(new IClasspathEntry[libraries.size()]), null);

        } catch (Exception ex) {

            throw new RalnoDorException("Exception in Initialize besp.jar", ex);
        }
	}

    /**
     * ライブラリの初期化
     */
    public void initializeLibrary() {

        try {

            List jars = getJars();

            // As in the besp.jar step, the full list is written back: the existing entries plus
            // one entry per library file.
            getJavaProject().setRawClasspath((IClasspathEntry[])jars.toArray(new IClasspathEntry[jars.size()]), null);

        } catch (Exception ex) {
            throw new RalnoDorException("Exception in Initialize Library", ex);
        }
    }

    /**
     * 指定したディレクトリのコンポーネントを生成します。
     */
    private void initializeBBProject() {
        CBProject.getProject(getJavaProject().getProject());
    }

    /**
     * lib フォルダ以下に存在する jar,zip ファイルの独自クラスパスを生成し
     * リストで返します。
     *
     * @return クラスパスリスト
     */
    protected List getJars() throws CoreException {

        // lib ディレクトリのファイルリストを取得
  		File libFolder = getBespLibraryPath(true).toFile();

        // Scanning uses the absolute lib path so that the real directory on disk is read; with no
        // such folder, the current classpath comes back unchanged and is written back as it is.
        if (!libFolder.exists()) {
            // lib フォルダが無い場合は現在のクラスパスをそのまま返す
            return getCurrentClasspathEntries();
        }

        // Only direct children are listed; subfolders are not searched.
        File[] libFiles = libFolder.listFiles();
        List     jars = getCurrentClasspathEntries();

        // jar ファイルの独自クラスパス取得
        for (int i = 0; i < libFiles.length; i++) {

            File file = libFiles[i];

            if (file.isFile() &&
                    (file.getName().endsWith(".jar") ||
                     file.getName().endsWith(".zip"))) {

         		 // The entry uses the variable form, so a file foo.jar becomes
         		 // BESP_HOME/lib/foo.jar, while the scan above used the resolved directory.
         		 IPath libPath = getBespLibraryPath(false).append(file.getName());
                 IClasspathEntry entry = JavaCore.newVariableEntry(libPath, null, null);

                 jars.add(entry);
            }
        }

        return jars;
    }

	/**
	 * プロジェクトの現在のクラスパスエントリのリストを返します。
	 *
	 * @return クラスパスエントリリスト
	 */
	private List getCurrentClasspathEntries() throws JavaModelException {

		// A fresh ArrayList is needed because Arrays.asList alone gives a fixed-size list, and the
		// callers' add calls would throw on it.
		List jars = new ArrayList();

		// 現在のクラスパスエントリを取得
		IClasspathEntry[] entries = getJavaProject().getRawClasspath();
		jars.addAll(Arrays.asList(entries));

		return jars;
	}

    /**
     * ジャバプロジェクトを返します。
     *
     * @return ジャバプロジェクト
     */
    private IJavaProject getJavaProject() {
        // Every classpath step goes through this, so all of them act on the project made by the
        // Java page's runnable.
        IJavaProject javaProject = this.newJavaProjectPage.getNewJavaProject();

        return javaProject;
    }

	/**
	 * 現在指定されている besp ホームディレクトリパスから besp.jar ファイルパスを生成し返します。
	 *
	 * @return besp.jar ファイルパス
	 */
	private IPath getBespJarPath() {

		// false asks for the bare BESP_HOME variable path, not its resolved directory; the call
		// still defines the variable with a default if it is unset.
		IPath   variablePath = CBPlugin.getDefault().getBespClasspathVariable(false);
		IPath      bespPath = variablePath.append(BESPJAR);

		return bespPath;
	}

	/**
	 * 現在指定されている besp ホームディレクトリパスから lib ディレクトリ相対パスを生成し、返します。
	 *
	 * @return lib ディレクトリパス
	 */
	private IPath getBespLibraryPath(boolean absolute) {

  		// absolute true gives the resolved home directory for reading files; false gives
  		// BESP_HOME/lib for classpath entries.
  		IPath  variablePath = CBPlugin.getDefault().getBespClasspathVariable(absolute);
		IPath     libPath = variablePath.append(BESP_LIB);

		return libPath;
	}
}
