/*
 * Table model over a list of row objects of type R, with columns taken from a descriptor. Every
 * cell's value is the row itself, and one shared renderer asks the cell's column to fill the
 * component from that row before decorateCell lets a subclass change it. The edit, tooltip and
 * mouse hooks of TableDataModel are no-ops here or give -1 or null, so a subclass overrides only
 * those it needs.
 */
package jtable.basic;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.List;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

/**
 * Table model of rows of type R in the columns of a descriptor. A cell stands for its row; its
 * column fills the renderer, then the model decorates the cell.
 */
public class RowTableModel<R> extends BasicTableModel implements TableDataModel<R> {

    /**
     * Rows in model order; a model row index reads this list directly in getValueAt and in the
     * renderer.
     */
    private final List<R> rows = new ArrayList<R>();
    private ColumnList columns;
    /**
     * One renderer for all cells, so its state is reset on each call rather than kept per cell.
     */
    private final TableCellRenderer renderer = new RowCellRenderer();

    public RowTableModel(TableDescriptor descriptor) {
        // Columns are read from the descriptor once; later changes reach the model only through
        // setColumns.
        this.columns = descriptor.getColumns();
    }

    public ColumnList getColumns() {
        return columns;
    }

    public ColumnSet getColumnSet() {
        return columns;
    }

    public void setColumns(ColumnSet columns) {
        // The given set is copied into a new ColumnList, so later changes to it do not reach the
        // model; the structure event makes tables rebuild their columns.
        ColumnList list = new ColumnList();
        list.addAll(columns);
        this.columns = list;
        fireTableStructureChanged();
    }

    public void addRow(R row) {
        rows.add(row);
        // Example: with 3 rows, the new row gets index 3 and the event covers rows 3 to 3.
        fireTableRowsInserted(rows.size() - 1, rows.size() - 1);
    }

    public R getRow(int row) {
        return rows.get(row);
    }

    public int getRowCount() {
        return rows.size();
    }

    public int getColumnCount() {
        return columns.size();
    }

    @Override
    public String getColumnName(int column) {
        // The column's toString gives the header text; a null column gives "null".
        return String.valueOf(columns.get(column));
    }

    /** The cell stands for its row. */
    public Object getValueAt(int row, int column) {
        // The column is ignored: every cell of a row gives the same object, and the renderer
        // leaves it to the column to show its part.
        return rows.get(row);
    }

    public Object getCellValue(int row, int column) {
        return getValueAt(row, column);
    }

    public IColumn getColumnAt(int column, int row) {
        // The row is ignored: every row gets the same column object.
        return columns.get(column);
    }

    public TableCellRenderer getCellRenderer(int row, int column) {
        return renderer;
    }

    public TableCellEditor getCellEditor(int row, int column) {
        // No editor comes from this model.
        return null;
    }

    /** Called after the column filled the cell's component: a model may change its look. */
    public void decorateCell(JTable table, Component comp, int row, int column, boolean isSelected, boolean hasFocus) {
    }

    public int getActiveRow() {
        // -1 means no active row, and the two methods below likewise give no active or edited
        // column.
        return -1;
    }

    public int getActiveColumn() {
        return -1;
    }

    public int getEditColumn() {
        return -1;
    }

    public String getToolTipText(int row, int column, MouseEvent e) {
        return null;
    }

    public EditorHost getEditorHost() {
        return null;
    }

    public boolean processCellEvent(RowHeaderTable<R> table, int row, int column, EventObject e) {
        return false;
    }

    public void handleTableEvent(RowHeaderTable<R> table, MouseEvent e) {
    }

    public void onMousePressed(RowHeaderTable<R> table, int row, int column, MouseEvent e) {
    }

    public void onMouseReleased(RowHeaderTable<R> table, int row, int column, MouseEvent e) {
    }

    public void onHeaderClicked(RowHeaderTable<R> table, MouseEvent e, int column) {
    }

    public void onCellClicked(int row, int column, MouseEvent e) {
    }

    public void onCellDoubleClicked(int row, int column, MouseEvent e) {
    }

    public void onCellRightClicked(int row, int column, MouseEvent e) {
    }

    /** Renders a cell: its column fills the label for the row, then the model decorates it. */
    private class RowCellRenderer extends DefaultTableCellRenderer {

        @SuppressWarnings("unchecked")
        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            // An empty value leaves the label blank, so only what the column sets is shown.
            Component comp = super.getTableCellRendererComponent(table, "", isSelected, hasFocus, row, column);
            // the table's colors each time: a column may have changed the renderer's
            setBackground(isSelected ? table.getSelectionBackground() : table.getBackground());
            setForeground(isSelected ? table.getSelectionForeground() : table.getForeground());
            // Columns are held by model index while the table passes a view index; e.g. view
            // column 0 showing model column 2 reads columns.get(2).
            int modelColumn = table.convertColumnIndexToModel(column);
            IColumn c = columns.get(modelColumn);
            // Only ArIColumn columns fill the component; any other column leaves a blank label in
            // the table's colors.
            if (c instanceof ArIColumn) {
                ((ArIColumn<R, RowTableModel<R>>) c).configureRenderer(RowTableModel.this, rows.get(row), comp,
                        isSelected, hasFocus);
            }
            // decorateCell gets the model column, not the view column, and runs after the column
            // so its changes win.
            decorateCell(table, comp, row, modelColumn, isSelected, hasFocus);
            return comp;
        }
    }
}
