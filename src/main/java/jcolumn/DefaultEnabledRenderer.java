package jcolumn;

import java.awt.Component;

import javax.swing.JTable;

/**
 * Renderer whose cells are enabled while their table is, and that may show its text as HTML.
 */
public class DefaultEnabledRenderer extends RightIconBaseRenderer {

    /** Whether the text is HTML; plain text unless a subclass says so. */
    protected boolean useHTML() {
        return false;
    }

    @Override
    protected void setValue(Object value) {
        if (useHTML() && value instanceof String && !((String) value).startsWith("<html>")) {
            value = "<html>" + value + "</html>";
        }
        super.setValue(value);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected,
            boolean hasFocus, int row, int column) {
        Component c = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        c.setEnabled(table == null || table.isEnabled());
        return c;
    }
}
