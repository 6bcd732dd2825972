package jtable.layout;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;
import javax.swing.table.TableColumn;

import jcolumn.Column;
import jcolumn.Layout;

/**
 * Keeps the widths that the user gives a layout table's columns in the table's layout, except the
 * width of the column that takes the rest of the table's width.
 */
public class LayoutPersister implements TableColumnModelListener {

    private final JTable table;
    private final int fillColumnId;

    /** @param fillColumnId the id of the column that takes the rest of the width */
    public LayoutPersister(JTable table, int fillColumnId) {
        this.table = table;
        this.fillColumnId = fillColumnId;
        table.getColumnModel().addColumnModelListener(this);
    }

    @Override
    public void columnMarginChanged(ChangeEvent e) {
        if (!(table.getModel() instanceof LayoutTableModel)) {
            return;
        }
        Layout layout = ((LayoutTableModel) table.getModel()).getColumnLayout();
        if (layout == null) {
            return;
        }
        for (int i = 0; i < table.getColumnModel().getColumnCount(); i++) {
            TableColumn tc = table.getColumnModel().getColumn(i);
            if (tc.getIdentifier() instanceof Column) {
                int id = ((Column) tc.getIdentifier()).getId();
                if (id != fillColumnId) {
                    layout.getColumnWidths().setWidth(id, tc.getWidth());
                }
            }
        }
    }

    @Override
    public void columnAdded(TableColumnModelEvent e) {
    }

    @Override
    public void columnRemoved(TableColumnModelEvent e) {
    }

    @Override
    public void columnMoved(TableColumnModelEvent e) {
    }

    @Override
    public void columnSelectionChanged(ListSelectionEvent e) {
    }

    /** Stops keeping the widths. */
    public void destroy() {
        table.getColumnModel().removeColumnModelListener(this);
    }
}
