package trader.quotematrix;

import static org.junit.Assert.assertEquals;

import javax.swing.SwingUtilities;

import org.junit.Test;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;

import elrelin.TickerEntry;

import jfix.Message;
import jfix.SecType;

import pelbetec.selection.Context;

import scanner.defaulttickers.TickerSet;

/**
 * The quote matrix job: a contract added to a table shows the market data that the server's feed
 * brings for it; an empty symbol is not looked up.
 */
public class QuoteMatrixTableTest {

	private static Article stock(int conid, String symbol) {
		return AppContext.getInstance().getArticles().fromSecDef(def(conid, symbol));
	}

	private static TickerEntry def(int conid, String symbol) {
		TickerEntry def = new TickerEntry();
		def.setConid(conid);
		def.setSymbol(symbol);
		def.setSecType(SecType.parse("STK"));
		def.setExchange("SMART");
		def.setCurrency("USD");
		return def;
	}

	@Test
	public void rowsShowTheFeedAndBlankSymbolsAreRefused() throws Exception {
		QuoteMatrixContent content = new QuoteMatrixContent(2, "Test");
		final QuoteMatrixPage page = new QuoteMatrixPage(null, content, Context.QUOTE_MATRIX_PAGE);
		QuoteMatrixTable table = page.getTableHolder().getTables().get(0);
		table.addEntry(stock(91001, "AAA"));
		table.addEntry(stock(91002, "BBB"));

		MarketRecord.FEED.handle(new Message("6040=209\u00016008=91002\u00016119=1\u00016120=12.5\u00016119=2\u00016120=12.75"
				+ "\u00016119=0\u00016120=300\u00016119=4\u00016120=12.6\u00016119=9\u00016120=12\u0001"));
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
			}
		});

		assertEquals("AAA", table.getValueAt(0, 0));
		assertEquals("", table.getValueAt(0, 2));
		assertEquals("BBB", table.getValueAt(1, 0));
		assertEquals("12.50", table.getValueAt(1, 2));
		assertEquals("12.75", table.getValueAt(1, 3));
		assertEquals("300", table.getValueAt(1, 1));
		assertEquals("0.60", table.getValueAt(1, 6));

		table.getSelectionModel().setSelectionInterval(1, 1);
		assertEquals("BBB", table.getSelection().getArticle().getSymbol());

		page.getTableHolder().lookup("  ");
		assertEquals(2, table.getRowCount());
	}

	/** The default contracts of the first quote matrix leave out those its table already shows. */
	@Test
	public void defaultContractsAreAddedOnce() throws Exception {
		QuoteMatrixPage page = new QuoteMatrixPage(null, new QuoteMatrixContent(2, "Defaults"), Context.QUOTE_MATRIX_PAGE);
		QuoteMatrixTable table = page.getTableHolder().getTables().get(0);
		table.addEntry(stock(91011, "CCC"));
		TickerSet stocks = new TickerSet();
		stocks.add(def(91011, "CCC"));
		stocks.add(def(91012, "DDD"));
		new DefaultTickersRunnable(new DefaultTickersListener(null, page), stocks, new TickerSet(), new TickerSet()).run();
		assertEquals(2, table.getRowCount());
		assertEquals("DDD", table.getValueAt(1, 0));
	}
}
