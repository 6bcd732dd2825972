package jcolumn.sort;

import java.util.Comparator;

import jclient.TableRow;

/**
 * A comparator which compares rows by a double value
 */
public abstract class NumericComparator implements Comparator<TableRow> {

    private boolean absolute;

    /**
     * Must be implemented by the owner
     * 
     * @param row the row to be considered
     * 
     * @return its numeric value
     */
    public abstract double value(TableRow row);

    /** Whether the comparator may compare the absolute values of its rows; none may unless it says so. */
    protected boolean allowsAbsolute() {
        return false;
    }

    /** Whether the values are compared by their absolute value. */
    public boolean isAbsolute() {
        return absolute && allowsAbsolute();
    }

    public void setAbsolute(boolean absolute) {
        this.absolute = absolute;
    }

    /**
     * Decides if this comparator is in descending order. Default false
     * 
     * @return true, if descending
     */
    protected boolean isDescending() {
        return false;
    }

    /**
     * Compares the values of both rows; a null row counts as {@link Double#MAX_VALUE}.
     * 
     * @return the int
     */
    @Override
    public final int compare(TableRow o1, TableRow o2) {
        // A null row takes Double.MAX_VALUE, so it compares like a row holding the largest
        // possible value.
        double v1 = o1 == null ? Double.MAX_VALUE : value(o1);
        double v2 = o2 == null ? Double.MAX_VALUE : value(o2);
        // The direction from isDescending is applied inside compareValues, not here.
        int sort = SortSupport.compareValues(v1, v2, isDescending());
        return sort;
    }
}
