package solleza.delayed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.RecordListener;

/**
 * Market data that the server marks delayed (6037=3) sets the record's access level, and the
 * attached records of the contract are told to update once more, on the event thread.
 */
public class DelayedDataTest {

	@Test
	public void dataTurningDelayedRefreshesTheContractsRecords() throws Exception {
		final MarketRecord record = talrenex.TradeEngineTest.stock(9301, "DD").getMarketRecord();
		DelayedData.getInstance().attach(record);
		final BlockingQueue<Boolean> told = new ArrayBlockingQueue<Boolean>(8);
		record.addListener(new RecordListener() {
			public void onRecords(RecordIds ids) {
				told.add(Boolean.valueOf(SwingUtilities.isEventDispatchThread()));
			}
		});
		MarketRecord.FEED.handle(new jfix.Message("6008=9301\u00016037=1\u00016119=4\u00016120=10.5\u0001"));
		assertEquals(Boolean.TRUE, told.poll(30, TimeUnit.SECONDS));
		assertFalse(record.hasDelayedData());

		MarketRecord.FEED.handle(new jfix.Message("6008=9301\u00016037=3\u00016119=4\u00016120=10.25\u0001"));
		// the ticks' own update, then the refresh
		assertEquals(Boolean.TRUE, told.poll(30, TimeUnit.SECONDS));
		assertEquals(Boolean.TRUE, told.poll(30, TimeUnit.SECONDS));
		assertTrue(record.hasDelayedData());
		assertEquals(3, record.getAccessLevel());
	}
}
