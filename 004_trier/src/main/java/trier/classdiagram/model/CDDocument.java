/*
 * Class-diagram document that turns palette type strings into paired model and diagram elements.
 * createNodeElement and createConnectionEElement create the model element in the TDocument and
 * adjust it: interface flag, navigability, aggregation kind or dependency flag. They then wrap it
 * in an EElement with a diagram node or connection that shares the model element's id. Unknown
 * types fall through to the base class. The document also tracks the package that owns the
 * diagram's elements, derived from the file's folder by setOwnedPackage, and finds or creates
 * stereotypes by name.
 */
package trier.classdiagram.model;

import lannenex.model.DConnection;
import lannenex.model.DElement;
import lannenex.model.DNode;

import java.util.Iterator;
import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IPath;

import trier.Trier;
import trier.classdiagram.CDConstants;
import trier.diagrameditor.model.EDocument;
import trier.diagrameditor.model.EElement;
import trier.model.core.TAggregationKind;
import trier.model.core.TAnchor;
import trier.model.core.TAssociation;
import trier.model.core.TClass;
import trier.model.core.TDocument;
import trier.model.core.TElement;
import trier.model.core.TModelElement;
import trier.model.core.TPackage;
import trier.model.core.TStereoType;

/**
 * クラス図のドキュメント。<br>
 * オブジェクト図・シーケンス図・アクティビティ図・参照図のドキュメントの基底でもある。
 * 図の要素はこの図のパッケージ（図のファイルのフォルダに対応する）に所有される。
 */
public class CDDocument extends EDocument {

	/**
	 * Node type names recognised by createNodeElement.
	 */
	public static final String CLASS = "Class";
	public static final String INTERFACE = "Interface";
	public static final String PACKAGE = "Package";
	public static final String NOTE = "Note";

	/**
	 * Connection type names recognised by createConnectionEElement.
	 */
	public static final String ASSOCIATION = "Association";
	public static final String NAVIGABLE_ASSOCIATION = "NavigableAssociation";
	public static final String AGGREGATE_ASSOCIATION = "AggregateAssociation";
	public static final String COMPOSITE_ASSOCIATION = "CompositeAssociation";
	public static final String SELF_ASSOCIATION = "SelfAssociation";
	public static final String GENERALIZATION = "Generalization";
	public static final String DEPENDENCY = "Dependency";
	public static final String ANCHOR = "Anchor";

	/** 図のパッケージ */
	private TPackage ownedPackage;

	public CDDocument(TElement tModel, DElement dModel) {
		super(tModel, dModel);
		// Until setOwnedPackage runs, the model's default package owns the diagram.
		ownedPackage = getTDocument().getDefaultPackage();
	}

	/**
	 * 図のファイルのフォルダ（モデルルートからの相対パス）に対応するパッケージを図のパッケージにする。
	 * ないパッケージは作られる。
	 * @param file 図のファイル
	 */
	public void setOwnedPackage(IFile file) {
		IPath rootPath = Trier.getInstance().getModelRootFolderPath(file);
		IPath folderPath = file.getParent().getFullPath();
		TPackage tPackage = getTDocument().getDefaultPackage();
		// A folder outside the model root keeps the default package.
		if (rootPath.isPrefixOf(folderPath)) {
			// For example, root /p/model and folder /p/model/a/b give {"a", "b"}. Package a is
			// found or created under the default package, then b under a.
			String[] names = folderPath.removeFirstSegments(rootPath.segmentCount()).segments();
			for (int i = 0; i < names.length; i++) {
				tPackage = prepareTPackage(tPackage, names[i]);
			}
		}
		ownedPackage = tPackage;
	}

	private TPackage prepareTPackage(TPackage owner, String name) {
		// Only direct children of owner that are packages with this name are searched. If several
		// match, the first is used.
		List packages = owner.getOwnedElements(getTDocument().getModelCore().getTPackageClass(), name);
		if (!packages.isEmpty()) {
			return (TPackage) packages.get(0);
		}
		TPackage tPackage = getTDocument().createPackage(name);
		// A new package is added directly to the model rather than through a command.
		getTDocument().addOwnedElement(owner, tPackage);
		return tPackage;
	}

	/**
	 * @return 図のパッケージ
	 */
	public TPackage getPackage() {
		return ownedPackage;
	}

	public TElement getDiagramOwner() {
		return getPackage();
	}

	public EElement createNodeElement(String nodeType) {
		if (nodeType.equals(CLASS)) {
			return createNodeElement(getTDocument().createClass(CDConstants.DEFAULT_CLASS_EXPRESSION));
		} else if (nodeType.equals(INTERFACE)) {
			TClass tClass = getTDocument().createClass(CDConstants.DEFAULT_INTERFACE_EXPRESSION);
			getTDocument().setInterface(tClass, true);
			return createNodeElement(tClass);
		} else if (nodeType.equals(PACKAGE)) {
			return createNodeElement(getTDocument().createPackage(CDConstants.DEFAULT_PACKAGE_EXPRESSION));
		} else if (nodeType.equals(NOTE)) {
			return createNodeElement(getTDocument().createNote());
		}
		// Unmatched node types are handled by EDocument.
		return super.createNodeElement(nodeType);
	}

