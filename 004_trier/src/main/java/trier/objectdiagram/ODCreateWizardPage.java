/*
 * Wizard page that supplies the contents of a newly created object diagram file.
 */
package trier.objectdiagram;

import lannenex.model.DDocument;
import lannenex.serialization.DDocumentSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.eclipse.jface.viewers.IStructuredSelection;

import trier.TrierException;
import trier.diagrameditor.ECreateFileWizardPage;

public class ODCreateWizardPage extends ECreateFileWizardPage {

  public ODCreateWizardPage(IStructuredSelection selection,
                            String resourceName, String extension) {
    super(selection, resourceName, extension);
  }

  /**
   * Serializes a fresh, empty DDocument into an in-memory buffer and returns those bytes as the
   * new file's stream; any failure during this is rethrown as a TrierException carrying the cause.
   */
  protected InputStream getInitialContents() {
    try {
      ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
      DDocumentSerializer serializer = new DDocumentSerializer();
      serializer.saveObject(new DDocument(), outputStream);
      outputStream.close();
      return new ByteArrayInputStream(outputStream.toByteArray());
    } catch (Exception e) {
      throw new TrierException("file initializing error", e);
    }
  }

}
