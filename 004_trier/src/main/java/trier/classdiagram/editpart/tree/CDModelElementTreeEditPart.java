/*
 * Base outline-tree node for model elements; it sets the node text and handles the "$delete model"
 * request. Deletion looks at every open class-diagram editor that shows the element. It collects a
 * removal command from each one into a single compound command, so one undo restores the element
 * everywhere. When no open editor shows the element, it is removed through this tree's own edit
 * domain.
 */
package trier.classdiagram.editpart.tree;

import org.apache.log4j.Logger;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.commands.CompoundCommand;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.IEditorReference;

import trier.TrierPlugin;
import trier.classdiagram.CDEditor;
import trier.diagrameditor.editpart.tree.EElementTreeEditPart;
import trier.diagrameditor.model.EEditDomain;
import trier.model.core.TDocument;
import trier.model.core.TModelElement;

public class CDModelElementTreeEditPart extends EElementTreeEditPart {
	private final static Logger logger =
		Logger.getLogger(CDModelElementTreeEditPart.class.getName());

	/**
	 * ツリーエレメントのEditPartを生成する
	 * @param tmodel このEditPartの対になるモデル
	 */
	public CDModelElementTreeEditPart(Object tmodel) {
		super(tmodel);
	}

	/**
	 * モデルの変更が必要な場合の処理を行う
	 * @see org.eclipse.gef.editparts.AbstractTreeEditPart#refreshVisuals()
	 */	
	protected void refreshVisuals() {
		super.refreshVisuals();
		StringBuffer buf = new StringBuffer();
		// Without an icon the type is put in front of the name, so type "X" with name "foo" gives
		// "<X>foo".
		if(getImage()==null){
			buf.append("<").append(this.getTModelElement().getElementType()).append(">");
		}
		// A null name leaves only the type prefix, or empty text when an icon exists.
		if(this.getTModelElement().getName() != null)
			buf.append( this.getTModelElement().getName() );
		super.setWidgetText(buf.toString());		
	}
	/**
	 * 対になるモデルを取得する
	 * @return TModelElement
	 */
	public TModelElement getTModelElement() {
		return (TModelElement) getModel();
	}
	/**
	 * Tree側でのDelete要求を処理する
	 * @see org.eclipse.gef.EditPart#understandsRequest(org.eclipse.gef.Request)
	 */	
	public boolean understandsRequest(Request request){
		// The request is recognised only by this type string, which performRequest must match
		// exactly.
		if(request.getType().equals("$delete model")){
			return true;
		}else{
			return super.understandsRequest( request );
		}
	}	
	/**
	 * 実際の処理を実行する
	 * @see org.eclipse.gef.EditPart#performRequest(org.eclipse.gef.Request)
	 */	
	public void performRequest(Request request) {
		if(request.getType().equals("$delete model")){
			deleteFromModel();
		}else{
			super.performRequest( request );
		}
	}	
	/**
	 * 削除を実行する
	 */	
	protected void deleteFromModel() {
		//すでにオープンされているエディタから、このEditPartに対応するEditPartを探し出す
		//そして、同じコマンド内に削除（アンドゥも含む）の命令をこめる

		IEditorReference[] editorRefs = TrierPlugin.getDefault().getActivePage().getEditorReferences();

		CompoundCommand cmds = new CompoundCommand();
		for(int i=0;i<editorRefs.length;i++){

			// getEditor(false) does not restore editors, so an editor that was never opened yields
			// null and fails the instanceof test.
			IEditorPart ec = editorRefs[i].getEditor(false);
			if(ec instanceof CDEditor){
				CDEditor cde = (CDEditor)ec;
				
			
				// Only editors whose document holds diagram elements for this model element add a
				// removal command, each built by that editor's own edit domain.
				if( ! cde.getEEditDomain().getDocument().getElementsByTElement( this.getTModelElement() ).isEmpty() ){
					Command cmd = cde.getEEditDomain().createRemoveEElementFromModelCommand(getTModelElement());
					cmds.add(cmd);
				}
			}
			
		}
		
		// The compound is run on this tree's command stack, so one undo reverses the removals in
		// all affected editors together.
		if(!cmds.isEmpty() ){
			//すでにオープンしているエディタがダイアグラムエレメントをもっている場合
			getEditDomain().getCommandStack().execute(cmds);
		}else{
			//開いているエディタにダイアグラムエレメントが無い場合
			Command cmd = this.getEditDomain().createRemoveEElementFromModelCommand(getTModelElement());
			getEditDomain().getCommandStack().execute(cmd);
		}
	}
	/**
	 * このエディットドメインを取得する
	 * @return EEditDomain
	 */
	protected EEditDomain getEditDomain() {
		return (EEditDomain) getViewer().getEditDomain();
	}

	/**
	 * 対になるドキュメントを取得する
	 * @return TDocument
	 */
	protected TDocument getTDocument() {
		return getEditDomain().getDocument().getTDocument();
	}
}
