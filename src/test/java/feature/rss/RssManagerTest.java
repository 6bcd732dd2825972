package feature.rss;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;

import feature.rss.newswire.RssContentFilter;

import jclient.Article;

import jfix.StandInLogin;

/**
 * The news engine, started by the login, reads the news of a request's contracts from the
 * server's feed (ROME), searches their headlines and filters them; a contract the server does not
 * know brings no news.
 */
public class RssManagerTest {

	@Test
	public void newsAreReadSearchedAndFiltered() throws Exception {
		RssManager manager = StandInLogin.login().getServices().getRssManager();
		NewsRequest unknown = manager.createNewsRequest(Collections.singletonList(new Article()), AggregatorSource.NEWS, true);
		NewsRequest request = manager.createNewsRequest(Arrays.asList(StandInLogin.stock("IBM"), StandInLogin.stock("MSFT")),
				AggregatorSource.NEWS, true);
		long end = System.currentTimeMillis() + 20000;
		while (request.getItemCount() < 6 && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertEquals(6, request.getItemCount());
		// One fetch worker: the unknown contract's request was fetched before the other one.
		assertEquals(0, unknown.getItemCount());

		assertEquals(3, manager.runSearch(request, "ibm").getItems().size());
		assertEquals(0, manager.runSearch(request, "no such news").getItems().size());

		manager.applyContentFilter(request, new RssContentFilter() {
			public boolean accepts(NewsItem entry) {
				return entry.getHeadline().contains("volume");
			}
		});
		assertEquals(2, request.getItemCount());
	}
}
