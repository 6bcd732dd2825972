package veldaren;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableModel;

/**
 * A table that repaints itself later, on the event thread, whenever its model changes.
 */
class TmgrTable extends JTable {

    TmgrTable(TableModel model) {
        super(model);
        model.addTableModelListener(new TableChangeListener(this));
    }

    void modelChanged() {
        SwingUtilities.invokeLater(new RepaintTask(this));
    }
}
