package jtable.basic;

import java.awt.Component;

import javax.swing.BorderFactory;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.JTableHeader;

/**
 * Renderer of column headers in the header's font and colors, centered. Under the client property
 * "noDistinctFg" set to TRUE it keeps the header's foreground instead of the one the table
 * gives it.
 */
public class HeaderCellRenderer extends DefaultTableCellRenderer {

    public HeaderCellRenderer() {
        setHorizontalAlignment(SwingConstants.CENTER);
        setBorder(BorderFactory.createEmptyBorder(1, 3, 1, 3));
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        super.getTableCellRendererComponent(table, value, false, false, row, column);
        JTableHeader header = table == null ? null : table.getTableHeader();
        if (header != null) {
            setFont(header.getFont());
            setBackground(header.getBackground());
            if (Boolean.TRUE.equals(getClientProperty("noDistinctFg"))) {
                setForeground(header.getForeground());
            }
        }
        return this;
    }
}
