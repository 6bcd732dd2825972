/*
 * Runs the "Set bond factor multiplier" and "Show selected order id" hotkey actions.
 * SimulationSwitchTest.action supplies each one with output collected into lines, and
 * SimulationSwitchTest.run runs it with a parameter string. With no active page, the multiplier
 * action first asks for a factor, then for a row. The other tests first open the Orders tab on the
 * event thread and select a row in every showing table whose model is that tab. They then check
 * the line written and, for the bond, the multiplier it now holds.
 */
package pelbetec.privatehk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.awt.Window;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JTable;

import org.junit.Test;

import jclient.AppContext;
import jclient.Article;
import jclient.CustomTable;
import jclient.Order;
import jclient.OrdersTab;
import jfix.StandInLogin;
import jibtypes.OrderType;
import trader.common.ComponentFactory;

public class BondFactorActionTest {

    @Test
    public void asksForTheFactorFirstAndThenForABondRow() throws Exception {
        StandInLogin.login();
        // With no active page there is no selected row, so a valid factor still leads to the row
        // prompt.
        AppContext.getInstance().getTabManager().setActivePage(null);
        List<String> lines = new CopyOnWriteArrayList<String>();
        PrivateHotkeyAction action = SimulationSwitchTest.action("Set bond factor multiplier of selected bond (multiplier)", lines);
        SimulationSwitchTest.run(action, "");
        SimulationSwitchTest.run(action, "0.5");
        // Each run writes one line: the empty parameters give the first, and "0.5" with no row
        // gives the second.
        assertEquals("[Enter factor into paramerers line, Select a valid row in main table]", lines.toString());
    }

    /** A bond the server defines with its factor, selected in View > Orders tab, takes the multiplier. */
    @Test
    public void setsTheMultiplierOfTheBondSelectedInTheOrdersTab() throws Exception {
        StandInLogin.login();
        final Article bond = StandInLogin.contract("GEB", "BOND");
        StandInLogin.onEdt(new Callable<Void>() {
            public Void call() {
                OrdersTab tab = AppContext.getInstance().getTabManager().openOrdersTab();
                // The bond is added as the last row, which is the index the selection below picks.
                tab.addRows(new Vector<Article>(java.util.Collections.singletonList(bond)));
                AppContext.getInstance().getTabManager().setActivePage(tab);
                // Scans every showing window for a CustomTable whose model is this OrdersTab,
                // since the tab itself is the table model.
                for (Window window : Window.getWindows()) {
                    JTable table = window.isShowing() ? ComponentFactory.findDescendant(window, CustomTable.class) : null;
                    if (table != null && table.getModel() == tab) {
                        // Selects only the last row, the bond just added.
                        table.setRowSelectionInterval(tab.getRowCount() - 1, tab.getRowCount() - 1);
                    }
                }
                return null;
            }
        });
        List<String> lines = new CopyOnWriteArrayList<String>();
        SimulationSwitchTest.run(SimulationSwitchTest.action("Set bond factor multiplier of selected bond (multiplier)", lines), "0.5");
        assertEquals("[BOND_FACTOR_MULTIPLIER 0.5 has been set to: GEB BOND]", lines.toString());
        // The multiplier is read back from the bond's factor info and must equal 0.5 exactly.
        assertEquals(0.5, bond.getBondFactorInfo().getMultiplier(), 0);
    }

    /** Show selected order id names, by the id the server books it under, the order selected in View > Orders tab. */
    @Test
    public void showsTheIdOfTheOrderSelectedInTheOrdersTab() throws Exception {
        StandInLogin.login();
        final Article ibm = StandInLogin.stock("IBM");
        final Order order = new Order(null, false, ibm);
        order.setSide('1');
        order.setQuantity(1);
        order.setOrderType(OrderType.LIMIT);
        order.setLimitPrice(100);
        // onEdt returns the callable's result, here the tab opened on the event thread.
        final OrdersTab tab = StandInLogin.onEdt(new Callable<OrdersTab>() {
            public OrdersTab call() {
                return AppContext.getInstance().getTabManager().openOrdersTab();
            }
        });
        AppContext.getInstance().getOrderRepo().placeOrder(order, ibm);
        final List<String> lines = new CopyOnWriteArrayList<String>();
        // the table the focus is in when the console opens over the tab; the action runs on the
        // event thread right after the selection, as the console's OK runs it, so that no order
        // report in between redraws the tab and clears the selection
        CustomTable focused = null;
        // Polls every 50 ms for up to 30 s; the loop has no update step and ends once a table is
        // returned.
        for (long end = System.currentTimeMillis() + 30000; focused == null && System.currentTimeMillis() < end;) {
            Thread.sleep(50);
            focused = StandInLogin.onEdt(new Callable<CustomTable>() {
                public CustomTable call() throws Exception {
                    for (int row = 0; row < tab.getRowCount(); row++) {
                        for (Window window : Window.getWindows()) {
                            CustomTable table = window.isShowing() ? ComponentFactory.findDescendant(window, CustomTable.class) : null;
                            // Matches the placed order by identity, and only in a showing table
                            // whose model is the tab.
                            if (tab.getOrderAt(row) == order && table != null && table.getModel() == tab) {
                                table.setRowSelectionInterval(row, row);
                                SimulationSwitchTest.action("Show selected order id", lines).execute(AppContext.getInstance(), table);
                                // Returning the table ends the polling; null means the order's row
                                // or the table is not there yet.
                                return table;
                            }
                        }
                    }
                    return null;
                }
            });
        }
        assertNotNull(focused);
        // The id is read after placing, so it is the one the order holds once placed.
        assertEquals("[Selected Order ID: " + order.getOrderId() + "]", lines.toString());
    }
}
