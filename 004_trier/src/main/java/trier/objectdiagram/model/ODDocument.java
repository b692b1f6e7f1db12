/*
 * Extends the class-diagram document with object-diagram element types: instances and two kinds of
 * links. Each create call first makes a semantic element in the TDocument, then a node or
 * connection in the DDocument keyed by that element's id, and pairs the two in an EElement.
 * Unknown type strings go to the superclass. getDiagramOwner returns null until prepareObjectModel
 * has run.
 */
package trier.objectdiagram.model;

import lannenex.model.DConnection;
import lannenex.model.DElement;
import lannenex.model.DNode;

import trier.classdiagram.model.CDDocument;
import trier.diagrameditor.model.EElement;
import trier.model.core.TDocument;
import trier.model.core.TElement;
import trier.model.core.TNamespace;
import trier.model.object.TLink;
import trier.model.object.TObjectModel;

public class ODDocument extends CDDocument {
	/**
	 * These type strings are compared with equals here and in ODConnectionFigureFactory, so a
	 * tool's type string must match them exactly to get link behaviour.
	 */
	public static final String LINK = "Link";
	public static final String LINK_NAVIGABLE = "LinkNavigable";

	public static final String OBJECT_MODEL = "ObjectModel";
	public static final String INSTANCE = "Instance";
	public static final String OBJECT_VARIABLE = "InstanceVariable";
	public static final String DEFAULT_OBJECT_NAME = ": NewInstance";

	private TObjectModel objectModel;

	public ODDocument(TElement tModel, DElement dModel) {
		super(tModel, dModel);
	}

	// Override//
	public EElement createNodeElement(String nodeType) {
		// A null nodeType throws NullPointerException here rather than reaching the superclass.
		if (nodeType.equals(INSTANCE))
			return createInstance(DEFAULT_OBJECT_NAME);
		else
			return super.createNodeElement(nodeType);
	}

	public EElement createConnectionEElement(String connectionType,
	                                         DNode source, DNode target) {
		if (connectionType.equals(LINK))
			return createLink(source, target);
		else if (connectionType.equals(LINK_NAVIGABLE))
			return createNavigableLink(source, target);
		else
			return super.createConnectionEElement(connectionType,
			                                      source, target);
	}

	// createElement()//
	protected EElement createLink(DNode source, DNode target) {
		TLink model = getTDocument().createLink();
		// The semantic link is created first because its id names the diagram connection, and that
		// shared id is what pairs the two sides.
		DConnection connection = getDDocument().createConnection(
				model.getId(), source, target);
		return new EElement(model, connection);
	}

	protected EElement createNavigableLink(DNode source, DNode target) {
		TLink model = getTDocument().createNavigableLink();
		DConnection connection = getDDocument().createConnection(
				model.getId(), source, target);
		return new EElement(model, connection);
	}

	protected EElement createInstance(String name) {
		TElement tElement = getTDocument().createInstance(name);
		DElement dNode = getDDocument().createNode(tElement.getId());
		return new EElement(tElement, dNode);
	}

	public void prepareObjectModel( ) {
		// The namespace is only used on the creation path below, where it becomes the owner of the
		// new object model.
		TNamespace namespace = getPackage();
		String id = getDDocument().getId();
		TElement model = getTDocument().getTElement(id);
		// An existing object model is reused when the diagram's id already names one, for example
		// when a saved diagram is reopened.
		if (model != null && model instanceof TObjectModel) {
			objectModel = (TObjectModel) model;
		} else {
			objectModel = getTDocument().createObjectModel();
			getTDocument().addOwnedElement(namespace, objectModel);
			// The diagram's id is rewritten to the new model's id, so a later call on the same
			// documents takes the reuse branch instead of creating a second model.
			getDDocument().setId(objectModel.getId());
		}
	}

	public TElement getDiagramOwner() {
		return objectModel;
	}

	// 初期化時に必要な関数//
	protected TDocument createInitialTDocument() {
		return new TDocument();
	}
}
