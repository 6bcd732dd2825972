/*
 * Feeds handmade execution reports into the trade registry and watches an SlbRerateMgr. Its
 * pending state and observer calls are checked after each report. A rerate request stays pending
 * until a trade of its own loan position arrives, or until a reply with the same reprice id comes
 * in. Removing the last observer clears what is pending.
 */
package feature.slb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;

import javax.swing.SwingUtilities;

import jattrib.attribs.slb.SLBOrderTypeEnum;

import org.junit.BeforeClass;
import org.junit.Test;

import jclient.AppContext;
import talrenex.ExecDetail;
import talrenex.ExecObserver;
import talrenex.TradeKey;

/**
 * Rerate requests that reach the trade registry are pending until a later trade of the same loan
 * position, or the answer to a reprice, arrives.
 */
public class SlbRerateMgrTest {

	@BeforeClass
	public static void settingsDir() throws Exception {
		// Runs once before the class's tests, so anything read or written under settings.dir goes
		// to a new temporary directory.
		System.setProperty("settings.dir", Files.createTempDirectory("settings").toString());
	}

	/**
	 * Sets ExecDetail's fields directly. The one id serves as the exec id, the exec key and the
	 * trade key.
	 */
	static class Report extends ExecDetail {
		Report(String id, SLBOrderTypeEnum type, String position, String repriceId, double quantity) {
			super(null);
			execId = id;
			execKey = id;
			execType = type;
			slbPositionId = position;
			slbUnsolicitedRepriceId = repriceId;
			size = quantity;
			tradeKey = new TradeKey(id, 0);
		}

		boolean isAnswered() {
			return answered;
		}
	}

	static class Counter implements ExecObserver {
		int calls;

		public void execsChanged() {
			calls++;
		}
	}

	/**
	 * Registers the report under its trade key. The empty invokeAndWait returns only after the
	 * event-thread tasks queued before it have run, so the assertions that follow see anything the
	 * registration posted there.
	 */
	private static void arrive(Report report) throws Exception {
		AppContext.getInstance().getTradeRegistry().register(report.getTradeKey(), report);
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
	}

	@Test
	public void requestPendsUntilTheNextTradeOfItsPosition() throws Exception {
		SlbRerateMgr mgr = new SlbRerateMgr();
		mgr.initialize();
		Counter observer = new Counter();
		mgr.addObserver(observer, false);
		assertTrue(mgr.hasNoPendingRequests());
		arrive(new Report("r1", SLBOrderTypeEnum.RERATE_REQUEST, "P1", null, 100));
		assertFalse(mgr.hasNoPendingRequests());
		assertEquals(1, observer.calls);
		// a trade of another position leaves it pending
		arrive(new Report("t1", SLBOrderTypeEnum.NONE, "P2", null, 100));
		assertFalse(mgr.hasNoPendingRequests());
		assertEquals(1, observer.calls);
		// A trade of the same position P1 clears the request and notifies observers once more.
		arrive(new Report("t2", SLBOrderTypeEnum.NONE, "P1", null, 100));
		assertTrue(mgr.hasNoPendingRequests());
		assertEquals(2, observer.calls);
		mgr.removeObserver(observer);
	}

	@Test
	public void repriceAnswerMarksItsRequestAndUnknownAnswersAreIgnored() throws Exception {
		SlbRerateMgr mgr = new SlbRerateMgr();
		mgr.initialize();
		Counter observer = new Counter();
		mgr.addObserver(observer, false);
		Report request = new Report("q1", SLBOrderTypeEnum.RERATE_REQUEST, "P7", "RP7", 50);
		arrive(request);
		assertEquals(1, observer.calls);
		// A report with the same reprice id RP7 marks the first request as answered and notifies
		// observers.
		arrive(new Report("q2", SLBOrderTypeEnum.RERATE_REQUEST, "P7", "RP7", 0));
		assertTrue(request.isAnswered());
		assertEquals(2, observer.calls);
		// No stored request has reprice id RP8, so nothing changes and observers are not notified.
		arrive(new Report("q3", SLBOrderTypeEnum.RERATE_REQUEST, "P8", "RP8", 0));
		assertEquals(2, observer.calls);
		// after the last observer leaves, a new one starts from the stored trades
		mgr.removeObserver(observer);
		assertTrue(mgr.hasNoPendingRequests());
		mgr.addObserver(new Counter(), false);
		// The new observer makes the stored q1 request count as pending again.
		assertFalse(mgr.hasNoPendingRequests());
	}
}
