package jcolumn;

import jclient.TableRow;

import jtable.basic.RowHeaderTable;

/**
 * The status column of the orders: as wide as its widest status text. It keeps the widest width
 * measured and the update time of the row that had it.
 */
public class StatusColumn extends Column {

    /** Room left around the text of a cell. */
    private static final int CELL_PADDING = 6;

    private int maxWidth;
    private long maxWidthTime;

    public StatusColumn(int id, int type) {
        super(id, type);
    }

    /** The width the status text of the row needs in the table's font. */
    public int getCellWidth(RowHeaderTable table, TableRow row) {
        Object value = getDisplayValue(row);
        String text = value == null ? "" : value.toString();
        return table.getFontMetrics(table.getFont()).stringWidth(text) + CELL_PADDING;
    }

    /** Records the widest width and the update time of the row it was measured on. */
    public void setMaxWidth(int width, long time) {
        this.maxWidth = width;
        this.maxWidthTime = time;
    }

    public int getMaxWidth() {
        return maxWidth;
    }

    public long getMaxWidthTime() {
        return maxWidthTime;
    }
}
