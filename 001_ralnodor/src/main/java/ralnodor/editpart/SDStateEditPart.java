/*
 * Acts as the controller for composite states. It adds a container layout policy and a direct-edit
 * policy to the base state policies, and it refreshes its figure from the model after placing it.
 * Open and direct-edit requests show an inline editor on the title label, and "property edit"
 * requests open a dialog for the state.
 */
package ralnodor.editpart;

import org.eclipse.gef.Request;
import org.eclipse.gef.RequestConstants;
import org.eclipse.jface.viewers.TextCellEditor;

import ralnodor.editpart.policy.SDContainerXYLayoutEditPolicy;
import ralnodor.editpart.policy.SDStateDirectEditPolicy;
import ralnodor.editpart.propertyedit.SDStateEditDialog;
import ralnodor.figure.SDStateFigure;
import ralnodor.model.SDCompositeState;

/**
 * コンポジットステートを表すコントローラクラス
 */
public class SDStateEditPart extends SDAbstractStateEditPart {

    /** ステートのタイトルラベルの直接編集ツール */
    private SDStateLabelDirectEditer directEditor;
    
    /**
     * コンポジットステートのモデルを取得します。
     * 
     * @return モデル
     */
    public SDCompositeState getState() {
        // The cast assumes the factory created this part for an SDCompositeState.
        return (SDCompositeState)this.getModel();
    }

    /**
     * フィギュアを取得します。
     * 
     * @return フィギュア
     */
    public SDStateFigure getStateFigure() {
        return (SDStateFigure)this.getFigure();
    }

    /**
     * {@inheritDoc}
     */
    protected void createEditPolicies() {
        super.createEditPolicies();
        super.installEditPolicy("LayoutEditPolicy", new SDContainerXYLayoutEditPolicy());
        super.installEditPolicy("DirectEditPolicy", new SDStateDirectEditPolicy());
    }

    /**
     * {@inheritDoc}
     */
    protected void refreshVisuals() {
        super.refreshVisuals();
        // The base call sets the layout constraint first; the figure then redraws its own content
        // from the model.
        this.getStateFigure().updateVisual(this.getState());
    }
    
    /**
     * {@inheritDoc}
     */
    public void performRequest(Request request) {
        // Request types are compared by reference against the string literal and the
        // RequestConstants value.
        if (request.getType() == "open"
        || request.getType() == RequestConstants.REQ_DIRECT_EDIT) {
            this.showDirectEditor();
        }
        else if (request.getType() == "property edit") {
            this.showPropertyDialog();
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean understandsRequest(Request request) {
        // The part declares that it understands "open" and "property edit"; every other request
        // type goes to the base check.
        if (request.getType() == "open" 
        || request.getType() == "property edit") {
            return true;
        }
        else {
            return super.understandsRequest(request);
        }
    }

    /**
     * プロパティエディタを開きます。
     */
    private void showPropertyDialog() {
        // The dialog receives the viewer's edit domain together with the state model.
        SDStateEditDialog dialog = new SDStateEditDialog(this.getViewer().getEditDomain(), this.getState());
        dialog.show();
    }
    
    /**
     * ステートのタイトル文字の直接編集テキストボックスを表示します。
     */
    private void showDirectEditor() {
        // The direct editor is created once, anchored to the title label through its locator, and
        // then reused on every later request.
        if (this.directEditor == null) {
            this.directEditor = 
                    new SDStateLabelDirectEditer(this, TextCellEditor.class,
                            SDStateLabelDirectEditer.createLocator(this.getStateFigure().getTitleLabel()));
        }
        this.directEditor.show();
    }
}
