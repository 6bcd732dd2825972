package feature.rss.newswire;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

import feature.rss.AggregatorSource;
import feature.rss.NewsRequest;
import feature.rss.RssManager;

import jfix.StandInLogin;

/**
 * The headlines that the engine fetches for any request fan out to the newswires' lists, newest
 * first, up to a list's capacity.
 */
public class NewsListTest {

	@Test
	public void theFetchedHeadlinesReachTheNewswireList() throws Exception {
		RssManager manager = StandInLogin.login().getServices().getRssManager();
		NewsList list = new NewsList(new NewswireController() {
			public void newsChanged(NewsList list) {
			}

			public void resubscribe() {
			}
		}, 4, 0);
		NewsRequest request = manager.createNewsRequest(Arrays.asList(StandInLogin.stock("IBM"), StandInLogin.stock("AAPL")),
				AggregatorSource.NEWS, true);
		long end = System.currentTimeMillis() + 20000;
		while ((list.getItems().size() < 4 || request.getItemCount() < 6) && System.currentTimeMillis() < end) {
			Thread.sleep(100);
		}
		assertEquals(4, list.getItems().size());
		assertEquals(request.getItem(0), list.getItems().get(0));
		list.dispose();
	}
}
