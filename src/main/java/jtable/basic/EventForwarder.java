package jtable.basic;

import java.awt.event.MouseEvent;

/**
 * A column that takes the mouse events of a row header table's cells.
 */
public interface EventForwarder {

    /**
     * @param consume whether the event is consumed once handled
     * @param row the row of the cell
     */
    void forwardEvent(RowHeaderTable table, boolean consume, Object row, MouseEvent e);
}
