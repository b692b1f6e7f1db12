/*
 * Supplies the outline-tree node for a class, with an icon that depends on whether the class is an
 * interface. Its children are exactly those of the superclass.
 */
package trier.classdiagram.editpart.tree;

import java.util.List;

import org.apache.log4j.Logger;
import org.eclipse.swt.SWTError;
import org.eclipse.swt.graphics.Image;

import trier.TrierPlugin;
import trier.model.core.TClass;

public class CDClassTreeEditPart extends CDModelElementTreeEditPart {

	private final static Logger logger =
	    Logger.getLogger(CDClassTreeEditPart.class.getName());

	/** クラスのアイコン */
	private Image icon;

	/**
	 * 生成を行うコンストラクタ
	 * @param tmodel このEditPartの対になるモデル
	 */
	public CDClassTreeEditPart(Object tmodel) {
		super(tmodel);
	}
	/**
	 * 子要素のモデルのリストを生成する
	 * @see org.eclipse.gef.editparts.AbstractEditPart#getModelChildren()
	 * @return List 子要素のモデルのリスト
	 */
	protected List getModelChildren() {
		List children = super.getModelChildren();
		return children;
	}
	/**
	 * クラスのアイコンを返す
	 * @see org.eclipse.gef.editparts.AbstractTreeEditPart#getImage()
	 * @return Image
	 */
	protected Image getImage() {
		try {
			// The image is created on first use and then cached, so the interface check runs only
			// when the icon is first built.
			if (icon == null) {
				if (getTClass().isInterface()) {
					icon = TrierPlugin.getDefault().getBannerImg("class/interface16.gif").createImage();
				} else {
					icon = TrierPlugin.getDefault().getBannerImg("class/class16.gif").createImage();
				}
			}
		} catch (SWTError swte) {
			// After an SWTError the icon stays null and null is returned, so the next call tries
			// again; meanwhile the inherited refreshVisuals puts the element type in front of the
			// name.
			logger.warn("SWTError " + getTClass().getId(), swte);
		}
		return icon;
	}
	public TClass getTClass() {
		return (TClass) getModel();
	}
}
