package feature.activitymonitor.ui;

import javax.swing.JTable;
import javax.swing.SwingUtilities;

import jclient.BaseTableModel;
import jclient.TableEntry;
import jclient.TableRow;

import jcolumn.Layout;

import jtable.basic.RowHeaderTable;
import jtable.layout.LayoutTableOptions;

/**
 * The model of an activity table of orders: its rows in the columns of its layout, and the queues
 * of the rows added and inserted whose status cell the status column is to be wide enough for.
 */
abstract class ActivityTableModel extends BaseTableModel {

    final EntryQueue rowQueue = new EntryQueue();
    final EntryQueue insertQueue = new EntryQueue();
    final StatusColumnTracker statusTracker = new StatusColumnTracker(this);

    protected ActivityTableModel(Layout layout, LayoutTableOptions options, boolean editable) {
        super(layout, options, editable);
    }

    TableRow getRowAt(int row) {
        return getRows().get(row);
    }

    /** The table showing the model, or null. */
    RowHeaderTable getRowHeader() {
        JTable table = getTable();
        return table instanceof RowHeaderTable ? (RowHeaderTable) table : null;
    }

    /** Rows whose status cell is measured on the event thread, in the order they came. */
    final class EntryQueue {
        void enqueue(final TableEntry entry) {
            SwingUtilities.invokeLater(new Runnable() {
                public void run() {
                    statusTracker.refreshStatusColumn();
                    if (!entry.isDelete() || getRows().contains(entry.getRow())) {
                        statusTracker.updateStatus(entry.getRow());
                    }
                }
            });
        }
    }
}
