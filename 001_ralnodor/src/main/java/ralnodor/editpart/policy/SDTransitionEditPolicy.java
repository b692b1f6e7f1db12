/*
 * Supplies the delete command for a transition connection, and the editor's domain builds that
 * command.
 */
package ralnodor.editpart.policy;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

import ralnodor.SDEditDomain;
import ralnodor.model.SDTransition;

/**
 * コネクションに対するオペレーションのためのポリシー。
 * 現時点ではコネクション削除のみを定義。
 * 
 * @see ConnectionEditPolicy
 */
public class SDTransitionEditPolicy extends ConnectionEditPolicy {
	private SDEditDomain domain;

	public void activate() {
		super.activate();
		// The domain is cached here because getDeleteCommand reads the field, so a delete request
		// before activation would find it null.
		domain = getDomain();
	}

	/**
	 * @see ConnectionEditPolicy#getDeleteCommand(GroupRequest)
	 */
	protected Command getDeleteCommand(GroupRequest request) {
		SDTransition transition = (SDTransition)getHost().getModel();
		return domain.RemoveTransitionCommand(transition);
	}

	private SDEditDomain getDomain(){
		return (SDEditDomain)getHost().getRoot().getViewer().getEditDomain();
	}
}
