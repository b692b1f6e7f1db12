/*
 * Owns every element of a diagram in insertion-ordered maps keyed by element id, kept separately
 * for nodes, connections, labels and hidden nodes. The create methods only build and link an
 * element; it joins the document when addElement is called, which the add and remove commands do
 * so that undo can reverse it. Property edits pass through the document, which checks arguments
 * before calling the elements' protected setters. Structural changes to nodes, connections and
 * labels fire a structure-change event named after that collection. Lookups by id and the
 * all-elements views are rebuilt from the maps on every call.
 */
package lannenex.model;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * 전체 모델을 갖는 문서 클래스.<br>
 */
public class DDocument extends DElement {

	private static final Logger logger = Logger.getLogger(DDocument.class
			.getName());

	public static final String XML_ENCODING = "UTF-8";

	public static final String NODES = "node";
	public static final String LABELS = "labels";
	public static final String CONNECTIONS = "connections";

	/**
	 * Each map is keyed by getId(), so two elements of one kind with the same id replace each
	 * other; LinkedHashMap keeps insertion order for the lists returned by the getters.
	 */
	private Map nodes = new LinkedHashMap();
	private Map connections = new LinkedHashMap();
	private Map labels = new LinkedHashMap();
	/**
	 * Hidden nodes are kept apart from nodes and adding one fires no event, yet getElement and
	 * getAllElements still find them.
	 */
	private Map hiddenNodes = new LinkedHashMap();

	/* 트리편집에 설정할 기본 연결선 종류 */
	private int connectionType = DConnection.TYPE_NORMAL;
	
	/* 전체 트리 편집에서 공통으로 사용할 기본 노드 종류 */
	private int nodeType = 0;
	
	public DNode createNode(String id) {
		DNode node = new DNode();
		node.setId(id);
		return node;
	}

	public DConnection createConnection(String id, DNode source, DNode target) {
		DConnection connection = new DConnection();
		connection.setId(id);
		// Sets source and target on the connection only; the nodes record the connection when it
		// is added through addElement.
		setNodeToConnection(connection, source, target);
		return connection;
	}

	public DLabel createLabel(String id, DConnection connection) {
		DLabel label = new DLabel();
		label.setId(id);
		// The parent must be set here because addLabel and removeLabel register the label on
		// label.getParent().
		label.setParent(connection);
		return label;
	}

	public List getAllNodes() {
		List list = new ArrayList();
		list.addAll(this.nodes.values());
		return list;
	}

	public List getAllConnections() {
		List list = new ArrayList();
		list.addAll(this.connections.values());
		return list;
	}

	public List getAllLabels() {
		List list = new ArrayList();
		list.addAll(this.labels.values());
		return list;
	}

	public List getAllHiddenNodes() {
		List list = new ArrayList();
		list.addAll(this.hiddenNodes.values());
		return list;
	}

	/**
	 * GEF의 Command들과 Listener들이 이 메소드를 이용하여
	 * 변경및 추가 삭제할 element를 먼저 모두 획득한다.
	 * 
	 * 여기에는 DNode, DConnection, DLabel등 모든 요소가 집합되어 있다.
	 */
	public List getAllElements() {
		List allElements = new ArrayList();
		allElements.addAll(getAllNodes());
		allElements.addAll(getAllConnections());
		allElements.addAll(getAllLabels());
		allElements.addAll(getAllHiddenNodes());
		return allElements;
	}

	/**
	 * 일반적인 경우 어떤 element를 동작할때 request에 의해 해당 엘리먼트의 id가 전달되고,
	 * 이 메소드로 해당 엘리먼트를 획득하여 작업을 진행한다.
	 */
	public DElement getElement(String id) {
		// The merged map is rebuilt from all four maps on each call, so every lookup copies all
		// elements.
		return (DElement) getAllElementsMap().get(id);
	}

	private Map getAllElementsMap() {
		Map allElements = new LinkedHashMap();
		allElements.putAll(nodes);
		allElements.putAll(connections);
		allElements.putAll(labels);
		// Later putAll calls win on a shared id: if "n1" is both a node and a hidden node,
		// getElement returns the hidden one.
		allElements.putAll(hiddenNodes);
		return allElements;
	}

