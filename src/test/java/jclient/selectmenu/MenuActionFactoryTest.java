package jclient.selectmenu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import elrelin.TickerList;

import jfix.StandInLogin;

/**
 * The currency pair lookup against the stand-in server: the pair is asked for as an index of its
 * first currency in its second, and only IDEALPRO contracts are handed on; when none is found the
 * done callback runs instead.
 */
public class MenuActionFactoryTest {

	private final SelectMenuTest.Tickers found = new SelectMenuTest.Tickers();
	private final CountDownLatch done = new CountDownLatch(1);

	private void lookUp(String pair) throws Exception {
		StandInLogin.login();
		MenuActionFactory.create(pair, null, found, new Runnable() {
			public void run() {
				done.countDown();
			}
		});
	}

	@Test
	public void aPairGivesItsIdealProContract() throws Exception {
		lookUp("EUR.USD");
		TickerList tickers = found.lists.poll(20, TimeUnit.SECONDS);
		assertNotNull(tickers);
		assertEquals(1, tickers.size());
		assertEquals("IDEALPRO", tickers.get(0).getExchange());
		assertEquals(1, done.getCount());
	}

	@Test
	public void aPairWithNoIdealProContractRunsTheDoneCallback() throws Exception {
		lookUp("XYZ.USD");
		assertTrue(done.await(20, TimeUnit.SECONDS));
		assertNull(found.lists.poll(1, TimeUnit.SECONDS));
	}
}
