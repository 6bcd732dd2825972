/*
 * Tests how held future orders roll over. A task that is given a definition lookup picks the
 * next-expiring future of the held order's symbol. A manager that is started with held orders
 * hands them to its handler once its lookups end. Held and Handler are small test doubles: Held
 * always reports DONE and ready and ignores state changes, while Handler counts its calls,
 * collects what it receives and passes prices through unchanged.
 */
package feature.rollover;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Collection;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;

import elrelin.SecDefResult;
import elrelin.TickerEntry;
import elrelin.TickerList;
import jclient.AppContext;
import jclient.Article;
import jclient.Order;
import jclient.OrderPrice;
import jfix.SecType;

/**
 * A held order's future rolls into the future of the same symbol that expires next; the handler
 * gets the held orders once every lookup is finished, failed ones included.
 */
public class RolloverTaskTest {

	@BeforeClass
	public static void settingsDir() throws Exception {
		// Runs once before the class's tests, so anything read or written under settings.dir goes
		// to a new temporary directory.
		System.setProperty("settings.dir", Files.createTempDirectory("settings").toString());
	}

	static class Held implements RolloverState {
		final Article future;

		Held(Article future) {
			this.future = future;
		}

		public Article getFuture() {
			return future;
		}

		public int onFinished() {
			return DONE;
		}

		public boolean isReady() {
			return true;
		}

		/**
		 * The state is ignored, so onFinished keeps returning DONE whatever the task sets.
		 */
		public void setState(int state) {
		}
	}

	static class Handler implements RolloverHandler {
		final List<RolloverState> rolled = new ArrayList<RolloverState>();
		/**
		 * Counts onRollover calls, so the test can check that the held orders are handed over
		 * exactly once.
		 */
		int calls;

		public void onRollover(Collection<RolloverState> heldOrders) {
			calls++;
			rolled.addAll(heldOrders);
		}

		public OrderPrice adjust(OrderPrice orderPrice) {
			return orderPrice;
		}
	}

	/**
	 * Each call gives an ES future that differs only in conid and expiry, so the lookup rows can
	 * only be told apart by those two fields.
	 */
	private static TickerEntry future(int conid, String expiry) {
		TickerEntry entry = new TickerEntry();
		entry.setConid(conid);
		entry.setSymbol("ES");
		entry.setSecType(SecType.FUT);
		entry.setExpiry(expiry);
		return entry;
	}

	@Test
	public void rollsIntoTheFutureThatExpiresNext() {
		Article march = AppContext.getInstance().getArticles().fromSecDef(future(810001, "20270319"));
		TickerList lookup = new TickerList();
		// Sorted by expiry, the rows are 20261218, 20270319 (the held contract), 20270618 and
		// 20271217, so the one right after the held future is 810002, not the earlier 810004 or
		// the later 810003.
		lookup.add(future(810003, "20271217"));
		lookup.add(future(810001, "20270319"));
		lookup.add(future(810002, "20270618"));
		lookup.add(future(810004, "20261218"));
		RolloverTask task = new RolloverTask(new RolloverManager(new Handler()), new Held(march));
		task.process(new SecDefResult(lookup));
		assertEquals(810002, task.getRolloverFuture().getConid());
		// An empty lookup has no later future, so findNextFuture returns null.
		assertNull(RolloverManager.findNextFuture(march, new SecDefResult(new TickerList())));
	}

	private static Order order(Article contract, String status) {
		Order order = new Order(null, false, contract);
		// Puts the status value into field 39 of a server status update, so the three orders
		// differ only in that field.
		order.onServerStatus(Collections.singletonMap(39, status));
		return order;
	}

	@Test
	public void handlerGetsTheWorkingFutureOrdersOnceEveryLookupHasFinished() {
		Article march = AppContext.getInstance().getArticles().fromSecDef(future(810001, "20270319"));
		Handler handler = new Handler();
		RolloverManager manager = new RolloverManager(handler);
		List<RolloverState> held = OrderRolloverState.of(Arrays.asList(order(march, "0"), order(march, "1"), order(march, "4")));
		// Only two of the three orders become rollover states.
		assertEquals(2, held.size());
		// no server: each lookup fails at once, and the last one hands the orders on
		manager.start(held);
		assertEquals(1, handler.calls);
		assertEquals(2, handler.rolled.size());
		assertTrue(manager.getTasks().get(0).isStopped());
		assertTrue(held.get(0).isReady());
		assertEquals(RolloverState.FAILED, held.get(1).onFinished());
	}
}
