package jtable.basic;

import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import jclient.TableRow;

import jcolumn.Column;
import jcolumn.Layout;
import jcolumn.OrderColumn;

import jtable.layout.LayoutTableOptions;

/**
 * Table model of rows shown in the columns of a layout: a cell shows its column's value for its
 * row and stands for the row. The model keeps the column and direction it is sorted by. As the
 * model of a row header table, it has no active cell, the order columns of its layout edit their
 * cells, its layout's columns give the tooltips, and it leaves the clicks to the table.
 */
@SuppressWarnings("rawtypes")
public abstract class BaseTableModel extends BasicTableModel implements TableDataModel {

    private final Layout layout;
    private final LayoutTableOptions options;
    private final boolean editable;
    private RowModel<TableRow> rows;
    private int sortColumnId = -1;
    private boolean sortAscending = true;

    protected BaseTableModel() {
        this(null, LayoutTableOptions.DEFAULT, false);
    }

    /** @param editable whether the cells may be edited where their columns allow it */
    protected BaseTableModel(Layout layout, LayoutTableOptions options, boolean editable) {
        this.layout = layout;
        this.options = options;
        this.editable = editable;
        this.rows = createRows();
    }

    /** The rows the model starts with: a plain list unless a subclass keeps them otherwise. */
    protected RowModel<TableRow> createRows() {
        return new RowList<TableRow>();
    }

    public Layout getLayout() {
        return layout;
    }

    public LayoutTableOptions getOptions() {
        return options;
    }

    public RowModel<TableRow> getRows() {
        return rows;
    }

    public void setRows(RowModel<TableRow> rows) {
        hideRows();
        this.rows = rows;
        for (TableRow row : rows) {
            if (row instanceof jclient.BaseQuoteRow) {
                ((jclient.BaseQuoteRow) row).onShow();
            }
        }
        fireTableDataChanged();
    }

    /** A quote row that comes into the table takes its market data until the table drops it. */
    public int addRow(TableRow row) {
        int index = rows.appendItem(row);
        if (row instanceof jclient.BaseQuoteRow) {
            ((jclient.BaseQuoteRow) row).onShow();
        }
        fireTableRowsInserted(index, index);
        return index;
    }

    public void removeAllRows() {
        hideRows();
        rows.clear();
        fireTableDataChanged();
    }

    private void hideRows() {
        for (TableRow row : rows) {
            if (row instanceof jclient.BaseQuoteRow) {
                ((jclient.BaseQuoteRow) row).onHide();
            }
        }
    }

    /** Drops the rows and the sort. */
    public void reset() {
        sortColumnId = -1;
        sortAscending = true;
        removeAllRows();
    }

    public void destroy() {
        hideRows();
        rows.clear();
    }

    /** The layout's column at the view index; the row index does not change it. */
    public Column getColumn(int column, int row) {
        return layout == null ? null : layout.getColumn(column);
    }

    @Override
    public int getRowCount() {
        return rows.size();
    }

    @Override
    public int getColumnCount() {
        return layout == null ? 0 : layout.getColumns().size();
    }

    @Override
    public String getColumnName(int column) {
        Column c = getColumn(column, -1);
        return c == null ? super.getColumnName(column) : c.getHeaderText();
    }

    @Override
    public Object getValueAt(int row, int column) {
        Column c = getColumn(column, row);
        return c == null ? null : c.getColumnValue(rows.get(row));
    }

    /** The row that the cell belongs to. */
    @Override
    public Object getCellObject(int row, int column) {
        return rows.get(row);
    }

    /** The data behind the cell: its row. */
    public Object rowAt(int row, int column) {
        return getCellObject(row, column);
    }

    @Override
    public boolean isCellEditable(int row, int column) {
        Column c = getColumn(column, row);
        if (c instanceof OrderColumn) {
            return editable && ((OrderColumn) c).isEditable(record(row, column), rows.get(row));
        }
        return editable && c != null && !c.isReadOnly();
    }

