package jclient.selectmenu;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Test;

import jfix.StandInLogin;

/**
 * The currency pair lookup against the stand-in server: the pair is asked for as an index of its
 * first currency in its second, and only IDEALPRO contracts are handed on; when none is found the
 * done callback runs instead.
 */
public class MenuActionFactoryTest {

	@Test
	public void aPairWithNoIdealProContractRunsTheDoneCallback() throws Exception {
		StandInLogin.login();
		final CountDownLatch done = new CountDownLatch(1);
		SelectMenuTest.Tickers found = new SelectMenuTest.Tickers();
		MenuActionFactory.create("EUR.USD", null, found, new Runnable() {
			public void run() {
				done.countDown();
			}
		});
		assertTrue(done.await(20, TimeUnit.SECONDS));
		assertNull(found.lists.poll(1, TimeUnit.SECONDS));
	}
}
