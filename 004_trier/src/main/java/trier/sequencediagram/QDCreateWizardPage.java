/*
 * File page of the sequence-diagram wizard whose new file starts as an empty diagram document. It
 * serializes a fresh DDocument into memory and hands the bytes back as the file's initial
 * contents.
 */
package trier.sequencediagram;

import lannenex.model.DDocument;
import lannenex.serialization.DDocumentSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.eclipse.jface.viewers.IStructuredSelection;

import trier.TrierException;
import trier.diagrameditor.ECreateFileWizardPage;

public class QDCreateWizardPage extends ECreateFileWizardPage {

	public QDCreateWizardPage(IStructuredSelection selection,String fileName, String extension) {
		super(selection, fileName, extension);
	}

	protected InputStream getInitialContents() {
			
    	try{
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			DDocumentSerializer serializer = new DDocumentSerializer();
			serializer.saveObject(new DDocument(), out);
			
			out.close();
			return new ByteArrayInputStream(out.toByteArray());
    	}catch(Exception ex){
    		throw new TrierException("file initializing error",ex);
    	}	
	}
	
}
