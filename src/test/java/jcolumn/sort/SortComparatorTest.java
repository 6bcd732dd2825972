package jcolumn.sort;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import jclient.SimpleRow;

/**
 * Two rows that the row comparator ties and no delegate decides give NO_RESULT, in either order
 * and either direction.
 */
public class SortComparatorTest {

    @Test
    public void aDescendingTieWithoutADelegateStaysNoResult() {
        SortComparator comparator = new SortComparator();
        comparator.configure(null, null, SortDirection.DESCENDING, null);
        SimpleRow a = new SimpleRow("a");
        SimpleRow b = new SimpleRow("b");
        assertEquals(SortComparator.NO_RESULT, comparator.compare(a, b));
        assertEquals(SortComparator.NO_RESULT, comparator.compare(b, a));
    }
}
