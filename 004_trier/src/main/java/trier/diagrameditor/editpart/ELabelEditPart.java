/*
 * Base edit part for a text label attached to a connection, drawn as a draw2d Label. Its text
 * comes from the subclass's createText and its optional icon from getIcon. Its position comes from
 * the model's DRelativePoint, through an ELabelLocator set as the layout constraint on the parent
 * connection part. Open and property edit requests are handed to the parent, so the label has no
 * editors of its own.
 */
package trier.diagrameditor.editpart;

import lannenex.model.DLabel;
import lannenex.model.DRelativePoint;

import java.beans.PropertyChangeEvent;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;
import org.eclipse.swt.graphics.Image;

/**
 * 結合文字（外書き、0..*とかの多重度）のEditPart<br>
 */
abstract public class ELabelEditPart extends EElementEditPart {

	private static final Logger logger = Logger.getLogger(EElementEditPart.class.getName());

	protected DLabel getDLabel() {
		return (DLabel)getDElement();
	}


	protected Label getLabelFigure() {
		return (Label)getFigure();
	}


	protected void refreshVisuals() {
		DLabel model = getDLabel();
		Label label = getLabelFigure();
		String text = createText();
		label.setText(text);
		Image icon = getIcon();
		label.setIcon(icon);

		// The parent must be an EConnectionEditPart; the locator reads that connection's current
		// points each time the label is laid out.
		Connection connection = ((EConnectionEditPart)getParent()).getConnectionFigure();
		DRelativePoint rp = model.getLocation();
		ELabelLocator locator = new ELabelLocator(connection, rp);
		((GraphicalEditPart)getParent()).setLayoutConstraint(this, getFigure(), locator);
	}


	abstract protected String createText();

	protected Image getIcon() {
		return null;
	}


	protected IFigure createFigure() {
		return new Label();
	}


	protected void installEditPolicies() {
		super.installEditPolicy(EditPolicy.PRIMARY_DRAG_ROLE,  new NonResizableEditPolicy());
	}


	/**
	 * A new location or a change in the underlying T-model element both require the text, icon and
	 * position to be redrawn.
	 */
	public void propertyChange(PropertyChangeEvent evt) {
		if (evt.getPropertyName().equals("location")) {
			refreshVisuals();
		}  else if (evt.getPropertyName().equals("TModelElement changed")) {
			refreshVisuals();
		}
	}

	public boolean understandsRequest(Request request) {
		// Whether the label accepts open or property edit requests depends entirely on its parent.
		if (request.getType().equals(RequestConstants.REQ_OPEN)
		|| request.getType().equals("property edit")) {
			return getParent().understandsRequest(request);
		}
		return super.understandsRequest(request);
	}


	public void performRequest(Request request) {
		if (request.getType().equals(RequestConstants.REQ_OPEN)
		|| request.getType().equals("property edit")) {
			getParent().performRequest(request);
		} else {
			super.performRequest(request);
		}
	}


	/** 
	 * ELabelEditPart はダイレクトエディットせず、親のEditPartが行う。
	 */
	protected void showDirectEditor(){
	}


	/** 
	 * ELabelEditPart はプロパティエディットせず、親のEditPartが行う。
	 */
	protected void showPropertyEditor(){
	}
}
