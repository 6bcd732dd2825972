package jcolumn;

import jclient.TableRow;

/**
 * A column showing market data of a row's contract.
 */
public class TickerColumn extends Column {

    private final Object group;

    /** @param group the group the column is listed under in the column menus */
    public TickerColumn(int id, int type, Object group) {
        super(id, type);
        this.group = group;
    }

    public Object getGroup() {
        return group;
    }

    /** Rows that sort after all others whatever the direction: missing and aggregate rows. */
    public static boolean sortsLast(TableRow row) {
        return row == null || row.isAggregate();
    }

    /** The unformatted value of the column for the row; the shown value unless a subclass differs. */
    public Object getRawValue(TableRow row) {
        return getDisplayValue(row);
    }
}
