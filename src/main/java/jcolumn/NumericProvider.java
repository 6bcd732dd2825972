package jcolumn;

import jclient.TableRow;

/**
 * A column whose values are numbers, which sorting compares.
 */
public interface NumericProvider {

    /** The number the row shows; Double.MAX_VALUE for none. */
    double numericValue(TableRow row);
}
