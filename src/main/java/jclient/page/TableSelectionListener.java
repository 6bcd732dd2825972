/*
 * Responds to row-selection changes in a TablePanel's table. When ClientFlags.mode is 0, events
 * fired while the selection is still adjusting are skipped. Several selected rows stop any cell
 * edit and reset the details view. Exactly one row is shown through showSingleSelection, and no
 * selected rows just ends an edit in progress.
 */
package jclient.page;

import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

class TableSelectionListener implements ListSelectionListener {
    final TablePanel table;

    TableSelectionListener(final TablePanel table) {
        this.table = table;
    }

    @Override
    public void valueChanged(ListSelectionEvent changeEvent) {
        int mode = ClientFlags.mode;
        // First holds an adjusting flag (1 or 0), then is reused for the selected-row count.
        int count = ((ListSelectionModel) changeEvent.getSource()).getValueIsAdjusting() ? 1 : 0;
        if (mode == 0) {
            if (count != 0)
                return;
            count = TablePanel.getTable(table).getSelectedRowCount();
        }

        if (mode == 0 && count > 1) {
            if (TablePanel.getTable(table).isEditing())
                TablePanel.getTable(table).stopCellEditing();

            TablePanel.getDetails(table).reset();
            return;
        }
        if (count == 1) {
            TablePanel.showSingleSelection(table);
            if (mode == 0) return;
        }
        final boolean editing = TablePanel.getTable(table).isEditing();
        if (mode == 0 && editing)
            TablePanel.getTable(table).getCellEditor().stopCellEditing();
    }
}
