/*
 * Merges a live bar into a history bar with the same time and checks the resulting open, close,
 * high and low for two values of the merge's second argument.
 */
package solleza.data;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

/** A bar of the history takes the live updates of its time: the close moves and the range only widens. */
public class ChartBarTest {

	/**
	 * Every bar shares one timestamp, a 60000 ms span and the HMDS source, so only the prices
	 * differ between the merged bars.
	 */
	private static ChartBar bar(double open, double close, double high, double low) {
		Date time = new Date(1000000L);
		return new ChartBar(false, open, close, high, low, time, time, time, false, 0L, 60000L, ChartBar.SOURCE_HMDS);
	}

	@Test
	public void anUpdateMovesTheCloseAndWidensTheRange() {
		ChartBar history = bar(10, 11, 12, 9);
		// With argument 2, the open stays at 10, the close takes 12.5, the high rises to 13, and
		// the low stays at 9 because 9.5 is higher.
		history.mergeBar(bar(11, 12.5, 13, 9.5), 2);
		assertEquals(10, history.getOpen(), 0);
		assertEquals(12.5, history.getClose(), 0);
		assertEquals(13, history.getHigh(), 0);
		assertEquals(9, history.getLow(), 0);
	}

	@Test
	public void anOpeningUpdateSetsOnlyTheOpen() {
		ChartBar history = bar(10, 11, 12, 9);
		// With argument 0, only the open changes, to 10.5; the update's close of 10.8, high of 11
		// and low of 10 are ignored.
		history.mergeBar(bar(10.5, 10.8, 11, 10), 0);
		assertEquals(10.5, history.getOpen(), 0);
		assertEquals(11, history.getClose(), 0);
		assertEquals(12, history.getHigh(), 0);
		assertEquals(9, history.getLow(), 0);
	}
}
