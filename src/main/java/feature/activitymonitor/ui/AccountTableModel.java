/*
 * Row model of TableRow accounts that adds lookup by name, parent lookup, moving a row under a
 * target, and showing or hiding rows.
 */
package feature.activitymonitor.ui;

import jclient.TableRow;

import jtable.basic.RowModel;

public interface AccountTableModel extends RowModel<TableRow> {
    TableRow getAccount(String name);

    void moveAccount(TableRow row, TableRow target, int index);

    TableRow getParentAccount(TableRow row);

    void setAccountVisible(TableRow row, boolean visible);
}
