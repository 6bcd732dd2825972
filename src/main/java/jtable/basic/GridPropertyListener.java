package jtable.basic;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JTable;

/**
 * Applies the global grid style again to a table whose UI or column model changed.
 */
final class GridPropertyListener implements PropertyChangeListener {

    /** The table to restyle; null restyles the table that fired the event. */
    private final JTable table;

    GridPropertyListener(JTable table) {
        this.table = table;
    }

    public void propertyChange(PropertyChangeEvent evt) {
        JTable target = table != null ? table : (JTable) evt.getSource();
        GridLineManager.refreshGridStyle(target);
    }
}