	public EElement createConnectionEElement(String connectionType, DNode source, DNode target) {
		// startsWith accepts any type string beginning with "SelfAssociation", so every such
		// variant becomes a plain association between the given nodes.
		if (connectionType.equals(ASSOCIATION) || connectionType.startsWith(SELF_ASSOCIATION)) {
			return createAssociation(source, target);
		} else if (connectionType.equals(NAVIGABLE_ASSOCIATION)) {
			EElement element = createAssociation(source, target);
			// Navigability is set on the target association end.
			getTDocument().setNavigable(((TAssociation) element.getTModel()).getTargetAssociationEnd(), true);
			return element;
		} else if (connectionType.equals(AGGREGATE_ASSOCIATION)) {
			return createAggregateAssociation(source, target, TAggregationKind.AGGREGATION);
		} else if (connectionType.equals(COMPOSITE_ASSOCIATION)) {
			return createAggregateAssociation(source, target, TAggregationKind.COMPOSITION);
		} else if (connectionType.equals(GENERALIZATION)) {
			return createConnection(getTDocument().createGeneralization(), source, target);
		} else if (connectionType.equals(DEPENDENCY)) {
			EElement element = createAnchor(source, target);
			// A dependency is an anchor with its dependency flag set.
			getTDocument().setDependency((TAnchor) element.getTModel(), true);
			return element;
		} else if (connectionType.equals(ANCHOR)) {
			return createAnchor(source, target);
		}
		return super.createConnectionEElement(connectionType, source, target);
	}

	protected EElement createAssociation(DNode source, DNode target) {
		return createConnection(getTDocument().createAssociation(), source, target);
	}

	private EElement createAggregateAssociation(DNode source, DNode target, TAggregationKind kind) {
		EElement element = createAssociation(source, target);
		// The aggregation kind is set on the source association end.
		getTDocument().setAggregationKind(((TAssociation) element.getTModel()).getSourceAssociationEnd(), kind);
		return element;
	}

	/**
	 * ノートのアンカー（依存関係もアンカーである）を作る。
	 */
	protected EElement createAnchor(DNode source, DNode target) {
		return createConnection(getTDocument().createAnchor(), source, target);
	}

	private EElement createConnection(TModelElement tElement, DNode source, DNode target) {
		// The diagram connection is keyed by the model element's id, which ties the two halves of
		// the EElement together.
		return new EElement(tElement, getDDocument().createConnection(tElement.getId(), source, target));
	}

	/**
	 * 関連端のロール名とそのラベルを作る（登録はしない）。
	 * @param connection 関連
	 */
	public EElement createRole(DConnection connection) {
		return createLabel(getTDocument().createRole(), connection);
	}

	/**
	 * 関連端の多重度とそのラベルを作る（登録はしない）。
	 * @param connection 関連
	 */
	public EElement createMuliplicity(DConnection connection) {
		return createLabel(getTDocument().createMultiplicity(), connection);
	}

	private EElement createLabel(TModelElement tElement, DConnection connection) {
		// The label is likewise keyed by the model element's id and attached to the given
		// connection.
		return new EElement(tElement, getDDocument().createLabel(tElement.getId(), connection));
	}

	/**
	 * クラスの見た目（DNodeのnodeType）を変える。<br>
	 * applyType が 0～3 なら属性・メソッドの表示（下位2ビット）を置きかえ、
	 * 4（ステレオタイプ）・8（アイコン）なら exclusion が true のとき表示、false のとき非表示にする。
	 * @param nodeType 今のnodeType
	 * @param applyType 変える見た目
	 * @param exclusion 非表示のビットを外すか
	 * @return 新しいnodeType
	 */
	public int calculateNewNodeType(int nodeType, int applyType, boolean exclusion) {
		// Example, taking HIDE_ALL as the low two bits described above: nodeType 13 (1101) with
		// applyType 2 gives (1101 & ~0011) | 0010 = 1110, which is 14.
		if (applyType <= CDConstants.HIDE_ALL) {
			return (nodeType & ~CDConstants.HIDE_ALL) | applyType;
		}
		if (exclusion) {
			// For example, nodeType 12 (1100) with applyType 4 and exclusion true gives 8.
			// nodeType 8 with applyType 4 and exclusion false gives 12.
			return nodeType & ~applyType;
		}
		return nodeType | applyType;
	}

	/**
	 * 名前のステレオタイプを返す。なければ作ってモデルのデフォルトパッケージに加える。
	 * @param name ステレオタイプ名
	 */
	public TStereoType getDefinedStereoType(String name) {
		TStereoType stereoType = findStereoType(name);
		if (stereoType == null) {
			stereoType = getTDocument().createStereoType(name);
			// Added directly to the model without a command.
			getTDocument().addOwnedElement(getTDocument().getDefaultPackage(), stereoType);
		}
		return stereoType;
	}

	/**
	 * @param name ステレオタイプ名
	 * @return モデルにある名前のステレオタイプ（なければnull）
	 */
	public TStereoType findStereoType(String name) {
		for (Iterator i = getTDocument().getAllStereoTypes().iterator(); i.hasNext();) {
			TStereoType stereoType = (TStereoType) i.next();
			// Matching is exact and case-sensitive, and the first match wins. name is the
			// receiver, so a null name throws NullPointerException.
			if (name.equals(stereoType.getName())) {
				return stereoType;
			}
		}
		return null;
	}

	protected TDocument createInitialTDocument() {
		// Starts from a new, empty model document.
		return new TDocument();
	}
}
