package jclient;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;

/**
 * The model of a table of positions; its rows are the positions' table rows, shown by the table
 * that listens to the model.
 */
public abstract class PositionTableModel extends AbstractTableModel {

    /** The table that shows the model: the one that listens to it; null while none does. */
    public JTable getTable() {
        for (TableModelListener listener : getTableModelListeners()) {
            if (listener instanceof JTable) {
                return (JTable) listener;
            }
        }
        return null;
    }

    /** The component the positions are shown in. */
    public Component getComponent() {
        return getTable();
    }
}
