/*
 * Tests two console actions through SimulationSwitchTest's helpers: one prints a stock's liquid
 * and trading sessions, the other sets the expiry of the contract in the active quote-matrix row.
 * Answers come from the server later, so waitFor and an inline loop poll for them with a 30-second
 * cap. The expiry test runs the action once with no selection, then selects the row before the
 * next two runs, and the expected messages follow that order.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;

import jclient.AppContext;
import jclient.Article;
import jclient.ArticleLookup;
import jfix.StandInLogin;
import pelbetec.selection.Context;
import trader.common.data.ArticleCallback;
import trader.quotematrix.QuoteMatrixContent;
import trader.quotematrix.QuoteMatrixPage;
import trader.quotematrix.QuoteMatrixTable;

/** The console's hours actions read the sessions that a stock's definition came with. */
public class LiquidHoursProbeTest {

    /**
     * count is the least number of lines wanted; on timeout it returns quietly, and the callers'
     * assertions then report the shortfall.
     */
    static void waitFor(List<String> lines, int count) throws InterruptedException {
        // Waits up to 30 s for the server's answers.
        for (long end = System.currentTimeMillis() + 30000; lines.size() < count && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
        }
    }

    @Test
    public void writesTheLiquidAndTradingHoursOfTheStock() throws Exception {
        StandInLogin.login();
        List<String> lines = new CopyOnWriteArrayList<String>();
        PrivateHotkeyAction probe = SimulationSwitchTest.action("Show liquid and trading hours (symbol)", lines);
        SimulationSwitchTest.run(probe, "");
        assertEquals("[Enter a stock symbol into the parameters line]", lines.toString());

        // Cleared so the answers for the symbol start at index 0.
        lines.clear();
        SimulationSwitchTest.run(probe, "IBM");
        waitFor(lines, 6);
        // The server sends the sessions of the next two weekdays, 09:30 to 16:00.
        assertEquals(lines.toString(), 6, lines.size());
        assertEquals("Liquid Hours", lines.get(0));
        // Session lines are numbered from 0 and give start and end as an eight-digit date, a colon
        // and HHmm.
        assertTrue(lines.get(1), lines.get(1).matches("0 \\d{8}:0930-\\d{8}:1600"));
        assertTrue(lines.get(2), lines.get(2).matches("1 \\d{8}:0930-\\d{8}:1600"));
        assertEquals("Trading Hours", lines.get(3));
        // Six lines in all: a header and two sessions for liquid hours, then a header and two
        // sessions for trading hours, the first trading session equal to the first liquid one.
        assertEquals(lines.get(1), lines.get(4));
    }

    @Test
    public void setsTheExpiryOfTheActiveRowsContract() throws Exception {
        StandInLogin.login();
        AppContext.getInstance().getTabManager().setActivePage(null);
        final AtomicReference<Article> stock = new AtomicReference<Article>();
        // The lookup answers through a callback, so the reference is polled below; a failure
        // leaves it null.
        new ArticleLookup().requestArticle("EXPQ", "STK", new ArticleCallback() {
            public void onArticle(Article article) {
                stock.set(article);
            }
            public void onFailure(String reason) {
            }
        });
        for (long end = System.currentTimeMillis() + 30000; stock.get() == null && System.currentTimeMillis() < end;) {
            Thread.sleep(20);
        }
        // A new page with one table; the stock becomes its only row, index 0.
        QuoteMatrixTable table = new QuoteMatrixPage(null, new QuoteMatrixContent(2, "Expiry"), Context.QUOTE_MATRIX_PAGE)
                .getTableHolder().getTables().get(0);
        table.addEntry(stock.get());
        List<String> lines = new CopyOnWriteArrayList<String>();
        PrivateHotkeyAction expire = SimulationSwitchTest.action("Set expiration of active row (yyyyMMdd or yyyyMMdd HH:mm)", lines);
        try {
            // Nothing is selected yet, which gives the first expected message.
            SimulationSwitchTest.run(expire, "20270115 16:30");
            table.getSelectionModel().setSelectionInterval(0, 0);
            // Text that is not a date gives the format prompt as the second message.
            SimulationSwitchTest.run(expire, "next friday");
            waitFor(lines, 2);
            SimulationSwitchTest.run(expire, "20270115 16:30");
            waitFor(lines, 3);
        } finally {
            // The selection is cleared even if a run throws, so it doesn't outlast this test.
            table.clearSelection();
        }
        assertEquals("Please select one ticker row", lines.get(0));
        assertEquals("Please enter the new maturity in the format yyyyMMdd HHmm", lines.get(1));
        assertTrue(lines.get(2), lines.get(2).startsWith("Expiration date/time set to 20270115 16:30 "));
        // Only the date part of "20270115 16:30" ends up in the article's expiry.
        assertEquals("20270115", stock.get().getExpiry());
    }
}
