/*
 * Gives every transition attached to a state figure one shared chopbox anchor, made on first
 * request and reused after that.
 */
package ralnodor.figure;

import org.eclipse.draw2d.ChopboxAnchor;
import org.eclipse.draw2d.ConnectionAnchor;
import org.eclipse.draw2d.Figure;

/**
 * ステートのフィギュアの基底クラス
 * (このフィギュアに出入りするすべての遷移が一つのアンカーを使う)
 */
public abstract class SDNodeFigure extends Figure {

    private ConnectionAnchor anchor;

    public ConnectionAnchor getConnectionAnchor() {
        if (anchor == null) {
            anchor = new ChopboxAnchor(this);
        }
        return anchor;
    }
}
