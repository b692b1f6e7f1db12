/*
 * Presents a class-model package as a diagram node: it builds a CDPackageFigure and redraws it
 * from the TPackage reached through the EElement model. Direct editing of the package title goes
 * through an inner manager and an inner policy, and both find the same title label on the figure.
 * Deletion is refused with a warning dialog while the package still owns elements; otherwise the
 * superclass handles it. Connections of type Dependency and Anchor may start or end here, and no
 * others.
 */
package trier.classdiagram.editpart;

import lannenex.model.DNode;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Label;
import org.eclipse.gef.GraphicalEditPart;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;

import trier.classdiagram.figure.CDPackageFigure;
import trier.diagrameditor.edit.direct.EAbstractLabelDirectEditManager;
import trier.diagrameditor.editpart.ENodeEditPart;
import trier.diagrameditor.editpart.policy.EComponentEditPolicy;
import trier.diagrameditor.editpart.policy.ELabelDirectEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeEditPolicy;
import trier.diagrameditor.editpart.policy.ENodeHighlightEditPolicy;
import trier.diagrameditor.model.EElement;
import trier.model.core.TElement;
import trier.model.core.TPackage;

/**
 * パッケージのEditPart
 */
public class CDPackageEditPart extends ENodeEditPart {
	/**
	 * Created once in the constructor and reused for every direct-edit request on this part.
	 */
	private CDPackageDirectEditManager directEditManager;

	public CDPackageEditPart() {
		try {
			// The manager's constructor declares ClassNotFoundException; sneakyThrow rethrows it
			// unchanged, so this constructor does not have to declare it.
			directEditManager = new CDPackageDirectEditManager(this);
		} catch (ClassNotFoundException e) {
			throw sneakyThrow(e);
		}
	}
	protected void installEditPolicies() {
		super.installEditPolicy("ComponentEditPolicy", new EComponentEditPolicy());
		// Connection creation is governed by the inner policy, which accepts only Dependency and
		// Anchor links.
		super.installEditPolicy("GraphicalNodeEditPolciy", new CDPackageNodeEditPolicy());
		super.installEditPolicy("Selection Feedback", new ENodeHighlightEditPolicy());
		super.installEditPolicy("DirectEditPolicy", new CDPackageDirectEditPolicy());
	}
	protected void showDirectEditor() {
		directEditManager.show();
	}

	protected void showPropertyEditor() {

	}
	protected void deleteFromModel() {
		// The check reads the model package's owned elements, so any owned element blocks the
		// delete whether or not it is drawn on this diagram.
		if (!this.getTPackage().getOwnedElements().isEmpty()) {
			Dialog dialog = new MessageDialog(
				getViewer().getControl().getShell(),
				"Delete Model Failed",
				null,
				this.getTPackage().toString()
					+ ":This package has some child elements.Remove them and try again.",
				MessageDialog.WARNING,
				new String[] { "OK" },
				0);
			dialog.open();
		} else {
			super.deleteFromModel();
		}

	}
	

	protected IFigure createFigure() {
		return new CDPackageFigure();
	}
	protected void refreshVisuals() {
		super.refreshVisuals();
		// The superclass refresh runs first; the figure then takes its contents from the current
		// TPackage.
		getPackageFigure().updateVisual(getTPackage());
	}

	private CDPackageFigure getPackageFigure() {
		return (CDPackageFigure) getFigure();
	}

	public DNode getDNode() {
		// The element's diagram model is cast to DNode, so calling this on an element backed by
		// another diagram type throws ClassCastException.
		return (DNode) super.getElement().getDModel();
	}

	private TPackage getTPackage() {
		// The edit part's model is an EElement wrapper whose TModel must be a TPackage, or the
		// cast fails.
		return (TPackage) ((EElement) getModel()).getTModel();
	}

	/**
	 * 検査例外を宣言せずにそのまま送出する
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// T is erased, so this cast is never checked at run time and the original checked
		// exception escapes unwrapped; the RuntimeException return type only lets callers write
		// "throw sneakyThrow(e)".
		throw (T) thrown;
	}
	//---------------------------------------------------------
	//EditPolicy+その他
	//---------------------------------------------------------
	class CDPackageNodeEditPolicy extends ENodeEditPolicy {
		protected boolean isSource(String connectionType) {
			// isSource and isTarget accept the same two connection types, so either kind of link
			// can run in both directions; isTarget ignores the source element.
			if (connectionType.equals("Dependency")
				|| connectionType.equals("Anchor")) {
				return true;
			}
			return false;
		}
		protected boolean isTarget(String connectionType, TElement source) {
			if (connectionType.equals("Dependency")
				|| connectionType.equals("Anchor")) {
				return true;
			}
			return false;
		}
	}

	/**
	* パッケージのラベルのDirecteEdit時に使用する「EditPolicy」
	*/
	class CDPackageDirectEditPolicy extends ELabelDirectEditPolicy {
		protected Label getLabel() {
			// The manager below uses the same title label, so moving or replacing it in
			// CDPackageFigure affects both.
			return ((CDPackageFigure) CDPackageEditPart.this.getFigure()).getTitleLabel();
		}
	}
	/**
	 * 直接編集のマネージャ
	 */
	class CDPackageDirectEditManager extends EAbstractLabelDirectEditManager {
		public CDPackageDirectEditManager(GraphicalEditPart source) throws ClassNotFoundException {
			super(source);
		}
		protected Label getLabel() {
			return ((CDPackageFigure) CDPackageEditPart.this.getFigure()).getTitleLabel();
		}
	}
}
