/*
 * Places a connection label by blending two points: the connection's first point shifted by D1 and
 * its last point shifted by D2, mixed by the weight. The label is then centred on the result.
 */
package trier.diagrameditor.editpart;

import lannenex.model.DRelativePoint;

import org.eclipse.draw2d.Connection;
import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.Locator;
import org.eclipse.draw2d.geometry.Point;
import org.eclipse.draw2d.geometry.PointList;

/**
 * EConnectionEditPartがラベルを配置するためのロケータ。
 * DRelativePoint を基に位置を計算している。
 */
public class ELabelLocator implements Locator{
	private Connection connection;
	private DRelativePoint rp;


	public ELabelLocator(Connection connection, DRelativePoint rp) {
		this.connection = connection;
		this.rp = rp;
	}


	/**
	 * 結合のラベルの位置と、サイズを設定する。<br>
	 * {@link #calcLocation()} で位置を計算している。
	 * @param target ターゲット
	 */
	public void relocate(IFigure target) {
		// The size is set first because the centring below depends on it.
		target.setSize(target.getPreferredSize());
		Point loc = calcLocation();
		loc.x -= target.getSize().width / 2;
		loc.y -= target.getSize().height / 2;
		target.setLocation(loc);
	}


	/**
	 * 位置を取得する。
	 * @return 位置
	 */
	private Point calcLocation() {
		Point source = getSourcePoint(connection);
		Point target = getTargetPoint(connection);
		Point p = new Point();
		// Weight 0 gives source plus D1 and weight 1 gives target plus D2. For example, source x
		// 0, target x 100, D1 width 10, D2 width -10 and weight 0.25 give 10*0.75 + 90*0.25 = 30,
		// so a 20-wide label starts at x 20.
		float weight = rp.getWeight();
		p.x = (int)
			(
			  (source.x+rp.getD1().width)*(1.0f-weight)
		    + (target.x+rp.getD2().width)*weight
		    ); 		
		p.y = (int)
			(
			  (source.y+rp.getD1().height)*(1.0f-weight)
			+ (target.y+rp.getD2().height)*weight
			);
		// The point is converted back to the connection's coordinates, because the endpoints were
		// taken in absolute ones.
		connection.translateToRelative(p);
		return p;
	}


	/**
	 * 結合の始点の絶対位置を取得する。
	 * @param c ターゲットの結合
	 * @return 位置
	 */
	public static Point getSourcePoint(Connection c) {
		PointList list = c.getPoints();
		Point p = list.getFirstPoint();
		c.translateToAbsolute(p);
		return p;
	}

	/**
	 * 結合の終点の絶対位置を取得する。
	 * @param c ターゲットの結合
	 * @return 位置
	 */
	public static Point getTargetPoint(Connection c) {
		PointList list = c.getPoints();
		Point p = list.getLastPoint();
		c.translateToAbsolute(p);
		return p;
	}

}