    /** An order column's edited value goes to its row through the column. */
    @Override
    public void setValueAt(Object value, int row, int column) {
        Column c = getColumn(column, row);
        if (c instanceof OrderColumn) {
            ((OrderColumn) c).storeValue(record(row, column), rows.get(row), value);
            fireTableRowsUpdated(row, row);
        }
    }

    /** The cell in the table that shows this model (the table listens to its model). */
    private TableRecord record(int row, int column) {
        for (javax.swing.event.TableModelListener l : getTableModelListeners()) {
            if (l instanceof RowHeaderTable) {
                return new TableRecord((RowHeaderTable<?>) l, row, column);
            }
        }
        return new TableRecord(null, row, column);
    }

    public int getSortColumnId() {
        return sortColumnId;
    }

    public void setSortColumnId(int columnId) {
        this.sortColumnId = columnId;
    }

    public boolean isSortAscending() {
        return sortAscending;
    }

    public void setSortAscending(boolean ascending) {
        this.sortAscending = ascending;
    }

    /** Called when the rows were sorted: the table shows their new order. */
    public void onSortDone() {
        fireTableDataChanged();
    }

    public int getActiveRow() {
        return -1;
    }

    public int getActiveColumn() {
        return -1;
    }

    public int getEditColumn() {
        return -1;
    }

    public Object getCellValue(int row, int column) {
        return getValueAt(row, column);
    }

    /** An order column's editor, readied for the cell; other columns have none. */
    public TableCellEditor getCellEditor(int row, int column) {
        Column c = getColumn(column, row);
        if (!(c instanceof OrderColumn) || ((OrderColumn) c).getCellEditor() == null) {
            return null;
        }
        ((OrderColumn) c).customizeEditor(record(row, column), rows.get(row), null, true);
        return ((OrderColumn) c).getCellEditor();
    }

    /** The renderer that the cell's column gives. */
    public TableCellRenderer getCellRenderer(int row, int column) {
        Column c = getColumn(column, row);
        return c == null ? null : c.getCellRenderer((BasicTable) null);
    }

    public String getToolTipText(int row, int column, MouseEvent e) {
        Column c = getColumn(column, row);
        // The column explains the cell from its row, in the table that asks (the event's source).
        BasicTable table = e != null && e.getSource() instanceof BasicTable ? (BasicTable) e.getSource() : null;
        return c == null ? null : c.getTooltip(table, getCellObject(row, column), e);
    }

    public EditorHost getEditorHost() {
        return null;
    }

    /** The layout's columns. */
    public ColumnSet getColumnSet() {
        ColumnSet set = new ColumnSet();
        if (layout != null) {
            set.addAll(layout.getColumns());
        }
        return set;
    }

    /** The layout shows the given columns from now on. */
    public void setColumns(ColumnSet columns) {
        layout.getColumns().clear();
        for (IColumn c : columns) {
            layout.getColumns().add((Column) c);
        }
        fireTableStructureChanged();
    }

    public IColumn getColumnAt(int column, int row) {
        return getColumn(column, row);
    }

    public boolean processCellEvent(RowHeaderTable table, int row, int column, EventObject e) {
        return false;
    }

    public void handleTableEvent(RowHeaderTable table, MouseEvent e) {
    }

    public void onMousePressed(RowHeaderTable table, int row, int column, MouseEvent e) {
    }

    public void onMouseReleased(RowHeaderTable table, int row, int column, MouseEvent e) {
    }

    public void onHeaderClicked(RowHeaderTable table, MouseEvent e, int column) {
    }

    /** Hands a click on a cell to the cell's column. */
    public void onCellClicked(int row, int column, MouseEvent e) {
        Column c = getColumn(column, row);
        if (c != null) {
            c.handleClick(this, rowAt(row, column), e);
        }
    }

    public void onCellDoubleClicked(int row, int column, MouseEvent e) {
    }

    public void onCellRightClicked(int row, int column, MouseEvent e) {
    }
}
