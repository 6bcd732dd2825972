package veldaren.table.sparse;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

import feature.font.FontType;

import jclient.Order;

/**
 * The cells of an order in a sparse table: the fields model of the order's flow line, for the
 * order set on it, shown by its renderer in the font of the window.
 */
public class SparseOrderModel extends AbstractTableModel implements TableModelListener {

    /** Draws the cells in the font of the font type set on it. */
    public static class Renderer extends DefaultTableCellRenderer {

        private FontType fontType;

        public void setFontType(FontType fontType) {
            this.fontType = fontType;
        }

        @Override
        public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
                boolean hasFocus, int row, int column) {
            Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
            if (fontType != null) {
                c.setFont(fontType.font());
            }
            return c;
        }
    }

    private final TableModel fields;
    private final Renderer renderer = new Renderer();
    private Order order;

    /**
     * @param fields the fields of the order's flow line
     * @param support the bindings of the table, which keep the model
     * @param source the model the fields were copied from; none for a new table
     */
    public SparseOrderModel(TableModel fields, SparseTableSupport support, SparseOrderModel source) {
        this.fields = fields;
        if (source != null) {
            this.order = source.order;
        }
        if (fields != null) {
            fields.addTableModelListener(this);
        }
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public Order getOrder() {
        return order;
    }

    /** Shows the order; the cells are drawn again. */
    public void setOrder(Order order) {
        this.order = order;
        fireTableDataChanged();
    }

    public int getRowCount() {
        return fields == null ? 0 : fields.getRowCount();
    }

    public int getColumnCount() {
        return fields == null ? 0 : fields.getColumnCount();
    }

    public Object getValueAt(int row, int column) {
        return fields.getValueAt(row, column);
    }

    public void tableChanged(TableModelEvent e) {
        fireTableChanged(new TableModelEvent(this, e.getFirstRow(), e.getLastRow(), e.getColumn(), e.getType()));
    }
}
