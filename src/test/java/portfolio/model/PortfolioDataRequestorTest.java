package portfolio.model;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import jclient.Article;
import jfix.StandInLogin;

import org.junit.Test;

/**
 * The ratio collector: the ratios that the contracts know are taken at once, and the result is
 * delivered once, even when the timeout comes after it.
 */
public class PortfolioDataRequestorTest {

	@Test
	public void knownRatiosAreDeliveredOnceWhateverComesAfter() throws Exception {
		StandInLogin.login();
		Article aapl = StandInLogin.stock("AAPL");
		Article msft = StandInLogin.stock("MSFT");
		final List<Map<Integer, Double>> received = new ArrayList<Map<Integer, Double>>();
		PortfolioDataRequestor requestor = new PortfolioDataRequestor(Arrays.asList(aapl, msft), 60000, new RatioCallback() {
			public void onRatios(Map<Integer, Double> ratios) {
				received.add(ratios);
			}
		});
		requestor.start();
		new TimeoutTask(requestor).run();
		assertEquals(1, received.size());
		assertEquals(2, received.get(0).size());
		assertEquals(aapl.getRatio(), received.get(0).get(aapl.getConid()), 0);
	}
}
