package jclient;

import java.awt.Component;

import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

import jtable.basic.RowHeaderTable;

/**
 * The model of a table of positions; its rows are the positions' table rows, shown by the table
 * that listens to the model.
 */
public abstract class PositionTableModel extends AbstractTableModel implements RowTableModel {

    /** The table that shows the model: the one that listens to it; null while none does. */
    @Override
    public RowHeaderTable<?> getTable() {
        for (TableModelListener listener : getTableModelListeners()) {
            if (listener instanceof RowHeaderTable) {
                return (RowHeaderTable<?>) listener;
            }
        }
        return null;
    }

    /** The component the positions are shown in. */
    public Component getComponent() {
        return getTable();
    }

    /** The view index of the position row whose key this is; -1 when no row has it. */
    @Override
    public int getRowIndex(Object key) {
        for (int row = 0; row < getRowCount(); row++) {
            Object value = getValueAt(row, 0);
            if (value instanceof PositionRow && key != null && key.equals(((PositionRow) value).getRowKey())) {
                RowHeaderTable<?> table = getTable();
                return table == null ? row : table.convertRowIndexToView(row);
            }
        }
        return -1;
    }
}
