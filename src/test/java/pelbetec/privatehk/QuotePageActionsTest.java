/*
 * Tests the quote-page console actions against rows of a new quote-matrix page: setting close and
 * attribute, simulating trade ticks, and sending simulated limit orders for the selected rows. The
 * actions act on the table's selection, so each test adds its articles, selects rows, runs the
 * actions and clears the selection in a finally block. The order tests poll the session's order
 * list for up to 30 s until orders for their stocks come back with a nonzero status. The static
 * block sets a position property before any test logs in.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.junit.Test;

import elrelin.TickerEntry;

import jclient.AppContext;
import jclient.Article;
import jclient.MarketRecord;
import jclient.Order;
import jibtypes.OrderType;
import jfix.StandInLogin;
import pelbetec.selection.Context;
import jfix.SecType;
import trader.quotematrix.QuoteMatrixContent;
import trader.quotematrix.QuoteMatrixPage;
import trader.quotematrix.QuoteMatrixTable;

/** The console's quote-page actions work on the row selected in a quote matrix. */
public class QuotePageActionsTest {

    static {
        // the session's account starts short 5000 SIMLO, more than the stand-in's last size
        System.setProperty("tradingserver.positions", "SIMLO:-5000");
    }

    @Test
    public void setCloseAndTradeTickChangeTheSelectedRowsRecord() throws Exception {
        StandInLogin.login();
        AppContext.getInstance().getTabManager().setActivePage(null);
        // The article comes from a definition built by hand, so no lookup answer from the server
        // is needed.
        TickerEntry def = new TickerEntry();
        def.setConid(91031);
        def.setSymbol("QPA");
        def.setSecType(SecType.parse("STK"));
        Article article = AppContext.getInstance().getArticles().fromSecDef(def);
        QuoteMatrixTable table = new QuoteMatrixPage(null, new QuoteMatrixContent(2, "Actions"), Context.QUOTE_MATRIX_PAGE)
                .getTableHolder().getTables().get(0);
        table.addEntry(article);
        List<String> lines = new CopyOnWriteArrayList<String>();
        final List<TableModelEvent> updates = new CopyOnWriteArrayList<TableModelEvent>();
        PrivateHotkeyAction setClose = SimulationSwitchTest.action("Set close and attribute of active row (close;attribute)", lines);
        PrivateHotkeyAction tick = SimulationSwitchTest.action("Simulate trade tick on selected row", lines);
        try {
            // The first run has no selection and only prompts; the second, after row 0 is
            // selected, sets the values.
            SimulationSwitchTest.run(setClose, "12.5;2");
            table.getSelectionModel().setSelectionInterval(0, 0);
            SimulationSwitchTest.run(setClose, "12.5;2");
            // Flushing first lets queued updates run, so the listener added next records the
            // ticks' updates.
            flush();
            // the table shows the tick at once: its rows are updated
            table.getModel().addTableModelListener(new TableModelListener() {
                public void tableChanged(TableModelEvent e) {
                    updates.add(e);
                }
            });
            // Here the table is passed to execute directly instead of through run.
            tick.execute(AppContext.getInstance(), table);
            tick.execute(AppContext.getInstance(), table);
            flush();
        } finally {
            table.clearSelection();
        }
        // The tick actions write no messages: the list holds only the two answers of the close
        // action.
        assertEquals("[Please select one ticker row, Set close=12.5; attr=2 for QPA]", lines.toString());
        assertTrue("the table was not updated", !updates.isEmpty());
        MarketRecord record = article.getMarketRecord();
        assertEquals(12.5, record.getClose(), 0);
        assertEquals(2, record.getAttribute());
        assertEquals(200000, record.getVolume(), 0);
        assertEquals(2000, record.getLastSize(), 0);
        assertEquals(3.0, record.getFields().getTickCount(), 0);
    }

    private static void flush() throws Exception {
        SwingUtilities.invokeAndWait(new Runnable() {
            public void run() {
            }
        });
    }

