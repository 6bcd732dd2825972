package jtable.basic;

import javax.swing.JTable;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

/**
 * Base of the application's tables, whose rows are of type R.
 */
public class BasicTable<R> extends JTable implements TableView {

    public BasicTable(TableModel model, TableColumnModel columns) {
        super(model, columns);
    }

    /** Selects the row under the mouse, if any. */
    public void selectRowAtEvent(java.awt.event.MouseEvent e) {
        int row = rowAtPoint(e.getPoint());
        if (row != -1) {
            setRowSelectionInterval(row, row);
        }
    }
}