	/**
	 * 모든 엘리먼트 추가는 Undo, Redo를 위해 이 메소드를 통해 이루어져야 한다.
	 */
	public void addElement(DElement element) {
		logger.info("DElement ADD element=" + element + ")");
		// Elements other than DNode, DConnection and DLabel are logged and otherwise ignored.
		if (element instanceof DNode) {
			addNode((DNode) element);

		} else if (element instanceof DConnection) {
			addConnection((DConnection) element);

		} else if (element instanceof DLabel) {
			addLabel((DLabel) element);
		}
	}
	
	/**
	 * 이것은 undo/redo를 위해 사용하는 숨기는 개념의 추가 메소드로
	 * GEF Command에 별도로 구성하지 않고 구성한다.
	 */
	public void addHiddenNode(DNode node) {
		logger.info("DElement HIDDEN ADD node=" + node + ")");
		// No structure change fires, and the node is not put in the nodes map, so views listening
		// for NODES are not told.
		this.hiddenNodes.put(node.getId(), node);
	}

	/**
	 * 모든 엘리먼트 삭제는 Undo, Redo를 위해 이 메소드를 통해 이루어져야 한다.
	 */
	public void removeElement(DElement element) {
		logger.info("DElement REMOVE element=" + element + ")");
		if (element instanceof DNode) {
			removeNode((DNode) element);

		} else if (element instanceof DConnection) {
			removeConnection((DConnection) element);

		} else if (element instanceof DLabel) {
			removeLabel((DLabel) element);
		}
	}

	private void addNode(DNode node) {
		this.nodes.put(node.getId(), node);
		fireStructureChange(NODES);
	}

	private void removeNode(DNode node) {
		this.nodes.remove(node.getId());
		fireStructureChange(NODES);
	}

	public void setSize(DNode node, Dimension size) {
		if (size == null) {
			throw new IllegalArgumentException("Size to set is null");
		}
		node.setSize(size);
	}

	public void setLocation(DNode node, Point location) {
		if (location == null) {
			throw new IllegalArgumentException("Location to set is null");
		}
		node.setLocation(location);
	}

	public void setBounds(DNode node, Rectangle bounds) {
		if (bounds == null) {
			throw new IllegalArgumentException("Bounds to set is null");
		}
		node.setBounds(bounds);
	}
	
	public void setNodeType(DNode node, int nodeType) {
		node.setNodeType(nodeType);
	}

	public void setNodeToConnection(DConnection connection, DNode source,
			DNode target) {
		connection.setSource(source);
		connection.setTarget(target);
	}

	private void addConnection(DConnection connection) {
		// These asserts run only when assertions are enabled; otherwise a connection without an
		// end fails with a NullPointerException at the first node call.
		assert connection.getSource() != null;
		assert connection.getTarget() != null;

		// source data
		DNode source = connection.getSource();
		// The contains checks make adding idempotent, so re-adding on redo never puts the
		// connection into a node's list or the map twice.
		if (!source.getSourceConnections().contains(connection)) {
			source.addSourceConnection(connection);
		}

		// target data
		DNode target = connection.getTarget();
		if (!target.getTargetConnections().contains(connection)) {
			target.addTargetConnection(connection);
		}

		// this
		if (!this.connections.containsKey(connection.getId())) {
			this.connections.put(connection.getId(), connection);
		}
		fireStructureChange(CONNECTIONS);
	}

	private void removeConnection(DConnection connection) {
		assert connection.getSource() != null;
		assert connection.getTarget() != null;

		// source data
		DNode source = connection.getSource();
		// The connection keeps its source and target references after removal, which lets undo
		// re-add it and re-link both nodes.
		if (source.getSourceConnections().contains(connection)) {
			source.removeSourceConnection(connection);
		}

		// target data
		DNode target = connection.getTarget();
		if (target.getTargetConnections().contains(connection)) {
			target.removeTargetConnection(connection);
		}

		// this
		if (this.connections.containsKey(connection.getId())) {
			this.connections.remove(connection.getId());
		}
		fireStructureChange(CONNECTIONS);
	}

