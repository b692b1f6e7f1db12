/*
 * Maps a connection's line type to a new draw2d router: normal lines get a bendpoint router and
 * Manhattan lines a Manhattan router. Any other value throws IllegalArgumentException naming the
 * value. A fresh router is created on every call, so connections never share one.
 */
package trier.diagrameditor;

import lannenex.model.DConnection;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ConnectionRouter;
import org.eclipse.draw2d.ManhattanConnectionRouter;

/**
 * 関係の線の種類から ConnectionRouter を作る。
 */
public class EConnectionRouterFactory {

	/**
	 * @param connectionType DConnection.TYPE_NORMAL または DConnection.TYPE_MANHATTAN
	 * @return ConnectionRouter
	 */
	public static ConnectionRouter getConnectionRouter(int connectionType) {
		if (connectionType == DConnection.TYPE_NORMAL) {
			return new BendpointConnectionRouter();
		} else if (connectionType == DConnection.TYPE_MANHATTAN) {
			return new ManhattanConnectionRouter();
		}
		throw new IllegalArgumentException("Illegal ConnectionType: " + connectionType);
	}
}
