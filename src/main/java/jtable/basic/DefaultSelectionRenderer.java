package jtable.basic;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;

import javax.swing.UIManager;

/**
 * The default selection renderer: a frame in the table's selection color.
 */
final class DefaultSelectionRenderer implements SelectionRenderer {

    public void paintSelection(Graphics2D g, Rectangle r) {
        Color color = UIManager.getColor("Table.selectionBackground");
        g.setColor(color != null ? color : Color.BLUE);
        g.drawRect(r.x, r.y, r.width - 1, r.height - 1);
    }
}
