package veldaren.table.sparse;

import java.awt.event.MouseEvent;

import jclient.TableRow;

/**
 * Hears the mouse on the cells of a row.
 */
public interface SparseCellListener {

    void mousePressed(TableRow row, MouseEvent e);

    void mouseReleased(TableRow row, MouseEvent e);

    void mouseMoved(TableRow row, MouseEvent e);
}
