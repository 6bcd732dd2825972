package solleza.xml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;
import java.util.TimeZone;

import org.junit.Test;

import solleza.settings.ChartSettings;

/**
 * The bid side of a quote tick that carried no bid price can still be kept in a set; a tick's time
 * text is the server's time, wherever the client runs.
 */
public class TickTest {

	@Test
	public void aBidCopyWithoutABidPriceIsHashed() {
		Tick quote = new Tick();
		quote.setAskPrice("10.5");
		Set<Tick> ticks = new HashSet<Tick>();
		assertTrue(ticks.add(quote.copyForSource(ChartSettings.BID)));
	}

	@Test
	public void aTimeOfDayIsTheServersWhereverTheClientRuns() {
		TimeZone local = TimeZone.getDefault();
		TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
		try {
			Tick tick = new Tick();
			tick.setEndTime("20240102 10:00:00");
			// 10:00 in New York, the server's zone, is 15:00 UTC
			assertEquals(1704207600000L, tick.getEventTime());
		} finally {
			TimeZone.setDefault(local);
		}
	}
}
