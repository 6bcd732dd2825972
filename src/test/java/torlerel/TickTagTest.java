package torlerel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import java.nio.ByteBuffer;

import org.junit.Test;

import jccp.MarketDataType;

import jclient.MarketRecord;

/**
 * Market data ticks go through the tick tags of their ids into the contract's market record.
 */
public class TickTagTest {

	private static MarketRecord record(int conid) {
		return talrenex.TradeEngineTest.stock(conid, "TT").getMarketRecord();
	}

	@Test
	public void volatilityTicksAreKeptPerLength() {
		MarketRecord record = record(9201);
		assertEquals(true, TickTags.parse(30, 0.25, ByteBuffer.allocate(8).putDouble(0.25).array(), record, MarketDataType.TOP));
		TickTags.parse(90, 0.31, ByteBuffer.allocate(8).putDouble(0.31).array(), record, MarketDataType.TOP);
		assertEquals(0.25, ((RealTimeHVolTickTag) TickTags.get(30)).getVolatility(record), 1e-12);
		assertEquals("0.31", TickTags.get(90).getValueString(record));
		assertNull(TickTags.get(60).getValueString(record));
	}

	@Test
	public void ticksWithoutATagOrWithBadDataLeaveTheRecord() {
		MarketRecord record = record(9202);
		assertFalse(TickTags.parse(4242, 1, new byte[8], record, MarketDataType.TOP));
		// the expiry volatility needs the tag text its id was asked with
		TickTags.parse(497, 0.2, ByteBuffer.allocate(8).putDouble(0.2).array(), record, MarketDataType.TOP);
		assertNull(record.getTickData(MarketDataType.TOP).getExpiryIvs());
		record.getArticle().getData().getTagTickRegistry().register(497, "optexiv1=20300621");
		TickTags.parse(497, 0.2, ByteBuffer.allocate(8).putDouble(0.2).array(), record, MarketDataType.TOP);
		assertEquals(0.2, record.getTickData(MarketDataType.TOP).getExpiryIvs().get("20300621"), 1e-12);
		// a short payload is logged and the old value stays
		TickTags.parse(411, 0, new byte[3], record, MarketDataType.TOP);
		assertEquals(Double.MAX_VALUE, ((RealtimeHistoricalVolatilityTag) TickTags.get(411)).getVolatility(record), 0);
	}

	@Test
	public void theFeedHandsTheTicksToTheTags() throws Exception {
		MarketRecord record = record(9203);
		MarketRecord.FEED.handle(new jfix.Message("6008=9203\u00016119=4\u00016120=101.5\u00016119=20\u00016120=0.42\u0001"));
		javax.swing.SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		assertEquals(101.5, record.getLast(), 1e-12);
		assertEquals(0.42, ((RealTimeHVolTickTag) TickTags.get(20)).getVolatility(record), 1e-12);
	}
}
