package feature.volatilitylab.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import jalrotor.models.Callback;

import jclient.AppContext;
import jclient.Article;

import elrelin.TickerList;

import feature.lh.Expiration;
import feature.lh.ExpirationList;

import jfix.StandInLogin;

import org.junit.BeforeClass;
import org.junit.Test;

import trader.common.data.ArticleListener;

/**
 * Option chain loading (OptionChainRequester behind the lab's chain cache) against the stand-in
 * server, the expirations and option parameters it gives an underlying, and the market data state.
 */
public class OptionChainLoadingTest {

	private static Article ibm;

	@BeforeClass
	public static void logIn() throws Exception {
		StandInLogin.login();
		// Shared by every test; the second test still guards against its parameter entry being
		// null.
		ibm = StandInLogin.stock("IBM");
	}

	@Test
	public void anUnderlyingsChainLoadsAndGivesItsExpirations() throws Exception {
		// Capacity one: a second notification would make add throw IllegalStateException inside
		// the listener.
		final BlockingQueue<Article> told = new ArrayBlockingQueue<Article>(1);
		ibm.getOptionChain().whenReady(new ArticleListener() {
			@Override
			public void onResult(Article article) {
				told.add(article);
			}
		});
		// poll gives null after 30 s, so a chain that never becomes ready fails as a mismatch with
		// ibm instead of hanging.
		assertEquals(ibm, told.poll(30, TimeUnit.SECONDS));
		assertEquals(Boolean.TRUE, ibm.optionsAvailable());

		ExpirationList workspace = AppContext.getInstance().getMarketData().getWorkspaces().find(ibm);
		AppContext.getInstance().getVolatilityLab().getChainCache().loadExpirations(ibm, workspace);
		// The cache fills the workspace asynchronously; waitUntil polls every 100 ms and fails
		// with an AssertionError after 30 s.
		LabWindows.waitUntil(() -> !workspace.isEmpty());
		List<String> dates = new ArrayList<String>();
		for (Expiration e : workspace.getExpirations(true, false)) {
			dates.add(e.getDate());
		}
		// Order matters: the expirations must equal the parameter entry's expiries date for date
		// and in sequence.
		assertEquals(dates, ibm.getParamEntry().getExpiries());
		// The weeklies are the non-regular expiries; the monthlies stay regular.
		for (String date : dates) {
			// For example, a listed 20261225 is not monthly (see the test below), so it must be
			// among the non-regular expiries.
			assertEquals(!ChainCache.isMonthly(date), ibm.getParamEntry().getNonRegularExpiries().contains(date));
		}
	}

	@Test
	public void twoChainRequestsOfOneUnderlyingAreBothAnswered() throws Exception {
		final BlockingQueue<TickerList> answers = new ArrayBlockingQueue<TickerList>(2);
		Callback<TickerList> callback = new Callback<TickerList>() {
			@Override
			public void execute(TickerList tickers) {
				answers.add(tickers);
			}
		};
		// Without a parameter entry or expiries, both requests below ask with a null expiry.
		List<String> dates = ibm.getParamEntry() != null ? ibm.getParamEntry().getExpiries() : null;
		String expiry = dates == null || dates.isEmpty() ? null : dates.get(0);
		AppContext.getInstance().requestOptionChain(ibm, expiry, callback);
		AppContext.getInstance().requestOptionChain(ibm, null, callback);
		TickerList first = answers.poll(30, TimeUnit.SECONDS);
		TickerList second = answers.poll(30, TimeUnit.SECONDS);
		// Both answers must arrive within 30 s each; the queue holds two, so a third answer to the
		// shared callback would throw.
		assertFalse(first == null || second == null);
		assertTrue(!first.isEmpty() && !second.isEmpty());
	}

	@Test
	public void aChainRefusedWhileNotConnectedIsAskedAgain() throws Exception {
		final BlockingQueue<Object> answers = new ArrayBlockingQueue<Object>(2);
		// A null answer is queued as the string "none", since a blocking queue rejects null
		// elements.
		Callback<TickerList> handler = tickers -> answers.add(tickers == null ? "none" : tickers);
		ChainResponseAdapter chains = new ChainResponseAdapter(null);
		// Disconnecting first makes the first get answer with null; the test then waits for the
		// connection to come back without reconnecting itself.
		AppContext.getInstance().getConnection().disconnect();
		chains.get(new ChainKey(ibm, null), handler::execute);
		assertEquals("none", answers.poll(30, TimeUnit.SECONDS));
		LabWindows.waitUntil(() -> AppContext.getInstance().getConnection().isConnected());
		// The same key asked again after reconnection must now produce a ticker list.
		chains.get(new ChainKey(ibm, null), handler::execute);
		assertTrue(answers.poll(30, TimeUnit.SECONDS) instanceof TickerList);
	}

	@Test
	public void theThirdFridayOfAMonthIsItsRegularExpiry() {
		// 20261218 is the third Friday of December 2026, 20261211 and 20261225 the second and
		// fourth, and 20270115 the third Friday of January 2027.
		assertTrue(ChainCache.isMonthly("20261218"));
		assertFalse(ChainCache.isMonthly("20261225"));
		assertFalse(ChainCache.isMonthly("20261211"));
		assertTrue(ChainCache.isMonthly("20270115"));
	}

	@Test
	public void aLoadedListIsLoadedAgainOnceItsLifetimeIsOver() throws Exception {
		// A 0 ms lifetime: not stale while nothing is delivered, stale once a list arrives and
		// time passes.
		ContractListEntry entry = new ContractListEntry(Article.EMPTY, 0, null);
		assertFalse(entry.isStale());
		entry.deliver(new ArrayList<Article>());
		// Lets the clock move past the 0 ms lifetime.
		Thread.sleep(5);
		assertTrue(entry.isStale());
		// A 5 ms lifetime with nothing delivered is not stale either.
		assertFalse(new ContractListEntry(Article.EMPTY, 5, null).isStale());
	}

	@Test
	public void theMarketDataStateFollowsTheQuarterOfTheRequests() {
		MarketDataCounter counter = new MarketDataCounter();
		assertEquals(MarketDataCounter.ViewState.LoadingData, counter.state());
		for (int i = 0; i < 8; i++) {
			counter.incTotal();
		}
		// Eight requests, none valid.
		assertEquals(MarketDataCounter.ViewState.MissingMarketData, counter.state());
		counter.incValid();
		counter.incValid();
		// Two of eight valid, exactly a quarter, is not yet enough.
		assertEquals(MarketDataCounter.ViewState.MissingMarketData, counter.state());
		counter.incValid();
		// Three of eight valid passes a quarter.
		assertEquals(MarketDataCounter.ViewState.DataLoaded, counter.state());
		counter.incRejected();
		counter.incRejected();
		counter.incRejected();
		// Three rejected of eight switch the state even though three are valid.
		assertEquals(MarketDataCounter.ViewState.MarketDataPermission, counter.state());
	}
}
