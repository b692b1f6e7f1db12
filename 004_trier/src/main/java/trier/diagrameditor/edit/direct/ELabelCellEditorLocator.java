/*
 * Places a direct-edit text box over a draw2d label's text, in the coordinates of the viewer
 * control.
 */
package trier.diagrameditor.edit.direct;

import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.tools.CellEditorLocator;
import org.eclipse.jface.viewers.CellEditor;
import org.eclipse.swt.widgets.Text;

/**
 * ラベルの文字の上にテキストボックスを置くロケータ
 */
public class ELabelCellEditorLocator implements CellEditorLocator {

	private Label label;

	public ELabelCellEditorLocator(Label label) {
		this.label = label;
	}

	public void relocate(CellEditor celleditor) {
		Text text = (Text) celleditor.getControl();
		Rectangle rect = label.getTextBounds().getCopy();
		// The text bounds are relative to the figure; translateToAbsolute converts them to the
		// canvas coordinates that the SWT control uses.
		label.translateToAbsolute(rect);
		// computeTrim on an empty area gives the Text control's border offset and extra size, so
		// the control's inner area lines up with the label text.
		org.eclipse.swt.graphics.Rectangle trim = text.computeTrim(0, 0, 0, 0);
		text.setBounds(rect.x + trim.x, rect.y + trim.y,
				rect.width + trim.width, rect.height + trim.height);
	}
}
