/*
 * Wizard page whose new file starts out as an empty serialized diagram document.
 */
package trier.referencediagram;

import lannenex.model.DDocument;
import lannenex.serialization.DDocumentSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.eclipse.jface.viewers.IStructuredSelection;

import trier.TrierException;
import trier.diagrameditor.ECreateFileWizardPage;

public class RDCreateWizardPage extends ECreateFileWizardPage
{
    public RDCreateWizardPage(IStructuredSelection selection, String name, String extension)
    {
        super(selection, name, extension);
    }

    protected InputStream getInitialContents()
    {
        try {
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            // Serialises an empty DDocument into memory and returns those bytes, so the new file
            // opens as a valid diagram with no elements.
            new DDocumentSerializer().saveObject(new DDocument(), output);
            output.close();
            return new ByteArrayInputStream(output.toByteArray());
        }
        catch(Exception ex) {
            // The method declares no checked exceptions, so TrierException must be unchecked here,
            // and any serialisation failure propagates to whatever asked the page for contents.
            throw new TrierException("file initializing error", ex);
        }
    }
    
}
