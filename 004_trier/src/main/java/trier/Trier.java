/*
 * Keeps one model document per Eclipse project in a single shared instance, loading it from
 * modeldb.xml in the project's first source folder or building a default one when that file is
 * absent. getDocument fills a per-project cache on first use, and recreateDocument reloads and
 * replaces the cached entry. saveDocument writes the cached document back and also writes a copy
 * when a backup folder exists. Load, save and path queries all find the model root the same way,
 * through the project's JDT source roots.
 */
package trier;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;
import org.eclipse.core.runtime.SubProgressMonitor;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;

import trier.diagrameditor.EDocumentSerializer;
import trier.model.core.TDocument;

public class Trier {
	private IFolder getModelRootFolder;
	private static final Logger logger = Logger.getLogger(Trier.class);
	
	public static final String MODEL_FILE_NAME = "modeldb.xml";
	
	protected static Trier INSTANCE = null;
	
	public static Trier getInstance() {
		if(INSTANCE == null) {
			INSTANCE = new Trier();
		}
		return INSTANCE;
	}
	
	/**
	 * Keyed by IProject and holding TDocument values. Filled only by createDocument.
	 */
	private Map documents = new HashMap();
	
	protected Trier() {
		
	}
	
	public TDocument getDocument(IProject project, Class callerClass) {
		// The first request for a project loads or creates its document. Later calls return the
		// same cached object, so edits made through it are what saveDocument writes.
		if(!documents.containsKey(project)) {
			createDocument(project, callerClass);
		}
		return (TDocument)documents.get(project);
	}
	
	public void saveDocument(IProject project, IProgressMonitor progressMonitor) throws Exception {	
		TDocument document = getDocument(project, this.getClass());
		EDocumentSerializer serializer = new EDocumentSerializer();
		// Half of the parent monitor's work goes to the main file and half to the backup. If there
		// is no backup folder, the second half is never reported.
		serializer.saveObject(new TDocumentSerializer(), document, getModelDBFile(project), new SubProgressMonitor(progressMonitor, 50));
		
		IFolder folder = getModelRootContainer(project).getFolder(new Path("backup"));
		if(folder.exists()) {
			Calendar cal = Calendar.getInstance();
			// The backup name is the model file name followed by the year, the 1-based month, the
			// day and the hour, all unpadded. Saves made within the same hour reuse the same
			// backup file.
			String name = new StringBuffer(MODEL_FILE_NAME).append(cal.get(Calendar.YEAR)).append(cal.get(Calendar.MONTH) + 1).append(cal.get(Calendar.DATE))
						.append(cal.get(Calendar.HOUR_OF_DAY)).append(".bak").toString();
			IFile backupFile = folder.getFile(name);
			serializer.saveObject(new TDocumentSerializer(), document, backupFile, new SubProgressMonitor(progressMonitor, 50));
		}
	}
	
	/**
	 * 独自で定義するTDocumentオブジェクト(モデルDBの中身)生成するメソッドです。
	 * @param project modelDbFileの探索して、それを読み込むかに使う
	 * @param callerClass 呼び出し元のクラス情報
	 */
	public TDocument recreateDocument(IProject project, Class callerClass) {
		// Unlike getDocument, this always reloads and overwrites the cached entry, so earlier
		// references to the old document no longer reach the cache.
		createDocument(project, callerClass);
		return (TDocument)documents.get(project);
	}
	
	private void createDocument(IProject project, Class callerClass) {
		
		TDocument newDocument = null;
		IFile file = null;
		// modelDBファイルは最初のソースフォルダ直下の「modeldb.xml」に生成します。
		try {
			file = getModelDBFile(project);
			if(file.exists()) {
				// file exist ? （モデルデータベースファイルの存在チェック）
				newDocument = loadDocument(file, callerClass);
			}
			else {
				// file exist ? （モデルデータベースファイルの存在しない場合
				newDocument = createNewDocument();
			}
		}
		catch(Exception e) {
			String message = new StringBuffer("Cannot Load TDocument")
				.append(" project = ").append(project)
				.append("callerClass = ").append(callerClass).toString();
			logger.warn(message, e);
			// A model file that exists but cannot be read makes the method throw rather than
			// replace it with an empty document. The fallback is used only when no file exists or
			// locating it failed.
			if(file != null && file.exists()) {
				throw new TrierException(message, e);
			}
			newDocument = createNewDocument();
		}
		documents.put(project, newDocument);
	}
	
	protected TDocument createNewDocument() {
		TDocument tdoc = new TDocument();
		tdoc.initializeDefaultModels();
		return tdoc;
	}
	protected TDocument loadDocument(IFile file, Class callerClass) throws Exception{
		// load old diagrams
		TDocumentSerializer serializer = new TDocumentSerializer();
		TDocument tdoc = (TDocument)serializer.loadObject(file.getContents(), callerClass);
		return tdoc;
	}

	/**
	 * modeldbファイルを取得するメソッドです。
	 * @param project modelDbFileの探索に使う
	 */
	public IFile getModelDBFile(IProject project) throws Exception {
		IContainer container = getModelRootContainer(project);
		
		// A missing source folder is created so that the returned file handle has a parent to save
		// into.
		if(!container.exists()) {
			((IFolder)container).create(true, true, new NullProgressMonitor());
		}
		return container.getFile(new Path(MODEL_FILE_NAME));
	}

	/**
	 * モデルデータベースがあるディレクトリを取得します。
	 * @param project ソースを検索する対象のプロジェクト
	 * @return 最初のソースフォルダ
	 */
	public IContainer getModelRootContainer(IProject project) {
		IJavaProject myJavaProject = JavaCore.create(project);
		if(myJavaProject == null) {
			throw new TrierException("isn't JavaProject");
		}
		try {
			IPackageFragmentRoot[] fragmentRoots = myJavaProject.getPackageFragmentRoots();
			for(int i=0;i<fragmentRoots.length;i++) {
				// Only the first source root counts. A source root with an empty element name is
				// the project itself, so the project is returned as the container.
				if(fragmentRoots[i].getKind() == IPackageFragmentRoot.K_SOURCE) {
					if(fragmentRoots[i].getElementName().equals("")) {
						return project;
					}else {
						return (IContainer)fragmentRoots[i].getResource();
					}
				}
			}
			throw new TrierException("this project don't have source folder.");
		}catch(JavaModelException e) {
			// A model lookup failure is rethrown unchecked, with the project appended to the
			// message.
			throw new TrierException(new StringBuffer("search source folder failed.").append(project).toString());
		}
	}
	
	public IPath getModelRootFolderPath(IFile file) {
		IContainer modelRoot = getModelRootContainer(file.getProject());
		return modelRoot.getFullPath();
	}
}
