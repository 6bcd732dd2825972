package solleza.delayed;

import static org.junit.Assert.assertEquals;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import jclient.Article;
import jclient.MarketRecord;
import jclient.RecordIds;
import jclient.RecordListener;
import jclient.record.IAccessLevelListener;

/** When the access level of a record changes, the records of its contract are told to update, on the event thread. */
public class DelayedDataTest {

	@Test
	public void anAccessLevelChangeRefreshesTheContractsRecords() throws InterruptedException {
		Article article = new Article();
		MarketRecord record = article.getMarketRecord();
		final BlockingQueue<Boolean> told = new ArrayBlockingQueue<Boolean>(4);
		record.addListener(new RecordListener() {
			public void onRecords(RecordIds ids) {
				told.add(Boolean.valueOf(javax.swing.SwingUtilities.isEventDispatchThread()));
			}
		});
		new DelayedAccessListener(DelayedData.getInstance()).onAccessLevelChanged(record, IAccessLevelListener.Action.DELAYED_PREFERRED);
		assertEquals(Boolean.TRUE, told.poll(30, TimeUnit.SECONDS));
	}
}
