package feature.activitymonitor.ui;

import javax.swing.JTable;

import jtable.basic.BaseTableHeader;

/**
 * The header of an activity monitor table: the table's columns, not reordered by dragging.
 */
class ActivityMonitorTableHeader extends BaseTableHeader {

    ActivityMonitorTableHeader(JTable table) {
        super(table.getColumnModel());
        setTable(table);
        setReorderingAllowed(false);
    }
}