    @Test
    public void simulatedLimitOrdersWithNoRowSelectedSendNothing() throws Exception {
        StandInLogin.login();
        // Nothing is selected in this table, so the check right after the action, made with no
        // wait, must find no order for the stock.
        Article stock = StandInLogin.stock("SIMLN");
        QuoteMatrixTable table = new QuoteMatrixPage(null, new QuoteMatrixContent(2, "None"), Context.QUOTE_MATRIX_PAGE)
                .getTableHolder().getTables().get(0);
        table.addEntry(stock);
        SimulationSwitchTest.action("Send simulated limit orders for selected rows", new CopyOnWriteArrayList<String>())
                .execute(AppContext.getInstance(), table);
        for (Order order : AppContext.getInstance().getOrders().getAll()) {
            assertNotEquals(stock.getConid(), order.getConid());
        }
    }

    @Test
    public void simulatedLimitOrdersReachTheServerForTheSelectedRows() throws Exception {
        StandInLogin.login();
        Article other = StandInLogin.stock("SIMLP");
        Article held = StandInLogin.stock("SIMLO");
        QuoteMatrixTable table = new QuoteMatrixPage(null, new QuoteMatrixContent(2, "Orders"), Context.QUOTE_MATRIX_PAGE)
                .getTableHolder().getTables().get(0);
        table.addEntry(other);
        table.addEntry(held);
        // One 30 s deadline covers both articles: each needs a last size, a last price other than
        // Double.MAX_VALUE, and the held stock's position in the portfolio before the orders go
        // out, since the existing comments below tie side and quantity to these.
        long end = System.currentTimeMillis() + 30000;
        for (Article a : new Article[] { other, held }) {
            while (!(a.getMarketRecord().getLastSize() > 0 && a.getMarketRecord().getLastPrice() != Double.MAX_VALUE
                    && jalrotor.PortfolioType.IB.portfolio().getPosition(held.getConid()) != null) && System.currentTimeMillis() < end) {
                Thread.sleep(100);
            }
        }
        // both rows, as a Ctrl-click selects the second
        table.getSelectionModel().setSelectionInterval(0, 0);
        table.getSelectionModel().addSelectionInterval(1, 1);
        try {
            SimulationSwitchTest.action("Send simulated limit orders for selected rows", new CopyOnWriteArrayList<String>())
                    .execute(AppContext.getInstance(), table);
        } finally {
            table.clearSelection();
        }
        Order sent = null;
        Order sentOther = null;
        // A fresh deadline for the answers; an order counts once its status is nonzero, and the
        // last match in the list wins.
        end = System.currentTimeMillis() + 30000;
        while ((sent == null || sentOther == null) && System.currentTimeMillis() < end) {
            for (Order order : AppContext.getInstance().getOrders().getAll()) {
                if (order.getConid() == held.getConid() && order.getStatus() != 0) {
                    sent = order;
                }
                if (order.getConid() == other.getConid() && order.getStatus() != 0) {
                    sentOther = order;
                }
            }
            Thread.sleep(100);
        }
        assertNotNull("no order on SIMLP came back from the server", sentOther);
        assertNotNull("no order on SIMLO came back from the server", sent);
        assertNotEquals(sent.getStatusText(), '8', sent.getStatus());
        // Short 5000, more than the last size: a buy of the whole position.
        assertEquals('1', sent.getSide());
        assertEquals(5000, sent.getQuantity());
        // No position: a buy of ten times the last size (100 to 500 on the stand-in) at the last price.
        assertEquals(OrderType.SIMULATION, sentOther.getOrderType());
        assertEquals('1', sentOther.getSide());
        // Ten times a last size in steps of 100 gives a multiple of 1000, e.g. a last size of 300
        // gives 3000.
        assertEquals(0, sentOther.getQuantity() % 1000);
        assertNotEquals(0, sentOther.getQuantity());
        // The limit price must have been filled in.
        assertTrue("no limit price", app.AccountPosition.isSet(sentOther.getLimitPrice()));
    }
}
