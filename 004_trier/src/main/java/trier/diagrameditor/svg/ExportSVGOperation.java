/*
 * Paints the viewer's printable layers into an SVGGraphics sized to their freeform extent, and
 * returns the resulting document as UTF-8 bytes.
 */
package trier.diagrameditor.svg;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.eclipse.draw2d.FreeformFigure;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.GraphicalViewer;
import org.eclipse.gef.LayerConstants;
import org.eclipse.gef.editparts.LayerManager;
import org.eclipse.swt.widgets.Display;

/**
 * ビューアの印刷層（図の箱・線・文字。選択ハンドルやフィードバックは含まない）を、
 * 図形のある範囲いっぱいの SVG 文書にする。
 */
public class ExportSVGOperation {

	private GraphicalViewer viewer;

	public ExportSVGOperation(GraphicalViewer viewer) {
		this.viewer = viewer;
	}

	/**
	 * @return SVG 文書 (UTF-8)
	 */
	public InputStream createExportStream() throws Exception {
		IFigure layer = ((LayerManager) viewer.getRootEditPart()).getLayer(LayerConstants.PRINTABLE_LAYERS);
		// The freeform extent covers all figures, including any at negative coordinates;
		// SVGGraphics moves its origin to the extent's top-left corner.
		Rectangle extent = ((FreeformFigure) layer).getFreeformExtent();
		SVGGraphics graphics = new SVGGraphics(extent);
		// 印刷層の上の図形（ビューアのキャンバス）から受け継ぐ色と字体
		if (layer.getForegroundColor() != null)
			graphics.setForegroundColor(layer.getForegroundColor());
		if (layer.getBackgroundColor() != null)
			graphics.setBackgroundColor(layer.getBackgroundColor());
		// SVGGraphics writes no text without a font, so the system font is the fallback;
		// Display.getCurrent is non-null only on the UI thread.
		graphics.setFont(layer.getFont() != null ? layer.getFont() : Display.getCurrent().getSystemFont());
		layer.paint(graphics);
		graphics.dispose();
		return new ByteArrayInputStream(graphics.toSVG().getBytes("UTF-8"));
	}
}
