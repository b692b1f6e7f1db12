/*
 * Retarget placeholder for the even-interval actions. It copies its id and label from
 * EEvenIntervalAction's arrays by direction, so it forwards to the active part's handler with the
 * same id. Any direction other than HORIZONAL gets the vertical icon.
 */
package trier.diagrameditor.action;

import org.eclipse.ui.actions.RetargetAction;

import trier.TrierPlugin;

/**
 * 均等割り付けおよび配置のためのリターゲットアクション
 *
 *
 */
public class EEvenIntervalRetargetAction extends RetargetAction {
	/**
	 * 均等割り付けおよび配置のためのリターゲットアクションを構築する。<br>
	 * 
	 * @param direction 
	 * int EEvenIntervalAction.HORIZONAL or EEvenIntervalAction.VERTICAL
	 */
	public EEvenIntervalRetargetAction(int direction) {
		// Text and id start as null and are filled in just below from the direction.
		super(null, null);
		setText(EEvenIntervalAction.labels[direction]);
		setToolTipText(EEvenIntervalAction.labels[direction]);
		setId(EEvenIntervalAction.ids[direction]);
		if (direction == EEvenIntervalAction.HORIZONAL) {
			setImageDescriptor(
			TrierPlugin.getDefault().getBannerImg("editor/eveninterval_horizonal16.gif"));//$NON-NLS-1$
		} else {
			setImageDescriptor(
			TrierPlugin.getDefault().getBannerImg("editor/eveninterval_vertical16.gif"));//$NON-NLS-1$
		}

	}

}
