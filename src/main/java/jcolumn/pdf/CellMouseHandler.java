package jcolumn.pdf;

import java.awt.event.MouseEvent;

import jclient.TableRow;

import jtable.basic.RowHeaderTable;

/**
 * For columns that follow the pointer inside their cells, for example to find where a check box
 * ends.
 */
public interface CellMouseHandler {
    /**
     * Handles a mouse event over a cell of the table.
     */
    public void handleCellMouse(RowHeaderTable table,
                                int dataColumnIndex,
                                int viewColumn,
                                TableRow row,
                                MouseEvent e);

}
