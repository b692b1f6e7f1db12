/*
 * Turns bendpoint add, delete and move requests on a transition connection into commands that the
 * editor's SDEditDomain builds. Each handler takes the SDTransition model from the host edit part
 * and the bendpoint index from the request. Add and move also build a DRelativePoint from the
 * request location together with the reference points of the connection's source and target
 * anchors. The returned command is passed back to the framework unchanged.
 */
package ralnodor.editpart.policy;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.BendpointEditPolicy;
import org.eclipse.gef.requests.BendpointRequest;

import ralnodor.SDEditDomain;
import lannenex.model.DRelativePoint;
import ralnodor.model.SDTransition;

/**
 * コネクション上に制御点を追加したり、削除したり、移動するためのポリシー
 *
 * @see BendpointEditPolicy
 */
public class SDTransitionBendpointEditPolicy extends BendpointEditPolicy {
	/**
	 * 制御点を追加するためのコマンドを生成する
	 * @param request 制御点追加のための Request
	 * @return 追加のためのコマンド
	 * @see BendpointEditPolicy#getCreateBendpointCommand(BendpointRequest)
	 */
	protected Command getCreateBendpointCommand(BendpointRequest request) {
		SDTransition trans = getTransition();
		// The anchors are read at request time, so the stored point follows where both ends of the
		// connection sit when the request is made.
		DRelativePoint p = createRelativePoint(request.getLocation());
		// The index gives the position in the transition's bendpoint sequence where the new point
		// goes.
		int index = request.getIndex();
		return getDomain().AddBendpointToTransitionCommand(trans, p, index);
	}
	/**
	 * 制御点を削除するためのコマンドを生成する
	 * @param request 制御点削除のための Request
	 * @return 削除のためのコマンド
	 * @see BendpointEditPolicy#getDeleteBendpointCommand(BendpointRequest)
	 */
	protected Command getDeleteBendpointCommand(BendpointRequest request) {
		SDTransition trans = getTransition();
		int index = request.getIndex();
		// Deletion needs only the index, so no location is converted.
		return getDomain().RemoveBendpointFromTransitionCommand(trans, index);
	}


	
	/**
	 * 制御点を移動するためのコマンドを生成する
	 * @param request 制御点移動のための Request
	 * @return 移動のためののコマンド
	 * @see BendpointEditPolicy#getMoveBendpointCommand(BendpointRequest)
	 */
	protected Command getMoveBendpointCommand(BendpointRequest request) {
		SDTransition trans = getTransition();
		DRelativePoint p = createRelativePoint(request.getLocation());
		int index = request.getIndex();
		// Move reuses the same index and point conversion as create, so both store points in one
		// form.
		return getDomain().MoveBendpointInTransitionCommand(trans, p, index);
	}
	private SDTransition getTransition(){
		return (SDTransition)getHost().getModel();
	}
	private SDEditDomain getDomain(){
		// The cast requires that the viewer's edit domain is an SDEditDomain; any other domain
		// throws ClassCastException.
		return (SDEditDomain)getHost().getRoot().getViewer().getEditDomain();
	}
	private DRelativePoint createRelativePoint(Point p){
		return DRelativePoint.createInstance(p, getSourcePoint(), getTargetPoint());
	}
	private Point getSourcePoint(){
		return getConnection().getSourceAnchor().getReferencePoint();
	}
	private Point getTargetPoint(){
		return getConnection().getTargetAnchor().getReferencePoint();
	}
}
