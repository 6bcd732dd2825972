package feature.company.ratios;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.Article;
import jclient.ArticleLookup;
import jclient.TopView;

import jfix.StandInLogin;

import trader.common.data.ArticleCallback;

/**
 * The ratios of a company come from the server into the view of a ratio data; a contract that
 * has none tells the view why. The formatters write the ratios as their kinds read.
 */
public class RatioDataTest {

	/** A view that hands on each ratio data it is told of. */
	private static RatioData follow(final Article article, final BlockingQueue<RatioData> shown) throws Exception {
		final RatioData[] data = new RatioData[1];
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				data[0] = new RatioData(new RatioView() {
					public boolean isActive() {
						return true;
					}

					public TopView getTopView() {
						return TopView.REGULAR;
					}

					public void setRatios(RatioData ratios) {
						shown.add(ratios);
					}

					public boolean isReady() {
						return true;
					}
				});
				data[0].setArticle(article);
			}
		});
		return data[0];
	}

	@Test
	public void ratiosOfAStockComeToTheView() throws Exception {
		StandInLogin.login();
		BlockingQueue<RatioData> shown = new ArrayBlockingQueue<RatioData>(100);
		Article msft = StandInLogin.stock("MSFT");
		follow(msft, shown);
		RatioData data = shown.poll(30, TimeUnit.SECONDS);
		while (data != null && CompanyRatios.isEmpty(data.getRatios())) {
			data = shown.poll(30, TimeUnit.SECONDS);
		}
		assertNotNull("no ratios came", data);
		// the ratios shown are the contract's own, each parsed from its name=value pair
		assertEquals(msft.getConid(), data.getRatios().getConid());
		assertNotNull(data.getRatios().get("P/E"));
		assertNull(data.getError());
	}

	@Test
	public void contractWithoutFundamentalsTellsWhy() throws Exception {
		StandInLogin.login();
		final BlockingQueue<Article> found = new ArrayBlockingQueue<Article>(1);
		new ArticleLookup().requestArticle("EUR.USD", "CASH", new ArticleCallback() {
			public void onArticle(Article article) {
				found.add(article);
			}
		});
		BlockingQueue<RatioData> shown = new ArrayBlockingQueue<RatioData>(100);
		follow(found.poll(30, TimeUnit.SECONDS), shown);
		RatioData data = shown.poll(30, TimeUnit.SECONDS);
		assertNotNull(data);
		assertTrue(CompanyRatios.isEmpty(data.getRatios()));
		assertTrue(data.getError(), data.getError().startsWith("No fundamentals for EUR.USD"));
	}

	@Test
	public void formattersWriteTheirKinds() {
		assertEquals("12.50%", RatioFormatter.PERCENT.formatValue("12.5", 1, 1));
		assertEquals("+3.00%", RatioFormatter.GROWTH.formatValue("3", 1, 1));
		assertEquals("2.000:1.000", RatioFormatter.PAIR.formatValue("2:1", 1, 1));
		assertEquals("n/a", RatioFormatter.STANDARD.formatValue("n/a", 1, 1));
		assertEquals("50.0%", RatioFormatter.RELATIVE.formatValue("50", 100, 1));
	}
}
