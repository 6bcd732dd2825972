/*
 * Runnable that flags the model's table for an update, but only if the model is active and not
 * paused when the task runs, and the table it knows is an ActiveTable.
 */
package feature.optionhedger.rollover;

import javax.swing.JTable;

import jtable.active.ActiveTable;

class RolloverActivateTableTask implements Runnable {

    final RolloverTableModel model; // initialize in constructor


    RolloverActivateTableTask(RolloverTableModel model) {
        super();
        this.model = model;
    }


    @Override
    public void run() {
        // The checks happen at run time because setActive queues this task, and the model may have
        // been deactivated or paused before it runs.
        if (!RolloverTableModel.isActive(this.model)) {
            return;
        }
        if (this.model.isPaused()) {
            return;
        }
        JTable table = RolloverTableModel.getTable(this.model);
        if (table instanceof ActiveTable) {
            ((ActiveTable) table).setNeedsUpdate(true);
        }
    }
}
