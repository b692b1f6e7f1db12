/*
 * Adds code generation and SVG export to the diagram editor's action bar. buildActions registers a
 * retarget action under each id, and contributeToToolBar then fetches them by those same ids, so
 * an action must be built before it is added to the toolbar.
 */
package ralnodor;

import org.eclipse.jface.action.IToolBarManager;
import org.eclipse.jface.action.Separator;
import org.eclipse.ui.actions.RetargetAction;

import ralnodor.codegen.SDCodeGenerateAction;
import trier.diagrameditor.EActionBarContributor;

/**
 * RalnoDor のアクションバー (plugin.xml の contributorClass)。<br>
 * Trier の図のエディタのもの (元に戻す・やり直し・削除・すべて選択・整列・均等割り付け・ズーム) に、
 * RalnoDor が登録するコード生成と SVG 出力を加える。
 */
public class SDActionBarContributor extends EActionBarContributor {

    /** SDExportSVGAction (EExportSVGAction) の id */
    private static final String EXPORT_SVG = "$export svg";

    protected void buildActions() {
        super.buildActions();
        // A RetargetAction runs whatever handler the active part registers under this id.
        RetargetAction codeGenerate = new RetargetAction(SDCodeGenerateAction.ID, SDCodeGenerateAction.DISPLAY_TEXT);
        codeGenerate.setToolTipText(SDCodeGenerateAction.TOOLTIP_TEXT);
        codeGenerate.setImageDescriptor(SDPlugin.getImageDescriptor(SDPlugin.ICON_CODE_GENERATE));
        addRetargetAction(codeGenerate);
        addRetargetAction(new RetargetAction(EXPORT_SVG, "Export SVG"));
    }

    public void contributeToToolBar(IToolBarManager toolBarManager) {
        super.contributeToToolBar(toolBarManager);
        toolBarManager.add(new Separator());
        toolBarManager.add(getAction(EXPORT_SVG));
        toolBarManager.add(getAction(SDCodeGenerateAction.ID));
    }
}
