/*
 * Shows target feedback on a node by swapping its figure's border for a dark blue line border 3
 * pixels wide, and puts the saved border back on erase. Move, connection start, connection end and
 * create requests turn the highlight on. Add requests do the same unless every dragged part is a
 * label edit part. The isHighlight flag makes showing and erasing idempotent, so the original
 * border is saved once and is not replaced by the highlighter itself.
 */
package trier.diagrameditor.editpart.policy;

import java.util.Iterator;
import java.util.List;

import org.eclipse.draw2d.Border;
import org.eclipse.draw2d.ColorConstants;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.LineBorder;
import org.eclipse.draw2d.geometry.Insets;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editpolicies.GraphicalEditPolicy;
import org.eclipse.gef.requests.ChangeBoundsRequest;
import org.eclipse.swt.graphics.Color;

import trier.diagrameditor.editpart.ELabelEditPart;

public class ENodeHighlightEditPolicy extends GraphicalEditPolicy{
	private Border highlighter;
	private Border	revert;
	private boolean isHighlight;

	public ENodeHighlightEditPolicy() {
		highlighter = new HighlightBorder(ColorConstants.darkBlue, 3);
		isHighlight = false;
	}
	
	/**
	 * @see org.eclipse.gef.EditPolicy#showTargetFeedback(Request)
	 */
	public void showTargetFeedback(Request request) {
		if(request.getType().equals(RequestConstants.REQ_MOVE) ||
			request.getType().equals(RequestConstants.REQ_CONNECTION_START) ||
			request.getType().equals(RequestConstants.REQ_CONNECTION_END) || 
			request.getType().equals(RequestConstants.REQ_CREATE)){
			setHighlight(true);
		}else if(request.getType().equals(RequestConstants.REQ_ADD)){
			ChangeBoundsRequest cbr = (ChangeBoundsRequest)request;
			// Dragging only labels onto a node gives no highlight; an empty list also counts as
			// all labels.
			if(isLabels(cbr.getEditParts())){
				return;
			}
			setHighlight(true);
		}
	}

	public void eraseTargetFeedback(Request request) {
		setHighlight(false);
	}

	private void setHighlight(boolean highlight){
		if(!isHighlight && highlight){
			showHighlight();
			isHighlight = true;
		}
		if(isHighlight && !highlight){
			eraseHighlight();
			isHighlight = false;
		}
	}
	
	private void showHighlight(){
		revert = getContainerFigure().getBorder();
		getContainerFigure().setBorder(highlighter);
		getContainerFigure().repaint();
	}

	private void eraseHighlight(){
		getContainerFigure().setBorder(revert);
		getContainerFigure().repaint();
	}

	class HighlightBorder extends LineBorder{
		HighlightBorder(Color c, int width){
			super(c, width);
		}
		/**
		 * Zero insets keep the highlight border from shrinking the figure's client area or moving
		 * its children.
		 */
		public Insets getInsets(IFigure figure){
			return new Insets(0);
		}
	}

	private IFigure getContainerFigure() {
		return ((GraphicalEditPart) getHost()).getFigure();
	}

	private boolean isLabels(List editparts){
		for(Iterator i = editparts.iterator(); i.hasNext();){
			Object obj = i.next();
			if(!(obj instanceof ELabelEditPart)){
				return false;
			}
		}
		return true;
	}
	
}
