package jcolumn.sort;

import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.event.TableModelListener;
import javax.swing.table.JTableHeader;

import jclient.CustomTable;

import jcolumn.Column;

import jtable.basic.InteractiveTable;
import jtable.layout.LayoutTableModel;
import trader.common.data.table.SortedTableModel;
import obtator.trader.common.ChainPanelListener;

/**
 * Adds header-click sorting and a model listener to an InteractiveTable, and swaps in the sort
 * header renderer.
 */
class TableSortSupport implements ChainPanelListener {
    private final InteractiveTable table;
    private MouseListener mouseListener;
    private final TableModelListener modelListener;

    private SortSettings getSortModel() {
        return (SortSettings)this.table.getModel();
    }

    private SortableHeader getSortableTable() {
        return (SortableHeader)this.table;
    }

    public TableSortSupport(InteractiveTable table) {
        boolean alternatePath = SnapshotSortableTickerColumn.alternatePath;
        this.table = table;
        boolean handled = Portfolio.isSortSupported(this.table);
        if(!alternatePath) {
            // Tables that Portfolio does not accept are rejected at construction.
            if(!handled) {
                throw new IllegalArgumentException("sort is not supported for this table [" + table + "]");
            }

            // Tables whose model is a SortedTableModel get no header mouse listener here.
            handled = this.table.getModel() instanceof SortedTableModel;
        }

        if(!handled) {
            this.mouseListener = new HeaderClickListener(this);
            this.table.getTableHeader().addMouseListener(this.mouseListener);
        }

        this.modelListener = new SortModelListener(this);
        this.table.getModel().addTableModelListener(this.modelListener);
        // Every table shares the single SortHeaderRenderer instance. destroy does not restore the
        // previous renderer.
        this.table.getTableHeader().setDefaultRenderer(SortHeaderRenderer.INSTANCE);
    }

    @Override
    public void destroy() {
        if(!SnapshotSortableTickerColumn.alternatePath) {
            // Null when no mouse listener was added.
            if(this.mouseListener != null) {
                this.table.getTableHeader().removeMouseListener(this.mouseListener);
            }
        }

        this.table.getModel().removeTableModelListener(this.modelListener);
    }

    private void processClick(MouseEvent event) {
        if(!Portfolio.isSortClick(event, this.table)) {
            return;
        }

        ComparatorFactory column = this.findColumn(event);
        if(!SnapshotSortableTickerColumn.alternatePath) {
            if(column == null) {
                return;
            }
        }

        // Toggles sorting on the column found, passing true as the third argument.
        Portfolio.toggleSort(column, this.table, true);
    }

    private ComparatorFactory findColumn(MouseEvent event) {
        boolean alternatePath = SnapshotSortableTickerColumn.alternatePath;
        ComparatorFactory column = null;
        int columnAtPoint = this.table.columnAtPoint(event.getPoint());
        int fromHeader = columnAtPoint;
        if(!alternatePath) {
            // -1 means the point lies outside every column.
            if(columnAtPoint == -1) {
                return null;
            }

            // Flag that is 1 only for a LayoutTableModel table when the event comes from its
            // header.
            fromHeader = this.getSortModel() instanceof LayoutTableModel
                    && event.getComponent() instanceof JTableHeader ? 1 : 0;
        }

        // Prefer the column the layout reports under the mouse in the header
        if(fromHeader != 0) {
            Column headerColumn = ((LayoutTableModel)this.getSortModel()).getColumnLayout()
                    .columnAt(event, (CustomTable)((JTableHeader)event.getComponent()).getTable());
            if(alternatePath || headerColumn instanceof ComparatorFactory) {
                column = (ComparatorFactory)headerColumn;
            }
        }

        if(alternatePath) {
            return column;
        }

        if(column == null) {
            // The view index is converted to a model index first, because the view columns can be
            // reordered.
            column = this.getSortModel().getFactory(this.table.convertColumnIndexToModel(columnAtPoint));
        }

        return column;
    }

    /**
     * Static accessors that let other classes in the package reach the private helpers.
     */
    static ComparatorFactory findColumnFor(TableSortSupport support, MouseEvent event) {
        return support.findColumn(event);
    }

    static void handleClick(TableSortSupport support, MouseEvent event) {
        support.processClick(event);
    }

    static SortSettings getSortableModelOf(TableSortSupport support) {
        return support.getSortModel();
    }

    static SortableHeader getSortableTableOf(TableSortSupport support) {
        return support.getSortableTable();
    }

    static SortSettings getSettings(TableSortSupport support) {
        return support.getSortModel();
    }

    static SortableHeader getTable(TableSortSupport support) {
        return support.getSortableTable();
    }
}
