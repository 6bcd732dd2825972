package solleza.xml;

import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

import solleza.settings.ChartSettings;

/** The bid side of a quote tick that carried no bid price can still be kept in a set. */
public class TickTest {

	@Test
	public void aBidCopyWithoutABidPriceIsHashed() {
		Tick quote = new Tick();
		quote.setAskPrice("10.5");
		Set<Tick> ticks = new HashSet<Tick>();
		assertTrue(ticks.add(quote.copyForSource(ChartSettings.BID)));
	}
}
