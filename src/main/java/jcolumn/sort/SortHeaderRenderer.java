/*
 * Paints each header cell through the base header renderer, then adds the look and feel's
 * ascending or descending sort icon when the column's identifier is a Column whose id equals the
 * model's sort column id. The single shared instance is reused for every cell.
 */
package jcolumn.sort;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.table.TableColumn;

import jcolumn.Column;

import jtable.basic.BaseTableModel;
import jtable.basic.HeaderCellRenderer;

/**
 * Header renderer that shows an arrow, up or down, on the column that the table's rows are sorted
 * by. One instance serves all tables.
 */
public class SortHeaderRenderer extends HeaderCellRenderer {

    public static final SortHeaderRenderer INSTANCE = new SortHeaderRenderer();

    private SortHeaderRenderer() {
        // Puts the text before the icon, so the arrow follows the header text.
        setHorizontalTextPosition(SwingConstants.LEADING);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        // Clears the icon left by the previous cell; otherwise unsorted columns could show a stale
        // arrow.
        setIcon(null);
        if (table != null && column >= 0 && table.getModel() instanceof BaseTableModel) {
            BaseTableModel model = (BaseTableModel) table.getModel();
            TableColumn tc = table.getColumnModel().getColumn(column);
            if (tc.getIdentifier() instanceof Column && ((Column) tc.getIdentifier()).getId() == model.getSortColumnId()) {
                setIcon(UIManager.getIcon(model.isSortAscending() ? "Table.ascendingSortIcon" : "Table.descendingSortIcon"));
            }
        }
        return this;
    }
}
