package trier.objectdiagram;

import lannenex.model.DDocument;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Tool;
import org.eclipse.gef.commands.CommandStack;
import org.eclipse.gef.editparts.FreeformGraphicalRootEditPart;
import org.eclipse.gef.requests.CreateRequest;
import org.eclipse.gef.tools.ConnectionCreationTool;
import org.eclipse.gef.ui.parts.GraphicalViewerImpl;
import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorSite;

import trier.diagrameditor.EConnectionCreationFactory;
import trier.diagrameditor.ENodeCreationFactory;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;
import trier.model.core.TDocument;
import trier.objectdiagram.model.ODDocument;
import trier.objectdiagram.model.ODEditDomain;
import trier.referencediagram.model.RDDocument;
import trier.referencediagram.model.RDEditDomain;

/**
 * Test support: an object or reference diagram joined as its editor joins it (document with its object model,
 * edit domain, a viewer of the domain's edit parts), used with the palette's tools by mouse clicks on the
 * diagram. Its editor has only a shell, which is all the property dialogs ask of it.
 */
public class ObjectDiagramFixture {

	public final Shell shell = new Shell(Display.getDefault());

	public final ODDocument document;

	public final EEditDomain domain;

	public final CommandStack stack;

	/**
	 * No default root is made; the FreeformGraphicalRootEditPart set in the constructor is the
	 * viewer's only root.
	 */
	public final GraphicalViewerImpl viewer = new GraphicalViewerImpl() {
		protected void createDefaultRoot() {
		}
	};

	/**
	 * @param reference a reference diagram (RDEditor) instead of an object diagram (ODEditor)
	 */
	public ObjectDiagramFixture(boolean reference) {
		// The proxy is both editor and site: getSite returns the proxy itself and getShell the
		// fixture's shell. Every other call returns null, so a method with a primitive return type
		// throws when called.
		IEditorPart editor = (IEditorPart) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class[] { IEditorPart.class, IEditorSite.class }, new InvocationHandler() {
					public Object invoke(Object proxy, Method method, Object[] args) {
						return method.getName().equals("getSite") ? proxy
								: method.getName().equals("getShell") ? shell : null;
					}
				});
		TDocument tDocument = new TDocument();
		tDocument.initializeDefaultModels();
		document = reference ? new RDDocument(tDocument, new DDocument()) : new ODDocument(tDocument, new DDocument());
		// The diagram gets its object model before the domain and viewer see the document.
		document.prepareObjectModel();
		// The cast gives both branches of the conditional one type.
		domain = reference ? (EEditDomain) new RDEditDomain(editor) : new ODEditDomain(editor);
		domain.setDocument(document);
		stack = domain.getCommandStack();
		viewer.createControl(shell);
		// Sized so clicks anywhere up to 1000 by 800 land inside the control.
		viewer.getControl().setSize(1000, 800);
		viewer.setRootEditPart(new FreeformGraphicalRootEditPart());
		viewer.setEditPartFactory(domain.getEditPartFactory());
		domain.addViewer(viewer);
		viewer.setContents(document);
	}

	/** the palette's node tool ("Instance", "Table", "Note") clicked at a point of the diagram */
	public EElement create(String type, int x, int y) {
		CreateRequest request = new CreateRequest();
		request.setFactory(new ENodeCreationFactory(type, document));
		request.setLocation(new Point(x, y));
		// Run through the stack so the creation can be undone; getNewObject returns the element
		// the factory made.
		stack.execute(viewer.getContents().getCommand(request));
		return (EElement) request.getNewObject();
	}

	/** the palette's connection tool ("Link", "LinkNavigable", "Reference") clicked on two elements */
	public void connect(String type, EElement source, EElement target) {
		use(new ConnectionCreationTool(new EConnectionCreationFactory(type, document)),
				new Point[] { center(source), center(target) });
	}

	/** @return the figure of the element's edit part, laid out */
	public IFigure figure(EElement element) {
		layout();
		// Laid out first so the bounds are current.
		return ((GraphicalEditPart) viewer.getEditPartRegistry().get(element)).getFigure();
	}

	private Point center(EElement element) {
		// A copy, because translateToAbsolute changes the rectangle in place.
		Rectangle r = figure(element).getBounds().getCopy();
		figure(element).translateToAbsolute(r);
		return r.getCenter();
	}

	private void use(Tool tool, Point[] clicks) {
		domain.setActiveTool(tool);
		// Each click is a move, a press and a release at one point with button 1. Layout runs
		// before each click so the second click hits figures where they now are.
		for (int i = 0; i < clicks.length; i++) {
			layout();
			Event e = new Event();
			e.widget = viewer.getControl();
			e.x = clicks[i].x;
			e.y = clicks[i].y;
			e.button = 1;
			MouseEvent event = new MouseEvent(e);
			domain.mouseMove(event, viewer);
			domain.mouseDown(event, viewer);
			domain.mouseUp(event, viewer);
		}
		layout();
	}

	/**
	 * Without an event loop, pending edit-part updates and figure layout run only when this is
	 * called.
	 */
	private void layout() {
		viewer.flush();
		((FreeformGraphicalRootEditPart) viewer.getRootEditPart()).getFigure().getUpdateManager().performValidation();
	}
}
