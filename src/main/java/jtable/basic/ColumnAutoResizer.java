/*
 * Sizes the columns of a row header table to the widest of their header and cells, plus a margin.
 * A property change it listens to, or a direct call, queues the work on the event thread.
 * Measuring happens there in executeAutoResize. The table may adjust each width or refuse to let a
 * column grow.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.Rectangle;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Collection;

import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;

/**
 * Sizes the columns of a row header table to their header and cells, now or once the pending
 * events are done; a new column model is sized on its own.
 */
class ColumnAutoResizer<R> implements PropertyChangeListener {

    private static final int MARGIN = 4;

    private final RowHeaderTable<R> table;

    ColumnAutoResizer(RowHeaderTable<R> table) {
        this.table = table;
    }

    /**
     * Any event it receives sizes every column of its own table, counting only the rows in view.
     * The work runs later, through autoResize.
     */
    public void propertyChange(PropertyChangeEvent evt) {
        autoResize(table, true, null, AutoResizeTableColumns.Mode.DEFAULT, ResizeOptions.DEFAULT);
    }

    /** Resizes later, on the event thread. */
    void autoResize(final RowHeaderTable<R> target, final boolean onlyVisibleRows, final Collection<TableColumn> columns,
            final AutoResizeTableColumns.Mode mode, final ResizeOptions options) {
        // The runnable runs after the events already queued, so the sizes are measured once those
        // events are handled. The parameters are final so the runnable can capture them.
        SwingUtilities.invokeLater(new Runnable() {
            public void run() {
                executeAutoResize(target, onlyVisibleRows, columns, mode, options);
            }
        });
    }

    /**
     * Fits the given columns, or all when null, to the widest of their header and cells; with
     * onlyVisibleRows only the rows in view count.
     */
    void executeAutoResize(RowHeaderTable<R> target, boolean onlyVisibleRows, Collection<TableColumn> columns,
            AutoResizeTableColumns.Mode mode, ResizeOptions options) {
        int first = 0;
        int last = target.getRowCount() - 1;
        if (onlyVisibleRows) {
            Rectangle view = target.getVisibleRect();
            int top = target.rowAtPoint(view.getLocation());
            int bottom = target.rowAtPoint(new java.awt.Point(view.x, view.y + view.height - 1));
            // rowAtPoint gives -1 where no row lies. Say 10 rows fill rows 3 to 9 of the view,
            // with blank space below. Then top is 3 and bottom is -1, so rows 3 to 9 are measured.
            // If the view is empty too, first falls back to 0.
            first = Math.max(top, 0);
            last = bottom >= 0 ? bottom : last;
        }
        TableColumnModel model = target.getColumnModel();
        for (int i = 0; i < model.getColumnCount(); i++) {
            TableColumn column = model.getColumn(i);
            if (columns != null && !columns.contains(column)) {
                continue;
            }
            // The table may reshape the measured width. A width above the current preferred one is
            // dropped when the table refuses to widen that column, while narrowing is always
            // applied.
            int width = target.adjustedIdealWidth(i, idealWidth(target, i, column, first, last));
            if (width > column.getPreferredWidth() && !target.canIncreaseWidth(i)) {
                continue;
            }
            target.setAutoReSizeColumnWidth(i, width, true);
        }
    }

    private static int idealWidth(JTable target, int viewColumn, TableColumn column, int first, int last) {
        int width = 0;
        TableCellRenderer header = column.getHeaderRenderer();
        if (header == null && target.getTableHeader() != null) {
            header = target.getTableHeader().getDefaultRenderer();
        }
        if (header != null) {
            // Row -1 with no selection or focus asks the renderer for a header cell, not a data
            // cell.
            Component c = header.getTableCellRendererComponent(target, column.getHeaderValue(), false, false, -1, viewColumn);
            width = c.getPreferredSize().width;
        }
        for (int row = first; row <= last; row++) {
            Component c = target.prepareRenderer(target.getCellRenderer(row, viewColumn), row, viewColumn);
            width = Math.max(width, c.getPreferredSize().width);
        }
        // A header of 50 pixels and a widest cell of 62 give 62 + 4 = 66.
        return width + MARGIN;
    }
}
