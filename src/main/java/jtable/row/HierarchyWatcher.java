/*
 * Keeps the tracker's scroll listener attached to the vertical scroll bar model of whichever
 * JScrollPane currently encloses the tracker's table. On each hierarchy change it looks up the
 * nearest JScrollPane ancestor; when that differs from the stored pane it detaches from the old
 * one, attaches to the new one and stores it. The event is never read, so a call with null works.
 */
package jtable.row;

import java.awt.event.HierarchyEvent;
import java.awt.event.HierarchyListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;

class HierarchyWatcher implements HierarchyListener {
    final RowScrollTracker tracker;

    HierarchyWatcher(RowScrollTracker tracker) {
        this.tracker = tracker;
    }

    @Override
    public void hierarchyChanged(HierarchyEvent e) {
        JScrollPane newScrollPane = (JScrollPane) SwingUtilities.getAncestorOfClass(JScrollPane.class, (JTable) RowScrollTracker.getTableField(tracker));
        if (newScrollPane != RowScrollTracker.getScrollPane(tracker)) {
            if (RowScrollTracker.getScrollPane(tracker) != null) {
                RowScrollTracker.getScrollPane(tracker).getVerticalScrollBar().getModel().removeChangeListener(RowScrollTracker.getScrollListener(tracker));
            }
            if (newScrollPane != null) {
                newScrollPane.getVerticalScrollBar().getModel().addChangeListener(RowScrollTracker.getScrollListener(tracker));
            }
            RowScrollTracker.setScrollPane(tracker, newScrollPane);
        }
    }
}
