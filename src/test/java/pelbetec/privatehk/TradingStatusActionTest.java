/*
 * Tests console actions that work on the row selected in a main table. With no active page, the
 * trading-status action only asks for a row. For the order test, an order is built from report
 * fields, the Orders tab is opened and made active on the event thread, and the test polls until
 * the order shows in a visible table backed by that tab and selects it. The reject action then
 * writes the selected order and changes its status text.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;

import jclient.AppContext;
import jclient.CustomTable;
import jclient.Order;
import jclient.OrdersTab;
import jfix.StandInLogin;
import talrenex.OrderReport;
import trader.common.ComponentFactory;

public class TradingStatusActionTest {

    @Test
    public void asksForARowWhileTheMainTableHasNoneSelected() throws Exception {
        StandInLogin.login();
        // With no active page there is no main table, so the action only prompts.
        AppContext.getInstance().getTabManager().setActivePage(null);
        List<String> lines = new CopyOnWriteArrayList<String>();
        SimulationSwitchTest.run(SimulationSwitchTest.action("Set exchange trading status of selected row (status)", lines), "100");
        assertEquals("[Select valid row in main table]", lines.toString());
    }

    /** Reject inactive STK order as pattern day trader rejects the inactive stock order selected in View > Orders tab. */
    @Test
    public void rejectsTheInactiveStockOrderSelectedInTheOrdersTab() throws Exception {
        StandInLogin.login();
        // The expected line reads back quantity 10 and price 300 from these fields as "Buy 10 ...
        // LIMIT 300.0".
        Map<Integer, String> fields = new HashMap<Integer, String>();
        fields.put(6556, "7602");
        fields.put(54, "1");
        fields.put(38, "10");
        fields.put(44, "300");
        fields.put(39, "P");
        final Order order = new Order(new OrderReport(fields), false, StandInLogin.stock("IBM"));
        // onEdt runs the call on the event thread and returns its result; the tab is opened and
        // made the active page.
        final OrdersTab tab = StandInLogin.onEdt(new Callable<OrdersTab>() {
            public OrdersTab call() {
                OrdersTab tab = AppContext.getInstance().getTabManager().openOrdersTab();
                AppContext.getInstance().getTabManager().setActivePage(tab);
                return tab;
            }
        });
        // The tab then gets the new order as a row, which the loop below waits for.
        AppContext.getInstance().getOrders().add(order);
        boolean selected = false;
        // Every 50 ms for up to 30 s, scans showing windows for a CustomTable whose model is the
        // tab and selects the row holding this same order object; on timeout nothing is selected
        // and the assertions fail.
        for (long end = System.currentTimeMillis() + 30000; !selected && System.currentTimeMillis() < end; Thread.sleep(50)) {
            selected = StandInLogin.onEdt(new Callable<Boolean>() {
                public Boolean call() {
                    for (Window window : Window.getWindows()) {
                        CustomTable table = window.isShowing() ? ComponentFactory.findDescendant(window, CustomTable.class) : null;
                        for (int row = 0; table != null && table.getModel() == tab && row < tab.getRowCount(); row++) {
                            if (tab.getOrderAt(row) == order) {
                                table.setRowSelectionInterval(row, row);
                                return true;
                            }
                        }
                    }
                    return false;
                }
            });
        }
        List<String> lines = new CopyOnWriteArrayList<String>();
        SimulationSwitchTest.run(SimulationSwitchTest.action("Reject inactive STK order as pattern day trader", lines), "");
        assertEquals("[Selected Order: Buy 10 IBM LIMIT 300.0]", lines.toString());
        // String.valueOf turns a null status text into "null", so the check fails with a message
        // instead of throwing.
        assertTrue(String.valueOf(order.getStatusText()), String.valueOf(order.getStatusText()).startsWith("DayTrading&"));
    }
}