	public void reconnectConnection(DConnection connection, DNode source,
			DNode target) {
		// A null end keeps the current one. The old end is detached before setSource so that the
		// node losing the connection is the previous one; the current source must be non-null
		// here.
		if (source != null) {
			connection.getSource().removeSourceConnection(connection);
			connection.setSource(source);
			source.addSourceConnection(connection);
		}

		if (target != null) {
			connection.getTarget().removeTargetConnection(connection);
			connection.setTarget(target);
			target.addTargetConnection(connection);
		}
	}

	public void setConnectionType(DConnection connection, int connectionType) {
		// Inclusive range TYPE_NORMAL to TYPE_MANHATTAN, that is 1 to 2; 0 or 3 is rejected before
		// any change is made.
		if (connectionType < DConnection.TYPE_NORMAL
				|| connectionType > DConnection.TYPE_MANHATTAN) {
			throw new IllegalArgumentException("Illegal connectionType");
		}
		connection.setConnectionType(connectionType);
	}

	public void setSourceConnectionConstraint(DConnection connection,
			Object connectionType) {
		connection.setSourceConstraint(connectionType);
	}

	public void setTargetConnectionConstraint(DConnection connection,
			Object connectionType) {
		connection.setTargetConstraint(connectionType);
	}

	public void addBendpoint(DConnection connection, DRelativePoint bendpoint,
			int index) {
		if (bendpoint == null) {
			throw new IllegalArgumentException("Bendpoint is null");
		}
		connection.addBendpoint(bendpoint, index);
	}

	public void removeBendpoint(DConnection connection, int index) {
		// An index equal to or above the size, such as 2 on a two-point list, is rejected with
		// IllegalArgumentException before the connection is touched.
		if (index >= connection.getBendpoints().size()) {
			throw new IllegalArgumentException("Illegal Index.");
		}
		connection.removeBendpoint(index);
	}

	public void moveBendpoint(DConnection connection, int index,
			DRelativePoint bendpoint) {
		if (bendpoint == null) {
			throw new IllegalArgumentException("Bendpoint is null");
		}
		if (index >= connection.getBendpoints().size()) {
			throw new IllegalArgumentException("Illegal Index.");
		}
		connection.moveBendpoint(index, bendpoint);
	}

	private void addLabel(DLabel label) {
		if (label == null) {
			throw new IllegalArgumentException("Label is null");
		}
		// The label is added to its parent connection first, so it must already have a parent, as
		// createLabel gives it.
		label.getParent().addLabel(label);
		this.labels.put(label.getId(), label);
		fireStructureChange(LABELS);
	}

	private void removeLabel(DLabel label) {
		if (label == null) {
			throw new IllegalArgumentException("Label is null");
		}
		label.getParent().removeLabel(label);
		this.labels.remove(label.getId());
		fireStructureChange(LABELS);
	}

	public void setLocation(DLabel label, DRelativePoint location) {
		if (location == null) {
			throw new IllegalArgumentException("Location to set is null");
		}
		label.setLocation(location);
	}

	/* ---------- Property Sheet 값 변경 지원 ---------- */
	public int getConnectionType() {
		return this.connectionType;
	}

	/**
	 * The document-wide default is reported under DConnection.CONNECTION_TYPE, the same name a
	 * connection uses for its own type, and it is not range-checked.
	 */
	public void setConnectionType(int connectionType) {
		int oldConnectionType = this.connectionType;
		this.connectionType = connectionType;
		super.firePropertyChange(DConnection.CONNECTION_TYPE,
				new Integer(oldConnectionType),
				new Integer(connectionType));
	}
	
	public int getNodeType() {
		return this.nodeType;
	}

	public void setNodeType(int nodeType) {
		int oldNodeType = this.nodeType;
		this.nodeType = nodeType;
		super.firePropertyChange("nodeType",
				new Integer(oldNodeType),
				new Integer(nodeType));
	}


	/* ---------- Property Sheet 값 변경 지원 --- END --- */

	// falls back to 'DDocument' when no id is set
	public String getId() {
		if (super.getId() == null || super.getId().length() == 0) {
			return "DDocument";
		}
		return super.getId();
	}

	public void setId(String id) {
		super.setId(id);
	}

	public String getTagName() {
		return "DiagramDocument";
	}
}
