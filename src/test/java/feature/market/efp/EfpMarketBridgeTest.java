package feature.market.efp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.GregorianCalendar;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import feature.dividends.DividendPayment;
import feature.dividends.DividendSchedule;
import feature.market.BasisPointsData;

import jclient.Article;
import jclient.ArticleLookup;
import jclient.record.KeepAlivePreference;

import jfix.StandInLogin;

import trader.common.data.ArticleCallback;

/**
 * The basis points of a stock future against its stock, as the bridge computes them from the
 * server's prices and the stock's dividends; the rate that the root finder solves.
 */
public class EfpMarketBridgeTest {

	@Test
	public void futureOfAStockGetsItsBasisPoints() throws Exception {
		StandInLogin.login();
		final BlockingQueue<Article> found = new ArrayBlockingQueue<Article>(1);
		new ArticleLookup().requestArticle("IBM", "FUT", new ArticleCallback() {
			public void onArticle(Article article) {
				found.add(article);
			}
		});
		Article future = found.poll(30, TimeUnit.SECONDS);
		final BlockingQueue<String> ready = new ArrayBlockingQueue<String>(100);
		EfpMarketBridge bridge = new EfpMarketBridge(future);
		BasisPointsData data = bridge.createMarketData(KeepAlivePreference.AS_IS);
		bridge.addListener(new BridgeReadyListener() {
			public BasisPointsComputationUsage getUsage() {
				return BasisPointsComputationUsage.UI_MARKET_DATA;
			}

			public void onComputationChanged() {
				ready.offer("changed");
			}

			public void onBridgeReady() {
				ready.offer("ready");
			}
		});
		assertEquals("ready", ready.poll(20, TimeUnit.SECONDS));
		long end = System.currentTimeMillis() + 20000;
		while (System.currentTimeMillis() < end && data.getLastBasisPoints() == Double.MAX_VALUE) {
			ready.poll(1, TimeUnit.SECONDS);
		}
		// the server carries the stock at 3% to the expiry; the dividends on the way add to the rate
		double last = data.getLastBasisPoints();
		assertTrue(String.valueOf(last), last > 0 && last < 10000);
		assertNotNull(data.getBidLabel());
		bridge.dispose();
	}

	@Test
	public void rateThatCarriesTheStockToTheFutureIsSolved() {
		GregorianCalendar trade = new GregorianCalendar(2024, 0, 1);
		GregorianCalendar expiry = new GregorianCalendar(2024, 2, 31);
		DividendSchedule none = new DividendSchedule(new ArrayList<DividendPayment>());
		// 100 carried 90 days to 101: 1.01 a quarter, 4.06% a year simple, ln(1.0406) compound
		double simple = BasisPoints.calculateBasisPoints(1, new ComputedPrice(100, 101, 101, 1), false, 90, trade, expiry, none, null);
		double compound = BasisPoints.calculateBasisPoints(1, new ComputedPrice(100, 101, 101, 1), true, 90, trade, expiry, none, null);
		assertEquals(406.04, simple, 0.01);
		assertEquals(398.01, compound, 0.01);
	}

	@Test
	public void priceOutsideTheRatesGivesNoBasisPoints() {
		GregorianCalendar trade = new GregorianCalendar(2024, 0, 1);
		DividendSchedule none = new DividendSchedule(new ArrayList<DividendPayment>());
		// a future at twice the stock for 90 days needs more than the highest rate tried
		assertEquals(Double.MAX_VALUE, BasisPoints.calculateBasisPoints(1, new ComputedPrice(100, 200, 200, 1), false, 90, trade,
				new GregorianCalendar(2024, 2, 31), none, null), 0);
	}
}
