/*
 * Outline-tree node for a package, with a cached package icon. Its children are the superclass
 * children plus the classes the package owns, sorted by CDTreeElementComparator. A delete is
 * refused while the package owns any element, and the label uses the package's toString, which is
 * also the key the comparator sorts packages by.
 */
package trier.classdiagram.editpart.tree;

import java.util.Collections;
import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.graphics.Image;

import trier.TrierPlugin;
import trier.model.core.TMetaClass;
import trier.model.core.TNamespace;

public class CDNamespaceTreeEditPart extends CDModelElementTreeEditPart {
	/** パッケージのアイコン */
	private Image icon;
	private final static Logger logger =
	    Logger.getLogger(CDNamespaceTreeEditPart.class.getName());

	/**
	 * ダイアグラムのエレメントを生成する
	 * @param tmodel このEditPartの対になるモデル
	 */
	public CDNamespaceTreeEditPart(Object tmodel) {
		super(tmodel);
	}
	/**
	 * 子要素のモデルのリストを生成する
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
	 * @return List 子要素のモデルのリスト
	 */
	protected List getModelChildren() {

		List children = super.getModelChildren();

		//パッケージに属するクラスの一覧を取得する
		TMetaClass classMetaClass =
			getTDocument().getModelCore().getTClassClass();
		getTDocument().getModelCore().getTPackageClass();

		// Only owned elements of the class metaclass are added, so nested packages are not shown
		// below a package here.
		children.addAll(getTNamespace().getOwnedElements(classMetaClass));

		Collections.sort(children, new CDTreeElementComparator());
		return children;
	}
	/**
	 * パッケージのアイコンを取得する
	 * @see org.eclipse.gef.editparts.AbstractTreeEditPart#getImage()
	 * @return Image
	 */
	protected Image getImage() {
		try {
			if (icon == null) {
				// Created once and cached; after an SWTError the icon stays null, and the label
				// then carries an "<type>" prefix.
				icon = TrierPlugin.getDefault().getBannerImg("class/package16.gif").createImage();
			}
		} catch (SWTError swte) {
			logger.warn("SWTError " + getTNamespace().getId(), swte);
		}
		return icon;
	}

	public TNamespace getTNamespace() {
		return (TNamespace) getModel();
	}
	protected void deleteFromModel() {

		// Any owned element, not just classes, blocks the delete, so a package whose tree node
		// shows no child can still be refused.
		if (!this.getTNamespace().getOwnedElements().isEmpty()) {
			Dialog dialog = new MessageDialog(
				getViewer().getControl().getShell(),
				"Delete Model Failed",
				null,
				this.getTNamespace().toString()
					+ ":This package has some child elements.Remove them and try again.",
				MessageDialog.WARNING,
				new String[] { "OK" },
				0);
			dialog.open();
		} else {
			super.deleteFromModel();
		}
	}
	/**
	 * モデルの変更が必要な場合の処理を行う
	 * @see org.eclipse.gef.editparts.AbstractTreeEditPart#refreshVisuals()
	 */	
	protected void refreshVisuals() {
		super.refreshVisuals();
		StringBuffer buf = new StringBuffer();
		if(getImage()==null){
			buf.append("<").append(this.getTModelElement().getElementType()).append(">");
		}
		// Unlike the base class this uses toString, so the label matches the key the comparator
		// uses for packages.
		if(this.getTModelElement().toString() != null)
			buf.append( this.getTModelElement().toString() );
		super.setWidgetText(buf.toString());		
	}	
}
