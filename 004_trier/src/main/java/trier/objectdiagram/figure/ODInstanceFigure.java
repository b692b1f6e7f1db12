/*
 * Draws an object-diagram instance as a filled, outlined box split into a title strip and a
 * variables area. The outer border layout places the title strip at the top and lets the variables
 * area fill the rest. The title strip stacks a centred name label above a one-pixel horizontal
 * rule. updateVisual copies the instance name into the label, and callers put variable figures
 * into the layer returned by getVariablesLayer.
 */
package trier.objectdiagram.figure;

import org.eclipse.draw2d.BorderLayout;
import org.eclipse.draw2d.Figure;
import org.eclipse.draw2d.FlowLayout;
import org.eclipse.draw2d.Graphics;
import org.eclipse.draw2d.Label;
import org.eclipse.draw2d.MarginBorder;
import org.eclipse.draw2d.PositionConstants;
import org.eclipse.draw2d.geometry.Rectangle;

import trier.TrierPlugin;
import trier.diagrameditor.figure.ENodeFigure;
import trier.model.object.TInstance;

public class ODInstanceFigure extends ENodeFigure {
    private Label titleLabel = new Label();
    private Figure variablesLayer = new Figure();
    private Figure titleLabelLayer = new Figure();

    public ODInstanceFigure() {
        // initialize must run before initializeComponents. The add calls there pass BorderLayout
        // constraints, and draw2d only records a constraint when a layout manager is already
        // installed, so without it the title and variables areas would lose their placement.
        initialize();
        initializeComponents();
    }

    protected void initialize() {
        this.setLayoutManager(new BorderLayout());
    }

    protected void initializeComponents() {
        // タイトルラベルの部分
        BorderLayout layout = new BorderLayout();
        this.titleLabelLayer.setLayoutManager(layout);
        this.titleLabelLayer.setBorder(new MarginBorder(10, 10, 5, 10));

        this.titleLabel.setLabelAlignment(PositionConstants.CENTER);
        this.titleLabel.setBorder(new MarginBorder(0, 0, 10, 0));
        ODLineFigure line = new ODLineFigure(1);
        this.titleLabelLayer.add(titleLabel, BorderLayout.CENTER);
        this.titleLabelLayer.add(line, BorderLayout.BOTTOM);

        // Instance の変数部の枠
        this.variablesLayer.setLayoutManager(new FlowLayout(false));
        this.variablesLayer.setBorder(new MarginBorder(5, 10, 10, 10));

        // InstanceNode自身に配置
        this.add(titleLabelLayer, BorderLayout.TOP);
        this.add(variablesLayer, BorderLayout.CENTER);
    }

    protected void paintFigure(Graphics g) {
        g.setForegroundColor(TrierPlugin.DEFAULT_CLASS_PEN_COLOR);
        g.setBackgroundColor(TrierPlugin.DEFAULT_CLASS_FILL_COLOR);
        g.setLineWidth(1);
        Rectangle r = super.getBounds();
        r = getBoundsForDraw(1);

        // The fill is done before the outline so the border line is painted on top of the filled
        // edge.
        g.fillRectangle(r);
        g.drawRectangle(r);
    }

    public void updateVisual(TInstance instance) {
        // instance must be non-null, because its name is read directly.
        getTitleLabel().setText(instance.getName());
    }

    public Label getTitleLabel() {
        return this.titleLabel;
    }

    public Figure getVariablesLayer() {
        return this.variablesLayer;
    }
}
