package feature.combo.calctop;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.swing.SwingUtilities;

import org.junit.Test;

import feature.market.BasisPointsData;
import feature.market.SizeQuote;

import jclient.Article;
import jclient.MarketRecord;
import jclient.TopView;
import jclient.record.KeepAlivePreference;

import jcomb.ActivityMonitorWidget;
import jcomb.ComboLeg;

/**
 * A combo whose legs are all resolved is quoted from its legs: as the views read its prices and
 * sizes through its quote provider.
 */
public class SyntheticComboQuoteTest {

	private static Article quoted(int conid, String symbol, String bid, String ask, String size) throws Exception {
		Article stock = talrenex.TradeEngineTest.stock(conid, symbol);
		MarketRecord.FEED.handle(new jfix.Message("6008=" + conid + "\u00016119=1\u00016120=" + bid + "\u00016119=2\u00016120=" + ask
				+ "\u00016119=0\u00016120=" + size + "\u00016119=3\u00016120=" + size + "\u0001"));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});
		return stock;
	}

	private static SyntheticCombo combo(Article buy, Article sell, int sellRatio) {
		ComboLeg first = new ComboLeg(1, '1', buy.getSymbol());
		first.setContract(buy);
		ComboLeg second = new ComboLeg(sellRatio, '2', sell.getSymbol());
		second.setContract(sell);
		ActivityMonitorWidget legs = new ActivityMonitorWidget(buy.getSymbol(), "SMART");
		legs.addAll(Arrays.asList(first, second));
		Article article = Article.combo(buy.getSymbol(), legs);
		return new SyntheticCombo(article, article, legs);
	}

	@Test
	public void theComboBuysAtTheLegsAskLessTheSoldLegsBid() throws Exception {
		Article buy = quoted(7101, "SYA", "100.10", "100.20", "300");
		Article sell = quoted(7102, "SYB", "40.00", "40.05", "500");
		SyntheticCombo combo = combo(buy, sell, 2);
		Article article = SyntheticCombo.getArticle(combo);
		// until every leg is resolved the combo has its own quote, which is none
		assertEquals("", article.getQuoteProvider().getPrices(TopView.REGULAR, KeepAlivePreference.AS_IS).getBid());
		for (ComboLeg leg : combo.legs()) {
			SyntheticCombo.updateLeg(combo, leg.contract(), leg);
		}
		BasisPointsData prices = article.getQuoteProvider().getPrices(TopView.REGULAR, KeepAlivePreference.AS_IS);
		// bid: 100.10 - 2 x 40.05; ask: 100.20 - 2 x 40.00
		assertEquals("20.00", prices.getBid());
		assertEquals("20.20", prices.getAsk());
		// the size of the combo is the smallest leg size in combo units: 300, and 500 / 2
		SizeQuote sizes = article.getQuoteProvider().getSizes(TopView.REGULAR, KeepAlivePreference.AS_IS);
		assertEquals("250", sizes.getBid());
	}

	@Test
	public void aLegWithoutAQuoteLeavesTheComboWithoutAPrice() throws Exception {
		Article buy = quoted(7103, "SYC", "10.00", "10.10", "100");
		Article sell = talrenex.TradeEngineTest.stock(7104, "SYD");
		SyntheticCombo combo = combo(buy, sell, 1);
		for (ComboLeg leg : combo.legs()) {
			SyntheticCombo.updateLeg(combo, leg.contract(), leg);
		}
		SyntheticPriceFeed feed = new SyntheticPriceFeed(SyntheticCombo.getArticle(combo), TopView.REGULAR, KeepAlivePreference.AS_IS);
		assertEquals(Double.MAX_VALUE, feed.getBidPrice(), 0);
		assertEquals("", feed.getAskPriceText());
	}
}
