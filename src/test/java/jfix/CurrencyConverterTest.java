package jfix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.AccountPosition;
import jclient.Article;
import jclient.RecordIds;
import jclient.RecordListener;

import org.junit.Test;

/**
 * Amounts are converted between currencies at the rates that market data brings: the mark of the
 * currency's pair with the dollar.
 */
public class CurrencyConverterTest {

	@Test
	public void eurosAreConvertedAtTheMarkOfTheirPairWithTheDollar() throws Exception {
		StandInLogin.login();
		Article pair = StandInLogin.contract("EUR.USD", "CASH");
		pair.getMarketRecord().addListener(new RecordListener() {
			public void onRecordsUpdated(RecordIds ids) {
			}
		});
		long end = System.currentTimeMillis() + 30000;
		while (System.currentTimeMillis() < end && !AccountPosition.isSet(pair.getMarketRecord().getMark())) {
			Thread.sleep(100);
		}
		double mark = pair.getMarketRecord().getMark();
		assertTrue("no mark of EUR.USD", AccountPosition.isSet(mark));
		// the pair's price may move between the read and the conversion
		assertEquals(100 * mark, CurrencyConverter.getInstance().convert("EUR", 100, "USD"), mark * 0.5);
		assertEquals(100 / mark, CurrencyConverter.getInstance().convert("usd", 100, "eur"), 0.5 / mark);
	}
}
