/*
 * Checks that EConnectionLayer gives its router to a connection added without one, and that
 * setting the layer's router again leaves a router the connection set for itself.
 */
package trier.diagrameditor;

import static org.junit.Assert.assertTrue;

import lannenex.model.DConnection;

import org.eclipse.draw2d.BendpointConnectionRouter;
import org.eclipse.draw2d.ManhattanConnectionRouter;
import org.eclipse.draw2d.PolylineConnection;
import org.junit.Test;

public class EConnectionLayerTest {

	/** the diagram's default line type is given to new connections, but leaves each connection's own type */
	@Test
	public void defaultRouterKeepsEachConnectionsOwn() {
		EConnectionLayer layer = new EConnectionLayer();
		layer.setConnectionRouter(EConnectionRouterFactory.getConnectionRouter(DConnection.TYPE_NORMAL));
		PolylineConnection connection = new PolylineConnection();
		layer.add(connection);
		assertTrue(connection.getConnectionRouter() instanceof BendpointConnectionRouter);

		// The connection switches to Manhattan routing itself; setting the layer's normal router
		// afterwards must not overwrite it.
		connection.setConnectionRouter(EConnectionRouterFactory.getConnectionRouter(DConnection.TYPE_MANHATTAN));
		layer.setConnectionRouter(EConnectionRouterFactory.getConnectionRouter(DConnection.TYPE_NORMAL));
		assertTrue(connection.getConnectionRouter() instanceof ManhattanConnectionRouter);
	}
}
