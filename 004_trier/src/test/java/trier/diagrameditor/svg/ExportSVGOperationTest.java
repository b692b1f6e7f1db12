/*
 * Builds a small draw2d scene on an SWT canvas and checks the SVG that ExportSVGOperation writes
 * for it. The viewer is a proxy that returns a FreeformGraphicalRootEditPart for getRootEditPart
 * and null otherwise. That root's figure is the contents of a LightweightSystem on the canvas. A
 * labelled box and an ellipse go into its primary layer, and a dotted connection with an arrow
 * head goes into its connection layer. After a forced update the exported stream is parsed as XML
 * and searched with find.
 */
package trier.diagrameditor.svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.Ellipse;
import org.eclipse.draw2d.FigureUtilities;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.LightweightSystem;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.draw2d.RectangleFigure;
import org.eclipse.draw2d.StackLayout;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.FreeformGraphicalRootEditPart;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Canvas;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class ExportSVGOperationTest {

	/** 図の箱・ラベル・矢印つきの点線・楕円が、色と位置を保って SVG の要素になる */
	@Test
	public void exportsPrintableLayersOfViewer() throws Exception {
		Shell shell = new Shell(Display.getDefault());
		try {
			// GEF の GraphicalViewerImpl は ZoomManager (ICU4J) を作るので、試験のクラスパスでは
			// ズームの無い FreeformGraphicalRootEditPart をキャンバスに載せ、ビューアはそれを返すだけにする
			final FreeformGraphicalRootEditPart root = new FreeformGraphicalRootEditPart();
			GraphicalViewer viewer = (GraphicalViewer) Proxy.newProxyInstance(getClass().getClassLoader(),
					new Class[] { GraphicalViewer.class }, new InvocationHandler() {
						public Object invoke(Object proxy, Method method, Object[] args) {
							return "getRootEditPart".equals(method.getName()) ? root : null;
						}
					});
			Canvas canvas = new Canvas(shell, SWT.NONE);
			canvas.setSize(400, 300);
			LightweightSystem lws = new LightweightSystem(canvas);
			lws.setContents(root.getFigure());

			IFigure primary = root.getLayer(LayerConstants.PRIMARY_LAYER);
			primary.setLayoutManager(new FreeformLayout());
			RectangleFigure box = new RectangleFigure();
			box.setBackgroundColor(ColorConstants.yellow);
			box.setForegroundColor(ColorConstants.blue);
			box.setLayoutManager(new StackLayout());
			box.add(new Label("Account"));
			// The box spans x 20 to 120 and the ellipse, at 200,100 and 40 by 30, reaches x 240,
			// so the drawn area is 240 - 20 = 220 wide: the width checked on the SVG root.
			primary.add(box, new Rectangle(20, 10, 100, 40));
			Ellipse ellipse = new Ellipse();
			ellipse.setBackgroundColor(ColorConstants.green);
			primary.add(ellipse, new Rectangle(200, 100, 40, 30));
			PolylineConnection line = new PolylineConnection();
			line.setSourceAnchor(new ChopboxAnchor(box));
			line.setTargetAnchor(new ChopboxAnchor(ellipse));
			line.setTargetDecoration(new PolygonDecoration());
			line.setForegroundColor(ColorConstants.red);
			line.setLineStyle(Graphics.LINE_DOT);
			root.getLayer(LayerConstants.CONNECTION_LAYER).add(line);
			// The update lays out and validates the figures so their bounds are final before
			// export.
			lws.getUpdateManager().performUpdate();

			Document svg = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new ExportSVGOperation(viewer).createExportStream());

			assertEquals("220", svg.getDocumentElement().getAttribute("width"));
			Element fill = find(svg, "rect", "fill", "#ffff00");
			// The box is the top-left figure, at 20,10, and its fill is written at 0,0, so the
			// export shifts the drawing to put that corner at the origin.
			assertEquals("0", fill.getAttribute("x"));
			assertEquals("0", fill.getAttribute("y"));
			assertEquals("100", fill.getAttribute("width"));
			assertNotNull(find(svg, "rect", "stroke", "#0000ff"));
			Element text = find(svg, "text", "fill", "#0000ff");
			assertEquals("Account", text.getTextContent());
			int x = Integer.parseInt(text.getAttribute("x"));
			int y = Integer.parseInt(text.getAttribute("y"));
			// The label's position must fall inside the box's 100 by 40 area.
			assertEquals(true, x > 0 && x < 100 && y > 0 && y < 40);
			// 文字は画面で測った幅に揃える（描画系の字幅の差で切り抜きに末尾を削られない）
			assertEquals(String.valueOf(FigureUtilities.getTextExtents("Account", Display.getDefault().getSystemFont()).width),
					text.getAttribute("textLength"));
			Element polyline = find(svg, "polyline", "stroke", "#ff0000");
			// 幅 1 の点線は SWT の GC と同じ 1 点おき
			assertEquals("1,1", polyline.getAttribute("stroke-dasharray"));
			assertNotNull(find(svg, "polygon", "stroke", "#ff0000"));
			Element oval = find(svg, "ellipse", "fill", "#00ff00");
			// The ellipse at x 200 is shifted by 20 to 180, and half its width, 20, brings its
			// centre back to 200.
			assertEquals("200.0", oval.getAttribute("cx"));
		} finally {
			// Disposing the shell also disposes the canvas, even when an assertion has failed.
			shell.dispose();
		}
	}

	/**
	 * Returns the first element with that tag whose attribute equals value, or fails with a
	 * message naming the element that was looked for.
	 */
	private static Element find(Document svg, String tag, String attribute, String value) {
		NodeList elements = svg.getElementsByTagName(tag);
		for (int i = 0; i < elements.getLength(); i++) {
			Element e = (Element) elements.item(i);
			if (value.equals(e.getAttribute(attribute)))
				return e;
		}
		throw new AssertionError("no <" + tag + " " + attribute + "=\"" + value + "\"> in the SVG");
	}
}
