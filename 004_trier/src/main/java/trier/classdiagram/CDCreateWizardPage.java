/*
 * Supplies the bytes a newly created diagram file starts with: an empty DDocument, serialized by
 * DDocumentSerializer into memory and returned as an input stream.
 */
package trier.classdiagram;

import lannenex.model.DDocument;
import lannenex.serialization.DDocumentSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.eclipse.jface.viewers.IStructuredSelection;

import trier.TrierException;
import trier.diagrameditor.ECreateFileWizardPage;

public class CDCreateWizardPage extends ECreateFileWizardPage {

	public CDCreateWizardPage(IStructuredSelection currentSelection, String title, String extension) {
		super(currentSelection, title, extension);
	}

	protected InputStream getInitialContents() {
		try {
			// 分配输出流
			ByteArrayOutputStream os = new ByteArrayOutputStream();

			// 创建一个新的数据文档
			DDocument document = new DDocument();

			// 序列化文档
			new DDocumentSerializer().saveObject(document, os);
			// Closing a ByteArrayOutputStream has no effect, so toByteArray still returns the
			// written bytes.
			os.close();

			// 返回字节源
			return new ByteArrayInputStream(os.toByteArray());
			
		} catch (Exception ex) {
			// Any failure, checked or unchecked, is rethrown wrapped together with its cause.
			throw new TrierException("file initializing error", ex);
		}
	}

}
