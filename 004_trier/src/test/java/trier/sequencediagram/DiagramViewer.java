package trier.sequencediagram;

import lannenex.model.DDocument;
import lannenex.serialization.DDocumentSerializer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.editparts.FreeformGraphicalRootEditPart;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EEditDomain;

/**
 * The sequence and activity diagram tests' viewer, joined to its edit domain and document as EEditor does (without
 * zoom: its ZoomManager needs ICU4J, which only the host has), and the palette tools' requests.
 */
public class DiagramViewer {

	/** the domain edits the document on a viewer with a shell of its own (its edit parts are active and follow the
	 * model); close() disposes it */
	public static GraphicalViewer open(EEditDomain domain, EDocument document) {
		domain.setDocument(document);
		Shell shell = new Shell(Display.getDefault());
		// A freeform root without a ZoomManager, unlike GEF's ScalableFreeformRootEditPart.
		GraphicalViewer viewer = new GraphicalViewerImpl() {
			protected void createDefaultRoot() {
				setRootEditPart(new FreeformGraphicalRootEditPart());
			}
		};
		// The control is made first so that the root edit part is active and the contents' edit
		// parts are activated.
		viewer.createControl(shell);
		// The factory must be set before setContents, which builds the edit parts with it.
		viewer.setEditPartFactory(domain.getEditPartFactory());
		domain.addViewer(viewer);
		viewer.setContents(document);
		return viewer;
	}

	/** the diagram file written and read again, as EEditor.doSave and setInput do */
	public static DDocument saveAndLoad(DDocument document) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new DDocumentSerializer().saveObject(document, out);
		return (DDocument) new DDocumentSerializer().loadObject(new ByteArrayInputStream(out.toByteArray()),
				DiagramViewer.class);
	}

	public static void close(GraphicalViewer viewer) {
		viewer.getControl().getShell().dispose();
	}

	/** the edit part of a model element, laid out */
	public static GraphicalEditPart part(GraphicalViewer viewer, Object model) {
		// Flushing runs pending layout, so the figure's bounds and points are current when read.
		viewer.flush();
		// The registry is a map: a model without an edit part gives null.
		return (GraphicalEditPart) viewer.getEditPartRegistry().get(model);
	}

	/** a palette tool's request of the given type at (x, y) */
	public static CreateRequest request(CreateRequest request, CreationFactory factory, String type, int x, int y) {
		request.setFactory(factory);
		request.setType(type);
		request.setLocation(new Point(x, y));
		return request;
	}
}
