/*
 * Registers retarget actions so the toolbar and workbench commands follow whichever editor is
 * active. They cover undo, redo, delete, six alignment directions, horizontal and vertical even
 * spacing, and zoom in and out. contributeToToolBar then looks those actions up by id and lays
 * them out in three groups. Every id the toolbar asks for must therefore be registered in
 * buildActions first.
 */
package trier.diagrameditor;

import org.eclipse.draw2d.PositionConstants;
import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.gef.ui.actions.AlignmentRetargetAction;
import org.eclipse.gef.ui.actions.DeleteRetargetAction;
import org.eclipse.gef.ui.actions.GEFActionConstants;
import org.eclipse.gef.ui.actions.RedoRetargetAction;
import org.eclipse.gef.ui.actions.UndoRetargetAction;
import org.eclipse.gef.ui.actions.ZoomInRetargetAction;
import org.eclipse.gef.ui.actions.ZoomOutRetargetAction;
import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.ActionFactory;

import trier.diagrameditor.action.EEvenIntervalAction;
import trier.diagrameditor.action.EEvenIntervalRetargetAction;

/**
 * 図のエディタ（plugin.xml の contributorClass）のアクションバー。<br>
 * ワークベンチの元に戻す・やり直し・削除・すべて選択と、ツールバーの
 * 整列・均等割り付け・ズームを、アクティブなエディタのアクションにつなぐ。
 */
public class EActionBarContributor extends ActionBarContributor {

	/**
	 * One alignment retarget action is created per direction. The toolbar later fetches them by
	 * the matching GEF ids in ALIGNMENT_IDS.
	 */
	private static final int[] ALIGNMENTS = {
		PositionConstants.LEFT, PositionConstants.CENTER, PositionConstants.RIGHT,
		PositionConstants.TOP, PositionConstants.MIDDLE, PositionConstants.BOTTOM };

	/**
	 * Toolbar order of the alignment buttons: left, center, right, top, middle, bottom.
	 */
	private static final String[] ALIGNMENT_IDS = {
		GEFActionConstants.ALIGN_LEFT, GEFActionConstants.ALIGN_CENTER,
		GEFActionConstants.ALIGN_RIGHT, GEFActionConstants.ALIGN_TOP,
		GEFActionConstants.ALIGN_MIDDLE, GEFActionConstants.ALIGN_BOTTOM };

	protected void buildActions() {
		addRetargetAction(new UndoRetargetAction());
		addRetargetAction(new RedoRetargetAction());
		addRetargetAction(new DeleteRetargetAction());
		for (int i = 0; i < ALIGNMENTS.length; i++) {
			addRetargetAction(new AlignmentRetargetAction(ALIGNMENTS[i]));
		}
		addRetargetAction(new EEvenIntervalRetargetAction(EEvenIntervalAction.HORIZONAL));
		addRetargetAction(new EEvenIntervalRetargetAction(EEvenIntervalAction.VERTICAL));
		addRetargetAction(new ZoomInRetargetAction());
		addRetargetAction(new ZoomOutRetargetAction());
	}

	protected void declareGlobalActionKeys() {
		// Select all and print are only declared as global action keys. No retarget action for
		// them is built here and none is placed on the toolbar.
		addGlobalActionKey(ActionFactory.SELECT_ALL.getId());
		addGlobalActionKey(ActionFactory.PRINT.getId());
	}

	public void contributeToToolBar(IToolBarManager toolBarManager) {
		toolBarManager.add(getAction(ActionFactory.UNDO.getId()));
		toolBarManager.add(getAction(ActionFactory.REDO.getId()));
		// Separators split the toolbar into undo and redo, layout, and zoom.
		toolBarManager.add(new Separator());
		for (int i = 0; i < ALIGNMENT_IDS.length; i++) {
			toolBarManager.add(getAction(ALIGNMENT_IDS[i]));
		}
		// These ids must match the ones given to the even-interval retarget actions in
		// buildActions.
		toolBarManager.add(getAction(EEvenIntervalAction.ID_HORIZONAL));
		toolBarManager.add(getAction(EEvenIntervalAction.ID_VERTICAL));
		toolBarManager.add(new Separator());
		toolBarManager.add(getAction(GEFActionConstants.ZOOM_IN));
		toolBarManager.add(getAction(GEFActionConstants.ZOOM_OUT));
	}
}
