/*
 * New-file wizard page for diagram files. It presets the file name from a default name and
 * extension. On finish it creates the file and opens it in an editor on the active page. A failure
 * to open the editor is logged but still reported as success, since the file already exists.
 */
package trier.diagrameditor;

import org.apache.log4j.Logger;
import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.dialogs.WizardNewFileCreationPage;
import org.eclipse.ui.ide.IDE;

import trier.TrierPlugin;

/**
 * 図のファイルを作る新規ウィザードのページ。<br>
 * サブクラスは getInitialContents() で空の図の内容を返す。
 */
public abstract class ECreateFileWizardPage extends WizardNewFileCreationPage {

	private static final Logger logger = Logger.getLogger(ECreateFileWizardPage.class);

	/**
	 * @param selection 選択（ファイルを作るフォルダの既定）
	 * @param defaultName ファイル名の既定（拡張子なし）
	 * @param extension 拡張子（"." つき、例 ".cdm"）
	 */
	public ECreateFileWizardPage(IStructuredSelection selection, String defaultName, String extension) {
		super(defaultName, selection);
		setFileName(defaultName + extension);
		// Requires the extension to start with ".": ".cdm" becomes "cdm".
		setFileExtension(extension.substring(1));
	}

	/**
	 * ファイルを作り、そのエディタで開く。
	 * @return ファイルを作れたら true
	 */
	public boolean finish() {
		IFile file = createNewFile();
		// createNewFile gives null when the file could not be created. false is then returned and
		// no editor is opened.
		if (file == null) {
			return false;
		}
		try {
			IDE.openEditor(TrierPlugin.getDefault().getActivePage(), file, true);
		} catch (PartInitException ex) {
			logger.warn("cannot open " + file, ex);
		}
		return true;
	}
}
