/*
 * Checks the sort settings. MapSecTypeToSorter returns the same Sorter when asked again for a
 * type, a pushed column becomes the first key ahead of the defaults, and a sorter adds its
 * comparators to a ComparatorChain that orders rows. It also checks the static currency and
 * integer comparisons.
 */
package elrelin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

import jfix.SecType;

/**
 * The sort settings: a sorter per security type orders the rows by its columns.
 */
public class SorterTest {

	@Test
	public void rowsAreOrderedByTheChosenColumns() {
		MapSecTypeToSorter sorters = new MapSecTypeToSorter();
		Sorter sorter = sorters.getOrCreateSorter(SecType.STK, false);
		assertSame(sorter, sorters.getOrCreateSorter(SecType.STK, false));
		// Pushing STRIKE makes it the first key and leaves Columns.DEFAULT_FIRST second.
		sorter.pushColumn(ColumnIdEnum.STRIKE);
		assertSame(ColumnIdEnum.STRIKE, sorter.getFirstColumn());
		assertSame(Columns.DEFAULT_FIRST, sorter.getSecondColumn());
		ComparatorChain<DerivativeRow> chain = new ComparatorChain<DerivativeRow>();
		// The rows differ only in strike (30, 10, 20), so sorting with the filled chain must give
		// 10, 20, 30.
		sorter.addComparator(chain);
		List<DerivativeRow> rows = new ArrayList<DerivativeRow>(Arrays.asList(new DerivativeRow("x", 30), new DerivativeRow("x", 10),
				new DerivativeRow("x", 20)));
		Collections.sort(rows, chain);
		assertEquals(10, rows.get(0).getStrike(), 0);
		assertEquals(30, rows.get(2).getStrike(), 0);
	}

	@Test
	public void groupSortersAndCurrencyOrder() {
		Sorter group = new MapSecTypeToSorter().getOrCreateSorter(SecType.OPT, true);
		assertSame(Columns.GROUP_FIRST, group.getFirstColumn());
		assertSame(Columns.LAST_KEY, group.getThirdColumn());
		// The asserted order puts EUR before JPY, CAD before USD and AUD before CAD.
		// compareIntegers returns 0 for the pair -1 and 7.
		assertEquals(-1, Sorter.compareCurrencies("EUR", "JPY"));
		assertEquals(1, Sorter.compareCurrencies("CAD", "USD"));
		assertEquals(-1, Sorter.compareCurrencies("AUD", "CAD"));
		assertEquals(0, Sorter.compareIntegers(-1, 7));
	}
}
