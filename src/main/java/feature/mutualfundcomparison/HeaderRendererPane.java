package feature.mutualfundcomparison;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.Point;

import javax.swing.CellRendererPane;

/** Paints the header cells of a comparison table in the foreground of their column's type. */
class HeaderRendererPane extends CellRendererPane {

    final MutualFundComparisonHeaderUI ui;

    /** The header UI paints with the pane and gives the columns' foregrounds. */
    HeaderRendererPane(final MutualFundComparisonHeaderUI ui, final MutualFundComparisonHeaderUI columns) {
        this.ui = columns;
    }

    @Override
    public void paintComponent(Graphics g, Component c, Container p, int x, int y, int w, int h, boolean shouldValidate) {
        int col = MutualFundComparisonHeaderUI.headerOf(ui).columnAtPoint(new Point(x + w / 2, y + h / 2));
        c.setForeground(ui.getForeground(col));
        super.paintComponent(g, c, p, x, y, w, h, shouldValidate);
    }
}
