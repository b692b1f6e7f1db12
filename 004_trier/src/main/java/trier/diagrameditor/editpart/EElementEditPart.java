/*
 * Base edit part for nodes and labels. It wraps an EElement and gives access to its D-model,
 * T-model, edit domain and document. Activation is final and guarded, and the real work happens in
 * activateImpl and deactivateImpl, where the part registers or unregisters as a property change
 * listener on its element. Open and direct edit requests both open the subclass's direct editor.
 */
package trier.diagrameditor.editpart;

import lannenex.model.DElement;

import java.beans.PropertyChangeListener;

import org.apache.log4j.Logger;
import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EEditDomain;
import trier.diagrameditor.model.EElement;
import trier.model.core.TElement;

/**
 * ノードやラベルのEditPartのスーパーEditPart。
 * - PropertyChangeListenerインターフェースを実装しているのがポイント。<br>
 */
abstract public class EElementEditPart extends AbstractGraphicalEditPart implements PropertyChangeListener {

	private static final Logger logger = Logger.getLogger(EElementEditPart.class.getName());
	
	
	/**
	 * このEditPartに対応するEElementを返す。
	 * @return EElement
	 */
	public EElement getElement() {
		return (EElement)getModel();
	}


	/**
	 * このEditPartに対応するDElementを返す。
	 * @return DElement
	 */
	public DElement getDElement() {
		return getElement().getDModel();
	}
	
	/**
	 * このEditPartに対応するTElementを返す。
	 * @return TElement
	 */
	public TElement getTElement() {
		return getElement().getTModel();
	}


	/**
	 * このEditPartが属するEEditDomainを返す。
	 * @return EEditDomain
	 */
	public EEditDomain getEditDomain() {
		// The domain is reached through the root's viewer, so the part must already be attached to
		// a viewer.
		return (EEditDomain)getRoot().getViewer().getEditDomain();
	}


	/**
	 * このEditPartが参照しているドキュメントを返す。
	 * @return EDocument
	 */
	public EDocument getDocument() {
		return getEditDomain().getDocument();
	}


	/**
	 * このEditPartをアクティブ化する。
	 */
	public final void activate() {
		// activate and deactivate are final so the guard against repeated calls cannot be
		// bypassed; subclasses extend activateImpl and deactivateImpl instead.
		if (!super.isActive()) {
			activateImpl();
		}
	}


	/**
	 * このEditPartを非アクティブ化する。
	 */
	public final void deactivate() {
		if (super.isActive()) {
			deactivateImpl();
		}
	}
	
	protected void activateImpl() {
		// The superclass is activated before the part starts listening, and deactivateImpl undoes
		// these steps in reverse order.
		super.activate();
		getElement().addPropertyChangeListener(this);
	}


	protected void deactivateImpl() {
		getElement().removePropertyChangeListener(this);
		super.deactivate();
	}


	/**
	 * このEditPartが利用できるEditPolicyをインストールする。<br>
	 */
	protected void createEditPolicies() {
		installEditPolicies();
	}


	/**
	 * このEditPartが利用できるEditPolicyをインストールする。<br>
	 * サブクラスが実装する。
	 */
	abstract protected void installEditPolicies();


	public boolean understandsRequest(Request request) {
		if (request.getType().equals(RequestConstants.REQ_OPEN)
				|| request.getType().equals(RequestConstants.REQ_DIRECT_EDIT)) {
			return true;
		} 
		return super.understandsRequest(request);
	}

	public void performRequest(Request request) {
		if (request.getType().equals(RequestConstants.REQ_OPEN)
				|| request.getType().equals(RequestConstants.REQ_DIRECT_EDIT)) {
			showDirectEditor();
		}
	}

	/**
	 * このEditPartをダイレクトエディットするエディタを表示する。<br>
	 * サブクラスが実装する。
	 */
	protected abstract void showDirectEditor();


	/**
	 * このEditPartのプロパティを編集するプロパティエディタを表示する。<br>
	 * サブクラスが実装する。
	 */
	protected abstract void showPropertyEditor();
}
