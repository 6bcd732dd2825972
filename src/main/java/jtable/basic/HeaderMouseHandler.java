/*
 * Passes each click, enter, exit, move and drag on a table's header straight to the matching
 * handler of the row header table. All header behaviour is left to that table.
 */
package jtable.basic;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Hands the mouse events on a table's header to the table.
 */
final class HeaderMouseHandler extends MouseAdapter {

    private final RowHeaderTable<?> table;

    HeaderMouseHandler(RowHeaderTable<?> table) {
        this.table = table;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Events go on unchanged and unconsumed, and the table alone decides what they mean.
        table.onHeaderClicked(e);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        table.onHeaderEntered(e);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        table.onHeaderExisted(e);
    }

    @Override
    public void mouseMoved(MouseEvent e) {
        table.onHeaderMoved(e);
    }

    @Override
    public void mouseDragged(MouseEvent e) {
        table.onHeaderDragged(e);
    }
}
