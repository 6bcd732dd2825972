package veldaren.table;

import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.JTable;

import jclient.TableRow;

import jtable.basic.RowHeaderTable;
import jtable.row.SelectionHandler;

import pelbetec.selection.SelectionEvent;

/**
 * Runs the action that a cell's renderer carries (as the client property {@link #ACTION_KEY})
 * when the cell is clicked.
 */
public class CellActionHandler {

    /** The client property of a renderer that holds the action of its cell. */
    public static final String ACTION_KEY = "Exchange Currency Action";

    private MouseEvent lastEvent;

    /** The action of the cell under the mouse, or null when its renderer carries none. */
    public static SelectionHandler getHandlerAt(Object row, MouseEvent event) {
        if (event == null || !(event.getSource() instanceof JTable)) {
            return null;
        }
        JTable table = (JTable) event.getSource();
        int r = table.rowAtPoint(event.getPoint());
        int c = table.columnAtPoint(event.getPoint());
        if (r < 0 || c < 0) {
            return null;
        }
        Component renderer = table.prepareRenderer(table.getCellRenderer(r, c), r, c);
        Object action = renderer instanceof JComponent ? ((JComponent) renderer).getClientProperty(ACTION_KEY) : null;
        return action instanceof SelectionHandler ? (SelectionHandler) action : null;
    }

    public void handleMouseEvent(RowHeaderTable table, boolean isRowHeader, Object row, MouseEvent event) {
        lastEvent = event;
        if (event.getID() == MouseEvent.MOUSE_CLICKED) {
            handleClickEvent(row, event);
        }
    }

    /** A click on the row's cell, at the place of the last mouse event. */
    public boolean handleClick(Object row) {
        return lastEvent != null && handleClickEvent(row, lastEvent);
    }

    public boolean handleClickEvent(Object row, MouseEvent event) {
        SelectionHandler handler = getHandlerAt(row, event);
        if (handler == null || !(row instanceof TableRow)) {
            return false;
        }
        handler.handle(SelectionEvent.NONE, ((TableRow) row).getArticle());
        return true;
    }
}
