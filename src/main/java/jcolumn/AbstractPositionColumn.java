package jcolumn;

import jclient.TableRow;

/**
 * Base of the columns that show a value of the position a row holds.
 */
public abstract class AbstractPositionColumn extends Column {

    protected AbstractPositionColumn(int id, int type) {
        super(id, type);
    }

    /** Whether the row holds a position. */
    public static boolean isPositionRow(TableRow row) {
        return row != null && row.hasPosition();
    }
}
