package jtable.basic;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Hands the mouse motion over the left table's header to the main table, which owns the header
 * behaviour of both.
 */
final class HeaderMotionHandler extends MouseMotionAdapter {

    private final RowHeaderTable<?> table;

    HeaderMotionHandler(RowHeaderTable<?> table) {
        this.table = table;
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
