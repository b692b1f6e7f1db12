/*
 * Overrides both router accessors to keep the router in its own field instead of handing it to the
 * base layer. This lets the value act only as a default for connections added later.
 */
package trier.diagrameditor;

import org.eclipse.draw2d.ConnectionLayer;
import org.eclipse.draw2d.ConnectionRouter;

/**
 * 関係のレイヤ。<br>
 * 図の既定の線の種類はレイヤに設定されるが、それぞれの関係は自分の線の種類
 * （DConnection）の ConnectionRouter を持つので、既定を設定してもすでにある
 * 関係の ConnectionRouter は変えない。既定は新しく加わる関係に最初に設定される。
 */
public class EConnectionLayer extends ConnectionLayer {

	private ConnectionRouter defaultRouter;

	public void setConnectionRouter(ConnectionRouter router) {
		defaultRouter = router;
	}

	public ConnectionRouter getConnectionRouter() {
		return defaultRouter;
	}
}
