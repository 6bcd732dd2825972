package jclient;

import java.text.NumberFormat;

import javax.swing.table.DefaultTableCellRenderer;

/**
 * Shows a position size, right aligned, in the given format (whole numbers when none is given).
 */
class PositionRenderer extends DefaultTableCellRenderer {
    private final NumberFormat format;

    PositionRenderer(NumberFormat format) {
        this.format = format != null ? format : NumberFormat.getIntegerInstance();
        setHorizontalAlignment(RIGHT);
    }

    @Override
    protected void setValue(Object value) {
        setText(value instanceof Number ? format.format(((Number) value).doubleValue()) : value == null ? "" : value.toString());
    }
}
