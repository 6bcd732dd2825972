package veldaren;

import javax.swing.table.AbstractTableModel;

/**
 * Refreshes a table model: its tables read all its rows again.
 */
final class RefreshSupport {

    private RefreshSupport() {
    }

    static void refresh(AbstractTableModel model) {
        model.fireTableDataChanged();
    }
}
