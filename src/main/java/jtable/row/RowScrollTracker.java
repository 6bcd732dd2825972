/*
 * Watches a table's scrolling. While the table sits in a JScrollPane, each change of the vertical
 * scroll bar model reaches ScrollStateListener, which stamps the table's last scroll time and,
 * after a delay, runs ScrollTrackerRunnable; that triggers the UIPacer built around
 * RepaintRunnable, which repaints the table. HierarchyWatcher moves the scroll listener whenever
 * the enclosing pane changes. The static accessors let these helper classes read and set the
 * tracker's private state.
 */
package jtable.row;

import java.awt.event.HierarchyListener;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ChangeListener;

import jtable.active.ActiveTable;
import jtable.active.ActiveTableModel;

import jutils.thread.UIPacer;

import obtator.trader.common.Disposable;

public class RowScrollTracker implements Disposable {
    private JScrollPane scrollPane;
    private final ScrollTrackedTable table;
    private HierarchyListener hierarchyListener;
    private final Runnable repaintTask = new RepaintRunnable(this);
    /**
     * Built with repaintTask, so repaintTask must stay declared above it; field initializers run
     * in textual order and a later declaration would hand over null.
     */
    private final UIPacer scrollTimer = UIPacer.create(1000, repaintTask);
    private final Runnable scrollTask = new ScrollTrackerRunnable(this);

    private final ChangeListener scrollListener = new ScrollStateListener(this);

    private JTable getTable() {
        return (JTable) table;
    }

    /**
     * Only a JTable that is an ActiveTable with an active ActiveTableModel is tracked; otherwise
     * table stays null, no listener is registered, and destroy only shuts down the pacer.
     */
    public RowScrollTracker(ScrollTrackedTable table) {
        // when the table is added/removed to hierarchy look for scroll pane
        hierarchyListener = new HierarchyWatcher(this);
        this.table = (table instanceof JTable && table instanceof ActiveTable && ((JTable)table).getModel() instanceof ActiveTableModel && ((ActiveTableModel)((JTable)table).getModel()).isActive()) ? table : null;
        if (this.table != null) {
            // Runs the watcher once right away, with a null event, so a scroll pane the table
            // already sits in is picked up before any hierarchy change occurs.
            hierarchyListener.hierarchyChanged(null);
            ((JTable)this.table).addHierarchyListener(hierarchyListener);
        }
    }

    @Override
    public void destroy() {
        // Undoes the hierarchy and scroll-bar registrations, then destroys the pacer.
        if (table != null) {
            ((JTable)table).removeHierarchyListener(hierarchyListener);
        }
        if (scrollPane != null && scrollPane.getVerticalScrollBar() != null) {
            scrollPane.getVerticalScrollBar().getModel().removeChangeListener(scrollListener);
        }
        scrollTimer.destroy();
    }

    static JTable getTable(RowScrollTracker tracker) {
        return tracker.getTable();
    }

    static UIPacer getScrollTimer(RowScrollTracker tracker) {
        return tracker.scrollTimer;
    }

    static ScrollTrackedTable getTableField(RowScrollTracker tracker) {
        return tracker.table;
    }

    static Runnable getScrollTask(RowScrollTracker tracker) {
        return tracker.scrollTask;
    }

    static JScrollPane getScrollPane(RowScrollTracker tracker) {
        return tracker.scrollPane;
    }

    static ChangeListener getScrollListener(RowScrollTracker tracker) {
        return tracker.scrollListener;
    }

    /**
     * Returns the pane just stored so the assignment can be chained.
     */
    static JScrollPane setScrollPane(RowScrollTracker tracker, JScrollPane scrollPane) {
        tracker.scrollPane = scrollPane;
        return scrollPane;
    }
}
