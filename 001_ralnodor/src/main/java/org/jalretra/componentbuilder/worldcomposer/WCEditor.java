/*
 * World composer editor. On init it loads a WCDocument from the world file, or starts a new one
 * when nothing is loaded, and links the document to the file's CBProject. It then listens to the
 * document for changes. Any property change marks the editor dirty. Saving writes the document
 * back to the same file and clears the flag, and Save As is disabled. The table composite is
 * created in createPartControl, so setFocus must not be called before it.
 */
package org.jalretra.componentbuilder.worldcomposer;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import jp.ac.renrovik.sfc.crew.io.xml.XMLObjectSerializer;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorInput;
import org.eclipse.ui.IEditorSite;
import org.eclipse.ui.IFileEditorInput;
import org.eclipse.ui.PartInitException;
import org.eclipse.ui.part.EditorPart;
import org.jalretra.componentbuilder.CBProject;
import org.jalretra.componentbuilder.worldcomposer.editor.WCAgentGroupTableEditComposite;
import org.jalretra.componentbuilder.worldcomposer.model.WCDocument;

import trier.diagrameditor.EDocumentSerializer;

/**
 * The world composer editor for world files (CBPlugin.WORLD_EXTENSION): the table of the agent groups
 * of the file's world template. An empty file is a new world. The file holds the WCDocument
 * as written by crew's XMLObjectSerializer.
 */
public class WCEditor extends EditorPart implements PropertyChangeListener {

	private WCDocument document;

	private WCAgentGroupTableEditComposite composite;

	private boolean dirty = false;

	public void init(IEditorSite site, IEditorInput input) throws PartInitException {
		// Only file inputs are accepted, because loading, saving and the project lookup all need
		// the workspace file.
		if (!(input instanceof IFileEditorInput))
			throw new PartInitException("The world composer edits world files of a project");
		setSite(site);
		setInput(input);
		setPartName(input.getName());

		IFile file = getFile();
		document = (WCDocument) new EDocumentSerializer().loadObject(new XMLObjectSerializer(), file, getClass());
		// A null result, as for an empty file, starts a new world instead of failing.
		if (document == null)
			document = new WCDocument();
		// The cast assumes the file's project is a CBProject, which the agent group table relies
		// on for its type lists.
		document.setProject((CBProject) CBProject.getProject(file));
		// This registration is undone in dispose, so the document does not keep notifying a closed
		// editor.
		document.addPropertyChangeListener(this);
	}

	public void createPartControl(Composite parent) {
		composite = new WCAgentGroupTableEditComposite(parent, SWT.NONE, document);
	}

	public void setFocus() {
		composite.setFocus();
	}

	public void doSave(IProgressMonitor monitor) {
		new EDocumentSerializer().saveObject(new XMLObjectSerializer(), document, getFile(), monitor);
		// Dirty is cleared only after saveObject returns.
		setDirty(false);
	}

	public void doSaveAs() {
	}

	public boolean isSaveAsAllowed() {
		return false;
	}

	public boolean isDirty() {
		return dirty;
	}

	/**
	 * The document has changed.
	 * @param event {@inheritDoc}
	 */
	public void propertyChange(PropertyChangeEvent event) {
		setDirty(true);
	}

	private void setDirty(boolean dirty) {
		// PROP_DIRTY is fired only when the flag actually flips. Ten edits in a row notify the
		// workbench once, not ten times.
		if (this.dirty != dirty) {
			this.dirty = dirty;
			firePropertyChange(PROP_DIRTY);
		}
	}

	public void dispose() {
		document.removePropertyChangeListener(this);
		super.dispose();
	}

	private IFile getFile() {
		return ((IFileEditorInput) getEditorInput()).getFile();
	}
}
