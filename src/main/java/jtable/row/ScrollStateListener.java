/*
 * Reacts to vertical scroll bar changes of the tracked table while its model is active: it records
 * the current time on the table and schedules the tracker's scroll task with the 3300 delay value.
 * Later events restart the one pending timer instead of scheduling another.
 */
package jtable.row;

import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import jtable.active.ActiveTableModel;

import obtator.jutils.thread.DelayedTimer;

class ScrollStateListener implements ChangeListener {
    /**
     * Created on the first qualifying event and kept for restarts by later events.
     */
    private DelayedTimer pendingTimer;
    final RowScrollTracker tracker;

    ScrollStateListener(RowScrollTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void stateChanged(ChangeEvent e) {
        if (RowScrollTracker.getTableField(tracker) == null || (RowScrollTracker.getTableField(tracker) != null && ((ActiveTableModel) ((JTable) RowScrollTracker.getTableField(tracker)).getModel()).isActive())) {
            RowScrollTracker.getTableField(tracker).lastScrollTime(System.currentTimeMillis());
            if (pendingTimer != null) {
                pendingTimer.restart();
                return;
            }
            pendingTimer = DelayedTimer.schedule(3300, RowScrollTracker.getScrollTask(tracker));
        }
    }
}
