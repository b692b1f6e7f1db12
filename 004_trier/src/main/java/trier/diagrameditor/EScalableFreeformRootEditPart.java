/*
 * Replaces the scalable freeform root's printable layers with a freeform primary layer plus an
 * EConnectionLayer, so diagram connections are drawn by that custom layer inside the scaled
 * content.
 */
package trier.diagrameditor;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayeredPane;
import org.eclipse.draw2d.LayeredPane;
import org.eclipse.gef.editparts.ScalableFreeformRootEditPart;

/**
 * フリーフォーム RootEditPart
 *
 *
 */
public class EScalableFreeformRootEditPart extends ScalableFreeformRootEditPart {
	protected LayeredPane createPrintableLayers() {
		FreeformLayeredPane layeredPane = new FreeformLayeredPane();
		layeredPane.add(new FreeformLayer(), PRIMARY_LAYER);
		layeredPane.add(new EConnectionLayer(), CONNECTION_LAYER);
		return layeredPane;
	}
}
