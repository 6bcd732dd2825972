package jtable.basic;

import java.awt.Dimension;

import javax.swing.JTable;

/**
 * The least and most rows that a table's height is based on, and the spare rows added below.
 */
final class RowCountLimits {

    private final JTable table;
    private int minRows;
    private int maxRows;
    private int rowBuffer;

    RowCountLimits(JTable table, int minRows, int maxRows) {
        this.table = table;
        this.minRows = minRows;
        this.maxRows = maxRows;
    }

    int getMinRows() {
        return minRows;
    }

    int getMaxRows() {
        return maxRows;
    }

    void setMinRows(int minRows) {
        this.minRows = minRows;
    }

    void setMaxRows(int maxRows) {
        this.maxRows = maxRows;
    }

    void setRowBuffer(int rowBuffer) {
        this.rowBuffer = rowBuffer;
    }

    void resetRowBuffer() {
        rowBuffer = 0;
    }

    /** Tall enough for the rows, kept between the limits, plus the spare rows. */
    Dimension getPreferredViewportSize(int width) {
        int rows = Math.min(Math.max(table.getRowCount(), minRows), maxRows) + rowBuffer;
        return new Dimension(width, rows * table.getRowHeight());
    }
}
