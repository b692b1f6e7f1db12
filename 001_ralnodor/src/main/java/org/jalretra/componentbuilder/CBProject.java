package org.jalretra.componentbuilder;

import java.util.List;

import org.eclipse.core.runtime.IProgressMonitor;
import org.jalretra.componentbuilder.util.JavaSearchUtil;

import ralnodor.model.SDProject;

/**
 * <code>CBProject</code> クラスは Boxed Economy プロジェクトです。
 * プロジェクトのクラスパス (BESP_HOME/besp.jar) にある BESP のイベント、
 * テンプレートアクション、テンプレートガード条件のサブクラスを
 * ビヘイビアエディタで使えるイベント、アクション、ガード条件として探します。
 * クラスの初期化で SDProject のプロジェクトファクトリとして登録されます。
 */
public class CBProject extends SDProject {

	private static final String PROGRESS_MONITOR_TITLE = "Initializing Boxed Economy Project ...";

	protected static class CBProjectFactory extends SDProjectFactory {
		protected SDProject createProject() {
			return new CBProject();
		}
	}

	static {
		factory = new CBProjectFactory();
	}

	protected CBProject() {
		super();
	}

	public String getProgressMonitorTitle() {
		return PROGRESS_MONITOR_TITLE;
	}

	public void startInitialize(IProgressMonitor monitor) {
		// 型の検索は JDT の Java モデルを直接使うので、前もって用意するものはありません
	}

	public List searchEventTypes(IProgressMonitor monitor) {
		return JavaSearchUtil.findSubtypes(CBPlugin.FQCN_EVENT, false, getJavaProject(), monitor);
	}

	public List searchGuardConditionTypes(IProgressMonitor monitor) {
		return JavaSearchUtil.findSubtypes(CBPlugin.FQCN_TEMPLATE_GUARDCONDITION, false, getJavaProject(), monitor);
	}

	public List searchActionTypes(IProgressMonitor monitor) {
		return JavaSearchUtil.findSubtypes(CBPlugin.FQCN_TEMPLATE_ACTION, false, getJavaProject(), monitor);
	}
}
