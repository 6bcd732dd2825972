package feature.activitymonitor.ui;

import javax.swing.JTable;

import jtable.layout.IColumnType;

/**
 * Selects the row whose cell of the listened column of the positions table was clicked.
 */
class ActivityColumnMouseListener extends OrdersColumnMouseListener {

    ActivityColumnMouseListener(JTable table, int columnType, IColumnType columns) {
        super(table, columnType, columns);
    }
}
