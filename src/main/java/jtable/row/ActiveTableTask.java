/*
 * Runnable that, when run, fetches the hub's table and marks it active if it is an ActiveTable;
 * any other table is left unchanged.
 */
package jtable.row;

import javax.swing.JTable;

import jtable.active.ActiveTable;

class ActiveTableTask implements Runnable {

    final RowSelectionHub hub;

    ActiveTableTask(RowSelectionHub hub) {
        this.hub = hub;
    }

    @Override
    public void run() {
        JTable table = RowSelectionHub.getTable(hub);
        if (table instanceof ActiveTable) {
            ((ActiveTable) table).setActive(true);
        }
    }
}
