package lannenex.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.draw2d.geometry.Dimension;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.Rectangle;

/**
 * 図のノード。位置と大きさ、ノード種別、出入りする接続線を持つ。<br>
 * trier の ENodeEditPart が "bounds", "node type", "sourceConnections",
 * "targetConnections" の変更を聞く。
 */
public class DNode extends DElement {

	/**
	 * These are the property names sent with change events; listeners match on these strings.
	 */
	public static final String BOUNDS = "bounds";
	public static final String NODE_TYPE = "node type";
	public static final String SOURCE_CONNECTIONS = "sourceConnections";
	public static final String TARGET_CONNECTIONS = "targetConnections";

	/* 大きさ -1 は図形の推奨サイズを使う (XYLayout) */
	private Rectangle bounds = new Rectangle(0, 0, -1, -1);
	private int nodeType = 0;
	private List sourceConnections = new ArrayList();
	private List targetConnections = new ArrayList();

	protected DNode() {
	}

	public Rectangle getBounds() {
		return this.bounds;
	}

	/* undo のため、bounds はその場で変えず新しい Rectangle に置き換える */
	protected void setBounds(Rectangle bounds) {
		// Listeners receive the old and new Rectangle as separate objects.
		Rectangle oldBounds = this.bounds;
		this.bounds = bounds;
		firePropertyChange(BOUNDS, oldBounds, bounds);
	}

	public Dimension getSize() {
		return this.bounds.getSize();
	}

	protected void setSize(Dimension size) {
		// This goes through setBounds, so a size or location change fires one BOUNDS event.
		setBounds(new Rectangle(this.bounds.getLocation(), size));
	}

	public Point getLocation() {
		return this.bounds.getLocation();
	}

	protected void setLocation(Point location) {
		setBounds(new Rectangle(location, this.bounds.getSize()));
	}

	public int getNodeType() {
		return this.nodeType;
	}

	protected void setNodeType(int nodeType) {
		int oldNodeType = this.nodeType;
		this.nodeType = nodeType;
		// No event fires when the type is unchanged, because PropertyChangeSupport skips equal
		// non-null values.
		firePropertyChange(NODE_TYPE, new Integer(oldNodeType), new Integer(
				nodeType));
	}

	public List getSourceConnections() {
		// This returns a copy, so callers cannot alter the list; changes go through the add and
		// remove methods, which fire events.
		return new ArrayList(this.sourceConnections);
	}

	protected void addSourceConnection(DConnection connection) {
		this.sourceConnections.add(connection);
		// Null old and new values make this fire on every call.
		fireStructureChange(SOURCE_CONNECTIONS);
	}

	protected void removeSourceConnection(DConnection connection) {
		this.sourceConnections.remove(connection);
		fireStructureChange(SOURCE_CONNECTIONS);
	}

	public List getTargetConnections() {
		return new ArrayList(this.targetConnections);
	}

	protected void addTargetConnection(DConnection connection) {
		this.targetConnections.add(connection);
		fireStructureChange(TARGET_CONNECTIONS);
	}

	protected void removeTargetConnection(DConnection connection) {
		this.targetConnections.remove(connection);
		fireStructureChange(TARGET_CONNECTIONS);
	}

	/**
	 * This is the element tag name used in the saved XML.
	 */
	public String getTagName() {
		return "Node";
	}
}
