package jclient;

import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.table.TableCellRenderer;

import jcolumn.Column;
import jcolumn.Layout;

import jtable.basic.IColumn;
import jtable.jtsrow.RowContext;

/**
 * The row of an order in a table of orders: it shows the order's contract in the columns of the
 * table's layout, and is drawn again when the order changes.
 */
public class OrderTableRow extends TableRow implements trader.common.data.table.OrderRow {

    private final BaseTableModel table;
    private jcolumn.quantity.QuantityType quantityType = jcolumn.quantity.QuantityType.DEFAULT;
    private boolean changed;

    public OrderTableRow(BaseTableModel table, Order order, Article article) {
        this.table = table;
        setOrder(order);
        setArticle(article);
    }

    public jcolumn.quantity.QuantityType getQuantityType() {
        return quantityType;
    }

    /** Keeps the type of the order's quantity as a change of the row, until it is committed. */
    public void setQuantityType(jcolumn.quantity.QuantityType type) {
        quantityType = type;
        changed = true;
    }

    public boolean isChanged() {
        return changed;
    }

    /** The row's changes are taken: it is drawn again. */
    public void commit() {
        changed = false;
        repaintRow();
    }

    public BaseTableModel getTableModel() {
        return table;
    }

    public Layout getLayout() {
        return table.getLayout();
    }

    /** The row that this one belongs under; a row of its own has none. */
    public TableRow getParentRow() {
        return null;
    }

    /** The order changed: the row is drawn again. */
    public void handleEvent(int action) {
        repaintRow();
    }

    /** What the row shows is out of date: its table reads it again. */
    public void invalidate() {
        fireRowChanged();
    }

    /** Draws the row again, if its table shows it. */
    public void repaintRow() {
        int index = table.getRows().indexOf(this);
        if (index >= 0) {
            table.fireTableRowsUpdated(index, index);
        }
    }

    /** The renderer of the column's cells; the table's own renderer for a column of none. */
    public TableCellRenderer getCellRenderer(RowContext row, IColumn column) {
        return column instanceof Column ? ((Column) column).getCellRenderer(null) : null;
    }

    /** Puts the column's value of the row in the renderer. */
    public void prepareRenderer(RowContext row, IColumn column, Component renderer, boolean selected, boolean focused) {
        if (renderer instanceof JLabel && column instanceof Column) {
            Object value = ((Column) column).getColumnValue(this);
            ((JLabel) renderer).setText(value == null ? "" : String.valueOf(value));
        }
    }
}
