/*
 * Boxed Economy project that finds, through the JDT Java model, the BESP event, template action
 * and template guard condition subclasses on its classpath for the behavior editor. It also gives
 * the world composer its lists of agent, goods, behavior and information types. It builds these by
 * locating the project's <Project>Model.java in a source folder, parsing it to an AST and keeping
 * the type constants whose variable names start with a kind prefix. The static initializer
 * installs a factory that makes CBProject instances, and no work is done ahead of the searches.
 */
package org.jalretra.componentbuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jdt.core.ICompilationUnit;
import org.eclipse.jdt.core.IPackageFragment;
import org.eclipse.jdt.core.IPackageFragmentRoot;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.dom.AST;
import org.eclipse.jdt.core.dom.ASTParser;
import org.jalretra.componentbuilder.typeeditor.FindTypeASTVisitor;
import org.jalretra.componentbuilder.util.JavaSearchUtil;
import org.jalretra.componentbuilder.worldcomposer.WorldComposerException;
import org.jalretra.componentbuilder.worldcomposer.model.WCTypeModel;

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
		// Assigning the inherited static factory when this class is loaded makes later project
		// creation through it return CBProject instances.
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

	//
	// ワールドコンポーザの型一覧: プロジェクトのモデルクラス <Project>Model.java (モデルデザイナが生成) の型定数
	// (AGENTTYPE_X=modelContainer.installAgentType("pkg.X"); など) を FindTypeASTVisitor で読みます
	//

	/**
	 * @return エージェントタイプ (WCTypeModel) のリスト
	 */
	public List getAgentTypes() {
		return getModelTypes("AGENTTYPE_");
	}

	/**
	 * @return 財タイプ (WCTypeModel) のリスト
	 */
	public List getGoodsTypes() {
		return getModelTypes("GOODSTYPE_");
	}

	/**
	 * @return ビヘイビアタイプ (WCTypeModel) のリスト
	 */
	public List getBehaviorTypes() {
		return getModelTypes("BEHAVIORTYPE_");
	}

	/**
	 * @return 情報タイプ (WCTypeModel) のリスト
	 */
	public List getInformationTypes() {
		return getModelTypes("INFORMATIONTYPE_");
	}

	/**
	 * @return 情報の実装クラス (CBPlugin.FQCN_INFORMATION のサブクラスの IType) のリスト
	 */
	public List getInformationImplTypes() {
		// A fresh NullProgressMonitor is used because callers of this getter pass no monitor.
		return JavaSearchUtil.findSubtypes(CBPlugin.FQCN_INFORMATION, false, getJavaProject(), new NullProgressMonitor());
	}

	/**
	 * モデルクラスの型定数のうち、変数名が prefix で始まるものを名前の順に返します。
	 */
	private List getModelTypes(String prefix) {
		List types = new ArrayList();
		// Copying into a TreeMap sorts by variable name, so AGENTTYPE_Buyer comes before
		// AGENTTYPE_Seller. The model class is parsed again on every call, so each list reflects
		// the current source.
		Map parsedTypes = new TreeMap(parseModelClass());
		for (Iterator i = parsedTypes.keySet().iterator(); i.hasNext();) {
			String name = (String) i.next();
			// A prefix such as "AGENTTYPE_" keeps only that kind. GOODSTYPE_Apple is dropped from
			// the agent list but kept by getGoodsTypes.
			if (name.startsWith(prefix)) {
				types.add(new WCTypeModel(name, (String) parsedTypes.get(name)));
			}
		}
		return types;
	}

	/**
	 * @return モデルクラスの型定数 {変数名 → クラス名のリテラル}、モデルクラスがなければ空
	 */
	private Map parseModelClass() {
		ICompilationUnit modelClass = findModelClass();
		if (modelClass == null) {
			// With no model class, every type getter returns an empty list rather than failing.
			return Collections.EMPTY_MAP;
		}
		ASTParser parser = ASTParser.newParser(AST.getJLSLatest());
		parser.setSource(modelClass);
		FindTypeASTVisitor visitor = new FindTypeASTVisitor();
		// No progress monitor is given to createAST. The visitor collects the map of variable
		// names to class-name literals while walking the tree.
		parser.createAST(null).accept(visitor);
		return visitor.getParsedTypes();
	}

	/**
	 * @return ソースフォルダにあるモデルクラス (プロジェクト名の頭を大文字にして Model をつけた名前)、なければ null
	 */
	private ICompilationUnit findModelClass() {
		String projectName = getProject().getName();
		// Only the first letter is upper-cased. Project "shop" gives ShopModel.java, and "myShop"
		// gives MyShopModel.java.
		String fileName = Character.toUpperCase(projectName.charAt(0)) + projectName.substring(1) + "Model.java";
		try {
			IPackageFragment[] packages = getJavaProject().getPackageFragments();
			for (int i = 0; i < packages.length; i++) {
				ICompilationUnit unit = packages[i].getCompilationUnit(fileName);
				// A file of the same name in a package of a library or binary root is skipped. The
				// first package in the Java model's order that holds the file in a source root
				// wins.
				if (packages[i].getKind() == IPackageFragmentRoot.K_SOURCE && unit.exists()) {
					return unit;
				}
			}
		} catch (JavaModelException e) {
			// The checked JavaModelException is wrapped in an unchecked exception, so the type
			// getters declare no exceptions.
			throw new WorldComposerException("cannot find the model class " + fileName, e);
		}
		return null;
	}
}
