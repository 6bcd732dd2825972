/*
 * Drives a portfolio analyzer on the Swing thread against a risk engine stub that always reports
 * itself started. The stub's executor only records tasks in a list, so the test can count what is
 * submitted and run each task by hand. The portfolio always reports itself real.
 */
package app;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.AbstractExecutorService;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import app.dependency.TpsChainNode;
import ia.jalvatra.JalvaTra;
import portfolio.PortfolioChangeEvent;

import org.junit.Test;

/**
 * A RESET of a real portfolio, the feed started, holds the changes that come meanwhile; once it has
 * run, the changes held and those after it go to the feed again.
 */
public class PortfolioAnalyzerTest {

	@Test
	public void changesAfterAResetReachTheFeed() throws Exception {
		// Every task handed to the stub executor lands here, and nothing runs until the test calls
		// run.
		final List<Runnable> feed = new ArrayList<Runnable>();
		final JalvaTra jalvaTra = new JalvaTra(new PortfolioService(), null, null, null, new TpsChainNode(null, null), null, null, null, null) {
			@Override
			public boolean isStarted() {
				return true;
			}

			@Override
			public ExecutorService getExecutor() {
				return new AbstractExecutorService() {
					public void execute(Runnable task) {
						feed.add(task);
					}
					public void shutdown() {
					}
					public List<Runnable> shutdownNow() {
						return null;
					}
					public boolean isShutdown() {
						return false;
					}
					public boolean isTerminated() {
						return false;
					}
					public boolean awaitTermination(long timeout, TimeUnit unit) {
						return false;
					}
				};
			}
		};
		final PositionSet portfolio = new PositionSet() {
			@Override
			public boolean isReal() {
				return true;
			}
		};
		portfolio.setName("Reset");
		// invokeAndWait keeps the analyzer's work and the assertions on the event thread and
		// rethrows a failed assertion to the test wrapped in an InvocationTargetException.
		SwingUtilities.invokeAndWait(() -> {
			PortfolioAnalyzer analyzer = new PortfolioAnalyzer(portfolio, jalvaTra, new ManagerSupplier(jalvaTra));
			analyzer.stateChanged(new PortfolioChangeEvent(portfolio, PortfolioChangeEvent.EventType.s_RESET, null));
			portfolio.putPosition(new AccountPosition(1001, 10));
			// Only the reset task is queued, because the position put while the reset is pending
			// is held.
			assertEquals("the change came before the reset ran: held", 1, feed.size());
			// Running the reset by hand is what releases the held change, which is then queued as
			// the second task.
			feed.get(0).run();
			assertEquals("the held change was not submitted after the reset", 2, feed.size());
			portfolio.putPosition(new AccountPosition(1002, 5));
			// Once the reset has run, each change goes straight to the executor, so the count goes
			// from 2 to 3.
			assertEquals("a change after the reset was held", 3, feed.size());
		});
	}
}
