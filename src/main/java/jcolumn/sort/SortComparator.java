package jcolumn.sort;

import java.util.Comparator;

import jclient.SectionRow;
import jclient.TableRow;

import jcolumn.ContractSingleDescColumn;
import jcolumn.DefaultRowComparator;

/**
 * Comparator which combines a column state, a row comparator and a delegate comparator.
 */
public class SortComparator implements Comparator {
    /**
     * Returned by compare() when no result could be determined.
     */
    public static final int NO_RESULT = -2;

    /** Secondary row sorter */
    private final DefaultRowComparator rowComparator = new DefaultRowComparator();

    /** The delegate comparator */
    private Comparator delegate;

    /** Column sort state */
    private final ColumnSortState columnState = new ColumnSortState();

    /**
     * Instructs this comparator to sort a particular column in the given direction.
     * 
     * @param columnId the column id
     * @param comparator the comparator
     * @param dir the dir
     * @param isFr whether to keep the direction for secondary sorting; null keeps it
     */
    public void configure(SortableColumnBase columnId, Comparator comparator, SortDirection dir, Boolean isFr) {
        columnState.set(columnId, dir);
        delegate = comparator;
        rowComparator.setDirection(dir);
        rowComparator.setValueDirection(dir);
        if (delegate instanceof DefaultRowComparator) ((DefaultRowComparator) delegate).setValueDirection(dir);
        // ContractSingleDescColumn always gets ascending secondary order, whatever dir and isFr
        // say.
        if (columnId instanceof ContractSingleDescColumn) {
            rowComparator.setSecondaryDirection(SortDirection.ASCENDING);
            return;
        }
        // Both null and true keep dir for the secondary order; only false inverts it.
        if (isFr == null) {
            rowComparator.setSecondaryDirection(dir);
            return;
        }
        if (!isFr) {
            rowComparator.setSecondaryDirection(dir.invert());
            return;
        }
        rowComparator.setSecondaryDirection(dir);
    }

    /**
     * Compares two rows.
     * 
     * @see java.util.Comparator#compare(java.lang.Object, java.lang.Object)
     */
    @Override
    public int compare(Object first, Object second) {
        int ret = 0;
        // Two section rows are compared by the column state alone, with no delegate and no
        // direction applied.
        if (first instanceof SectionRow && second instanceof SectionRow)
            return columnState.compare((SectionRow) first, (SectionRow) second);
        if (first instanceof TableRow && second instanceof TableRow) {
            ret = rowComparator.compare((TableRow) first, (TableRow) second);
        }
        // The delegate is consulted only on a tie or when the objects are not both TableRows.
        // Without a delegate the answer is NO_RESULT, which no direction turns.
        if (ret == 0 && delegate == null) return NO_RESULT;
        if (ret == 0) ret = delegate.compare(first, second);
        // The final value is NO_RESULT whenever no direction is set.
        ret = columnState.getDirection() == null ? NO_RESULT : columnState.getDirection().result(ret);
        return ret;
    }
}
