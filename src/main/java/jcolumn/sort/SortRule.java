package jcolumn.sort;

import jclient.TableRow;
import jclient.record.TimeSpan;

/** A sort rule applied to table rows. */
public interface SortRule extends SortDataSource {
    /**
     * Returns the value used to sort the given row.
     * 
     * @param row to be considered
     * @param category the time span
     * 
     * @return a double used for row sorting
     */
    double computeValue(TableRow row, TimeSpan category);

    /**
     * Checks if the rule is reversed.
     * 
     * @return true, if is reversed
     */
    boolean isReversed();

    /**
     * Checks if the rule is enabled.
     * 
     * @return true, if enabled
     */
    boolean isEnabled();
}
