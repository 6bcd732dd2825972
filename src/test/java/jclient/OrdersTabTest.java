/*
 * Tests the orders tab by feeding it order page events and reading rows, cell values, table events
 * and the modify tickets it opens. Most tests build IBM orders with the helper `order`. Tests that
 * open tickets go through `modifyTicket`. That helper drives the tab's controller on the event
 * thread, flushes the queue, and then finds the ticket window through `ticketOf`. Several tests
 * change shared static state: the `AppContext` singleton, `EmbedOrderState` settings and
 * `OrderColumns.ALL`. They undo what would leak in `finally` blocks or by disposing windows.
 */
package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.AbstractButton;
import javax.swing.JSpinner;
import javax.swing.SwingUtilities;
import javax.swing.event.TableModelEvent;

import elrelin.SecDef;

import jcolumn.ColumnSets;

import org.junit.Test;

import feature.details.common.OrderSettings;

import talrenex.OrderReport;

import trader.order.TimedOrderPacer;
import trader.order.confirm.OrderConfirmView;
import trader.permticket.ClassicOrderTicket;
import trader.permticket.PersistentOrderTicketTest;
import trader.permticket.embed.EmbedOrderState;
import trader.permticket.flowline.AllocationEntryMode;
import trader.tab.TabPage;

/**
 * The orders tab lists every order that reaches it, each once, and exports its rows in the
 * description format.
 */
public class OrdersTabTest {

    /**
     * Builds an order on one fixed IBM stock contract, so rows made from it differ only by id and
     * status. The id goes under 6556. Side "1", quantity 100 and limit 120.5 go under the FIX
     * side, quantity and price tags, and the given status goes under 39. Status "0" is working and
     * "2" reads as "Filled".
     */
    static Order order(long id, String status) {
        SecDef def = new SecDef();
        def.setConid(8314);
        def.setSymbol("IBM");
        def.setSecType(jfix.SecType.STK);
        def.setExchange("SMART");
        Map<Integer, String> fields = new HashMap<Integer, String>();
        fields.put(6556, String.valueOf(id));
        fields.put(54, "1");
        fields.put(38, "100");
        fields.put(44, "120.5");
        fields.put(39, status);
        return new Order(new OrderReport(fields), true, new Article(null, def, null));
    }

    @Test
    public void listsEachOrderOnceAndExportsItsRow() throws Exception {
        OrdersTab tab = OrdersTab.createOrdersTab("Orders", OrderFieldColumn.withOrderColumns(ColumnSets.ORDERS.createColumns()));
        Order working = order(7, "0");
        // The same order object arrives twice but yields one row, so a repeated event for an order
        // must update its row and not append a new one.
        tab.processEvent(new OrderPageEvent(working));
        tab.processEvent(new OrderPageEvent(working));
        assertEquals(1, tab.getRowCount());
        // A new id appends a second row after the first, which is why its status is read from row
        // 1.
        tab.processEvent(new OrderPageEvent(order(8, "2")));
        assertEquals(2, tab.getRowCount());
        // Column indices come from the ORDERS column set: 1 is quantity as an Integer, 2 is the
        // symbol and 5 is the status text. Reordering that set breaks these reads.
        assertEquals("Filled", tab.getValueAt(1, 5));
        assertEquals("IBM", tab.getValueAt(0, 2));
        assertEquals(Integer.valueOf(100), tab.getValueAt(0, 1));

        // The limit -1 in split keeps trailing empty fields, so the count of 9 includes blank
        // columns at the end of the exported line.
        String line = OrderExporter.export(new OrderExporter(), tab.getRows().get(0), "DES");
        assertTrue(line, line.startsWith("DES,") && line.contains(",STK,IBM"));
        assertEquals(9, line.split(",", -1).length);
    }

    @Test
    public void aComboOrderIsNamedByItsLegs() {
        // Registers the two leg stocks so the tab can turn leg conids into symbols.
        talrenex.TradeEngineTest.stock(7311, "CLA");
        talrenex.TradeEngineTest.stock(7312, "CLB");
        OrdersTab tab = OrdersTab.createOrdersTab("Orders", OrderFieldColumn.withOrderColumns(ColumnSets.ORDERS.createColumns()));
        Order combo = order(10, "0");
        Map<Integer, String> status = new HashMap<Integer, String>();
        status.put(39, "2");
        // Legs come as signed conid:ratio pairs. 7311:1 is shown as "+1 CLA" and 7312:-1 as "-1
        // CLB", joined with " / ".
        status.put(8020, "7311:1,7312:-1");
        combo.onServerStatus(status);
        tab.processEvent(new OrderPageEvent(combo));
        assertEquals("+1 CLA / -1 CLB", tab.getValueAt(0, 2));

        // a close goes as a buy of the legs turned, which the server's status names unturned with a sale
        jcomb.ActivityMonitorWidget legs = new jcomb.ActivityMonitorWidget("CLA", "SMART");
        for (int conid = 7311; conid <= 7312; conid++) {
            jcomb.ComboLeg leg = new jcomb.ComboLeg(1, conid == 7311 ? jfix.Side.SIDE_SELL : jfix.Side.SIDE_BUY, null);
            leg.setContract(AppContext.getInstance().getArticles().find(conid));
            legs.add(leg);
        }
        Order close = new Order(null, false, Article.combo("CLA", legs));
        close.setSide(jfix.Side.SIDE_BUY);
        // The map still holds status "2" and the same unturned legs, now with side "2". The
        // expected name "-1 CLA / +1 CLB" shows the close keeps its own turned legs over the
        // server's.
        status.put(54, "2");
        close.onServerStatus(status);
        tab.processEvent(new OrderPageEvent(close));
        assertEquals("-1 CLA / +1 CLB", tab.getValueAt(1, 2));
    }

    @Test
    public void aStatusFromTheServerIsToldToTheTable() throws Exception {
        OrdersTab tab = OrdersTab.createOrdersTab("Orders", OrderFieldColumn.withOrderColumns(ColumnSets.ORDERS.createColumns()));
        Order working = order(11, "0");
        // Activation hooks the tab to the shared order list. The `finally` block deactivates it
        // and removes the order so later tests see neither.
        tab.activate();
        try {
            AppContext.getInstance().getOrders().add(working);
            // Flushes the event queue so the add is fully shown before the listener attaches,
            // leaving only the status change's events to collect.
            SwingUtilities.invokeAndWait(() -> { });
            // Events are added on the event thread and read on the test thread, hence a concurrent
            // list.
            List<TableModelEvent> events = new CopyOnWriteArrayList<TableModelEvent>();
            tab.addTableModelListener(events::add);
            Map<Integer, String> fields = new HashMap<Integer, String>();
            fields.put(39, "2");
            working.onServerStatus(fields);
            SwingUtilities.invokeAndWait(() -> { });
            assertFalse(events.isEmpty());
            // the row the table was told of is the order's, and reads its new status
            int row = events.get(events.size() - 1).getFirstRow();
            assertSame(working, tab.getOrderAt(row));
            assertEquals("Filled", tab.getValueAt(row, 5));
        } finally {
            tab.deactivate();
            AppContext.getInstance().getOrders().getAll().remove(working);
        }
    }

    /** The ticket window that shows the order, or null. */
    private static ClassicOrderTicket ticketOf(Order order) {
        // Closed windows can still be listed by `getFrames`, so `isDisplayable` drops disposed
        // tickets. The order is matched by identity, not by id.
        for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
            if (frame instanceof TabPage && frame.isDisplayable() && ((TabPage) frame).hasTab(ClassicOrderTicket.class)) {
                ClassicOrderTicket ticket = ((TabPage) frame).getTab(ClassicOrderTicket.class);
                if (ticket.getEntryComponent().getState().getOrder() == order) {
                    return ticket;
                }
            }
        }
        return null;
    }

    /** Types the text in the ticket's field (0 quantity, 1 price) and clicks its Submit, the field still being edited. */
    private static void typeAndSubmit(ClassicOrderTicket ticket, int field, String text) {
        // `findSpinners` fills the list in layout order: index 0 is quantity and index 1 is price.
        // The text is only typed, not committed, so Submit must read the pending edit.
        List<JSpinner> spinners = new ArrayList<JSpinner>();
        PersistentOrderTicketTest.findSpinners(ticket.getEntryComponent(), spinners);
        ((JSpinner.DefaultEditor) spinners.get(field).getEditor()).getTextField().setText(text);
        ((AbstractButton) ticket.getEntryComponent().getTicketPanel().getMainButton()).doClick();
    }

    @Test
    public void modifyOpensEachSelectedWorkingOrderInATicketOfItsOwnWhoseSubmitSendsTheChangeOnce() throws Exception {
        PersistentOrderTicketTest.SentOrders session = new PersistentOrderTicketTest.SentOrders();
        // as the server's session, the limit price changes of working orders go out with the pacer
        new TimedOrderPacer(session, AppContext.getInstance().getOrderObservable());
        // With the first setting false, Submit sends without a preview. The preview-cancel test
        // passes true and gets one.
        EmbedOrderState.setSettings(new OrderSettings(false, AllocationEntryMode.NONE));
        Order first = order(21, "0");
        Order second = order(22, "0");
        // Both orders are selected, and each must get its own ticket. The second is found by its
        // order, not through the helper's return value.
        final ClassicOrderTicket firstTicket = modifyTicket(first, second);
        final ClassicOrderTicket secondTicket = ticketOf(second);
        assertNotNull(firstTicket);
        assertNotNull(secondTicket);
        // Both submits run in one event-thread task. The expected list proves each order was sent
        // exactly once, in submit order.
        SwingUtilities.invokeAndWait(() -> {
            typeAndSubmit(firstTicket, 1, "121.5");
            typeAndSubmit(secondTicket, 0, "150");
        });
        assertEquals(Arrays.asList(first, second), session.sent);
        assertEquals(121.5, first.getLimitPrice(), 1e-9);
        assertEquals(150, second.getQuantity());
        // Disposed tickets stop matching in `ticketOf`, so later tests do not find these windows.
        firstTicket.getWindow().dispose();
        secondTicket.getWindow().dispose();
    }

    @Test
    public void aNewLimitOfAWorkingCurrencyPairOrderGoesOutOnThePairsTick() throws Exception {
        PersistentOrderTicketTest.SentOrders session = new PersistentOrderTicketTest.SentOrders();
        new TimedOrderPacer(session, AppContext.getInstance().getOrderObservable());
        EmbedOrderState.setSettings(new OrderSettings(false, AllocationEntryMode.NONE));
        SecDef def = new SecDef();
        def.setConid(8315);
        def.setSymbol("EUR");
        def.setSecType(jfix.SecType.CASH);
        def.setCurrency("GBP");
        def.setExchange("IDEALPRO");
        // With a tick of 0.0001, the new limit of 0.8563 is two ticks above 0.8561 and lies on the
        // tick grid.
        def.setMinTick(0.0001);
        Map<Integer, String> fields = new HashMap<Integer, String>();
        fields.put(6556, String.valueOf(25));
        fields.put(54, "1");
        fields.put(38, "10000");
        fields.put(44, "0.8561");
        fields.put(39, "0");
        // A working buy of 10000 EUR.GBP at 0.8561, with id 25.
        Order working = new Order(new OrderReport(fields), true, new Article(null, def, null));
        final ClassicOrderTicket ticket = modifyTicket(working);
        SwingUtilities.invokeAndWait(() -> typeAndSubmit(ticket, 1, "0.8563"));
        assertEquals(Arrays.asList(working), session.sent);
        assertEquals(0.8563, working.getLimitPrice(), 1e-9);
        ticket.getWindow().dispose();
    }

    @Test
    public void cancelInThePreviewOfAWorkingOrdersNewQuantityLeavesTheQuantityTheServerHolds() throws Exception {
        PersistentOrderTicketTest.SentOrders session = new PersistentOrderTicketTest.SentOrders();
        EmbedOrderState.setSettings(new OrderSettings(true, AllocationEntryMode.NONE));
        Order working = order(23, "0");
        final ClassicOrderTicket ticket = modifyTicket(working);
        // the preview holds the Submit click until it is answered: Cancel, once it shows
        final javax.swing.Timer answer = new javax.swing.Timer(50, null);
        // The timer fires every 50 ms on the event thread while Submit is held by the preview, and
        // answers the first showing preview.
        answer.addActionListener(e -> {
            for (java.awt.Window window : java.awt.Window.getWindows()) {
                if (window instanceof OrderConfirmView && window.isShowing()) {
                    // Stopping before disposing keeps the timer from acting on any later window.
                    answer.stop();
                    window.dispose(); // closing the preview is its Cancel (OrderConfirmView.close)
                }
            }
        });
        answer.start();
        SwingUtilities.invokeAndWait(() -> typeAndSubmit(ticket, 0, "6"));
        // the close event, then the ticket's refresh
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
        assertTrue(session.sent.isEmpty());
        // The order keeps 100 because the cancelled quantity of 6 was never applied.
        assertEquals(100, working.getQuantity());
        // and the ticket shows it again: its next Submit does not send the cancelled quantity
        List<JSpinner> spinners = new ArrayList<JSpinner>();
        PersistentOrderTicketTest.findSpinners(ticket.getEntryComponent(), spinners);
        // The quantity spinner is reset to the held 100, not left at the typed 6.
        assertEquals(100, ((Number) spinners.get(0).getValue()).intValue());
        ticket.getWindow().dispose();
    }

    /** The ticket the Orders tab's Modify opens on the first working order; all are its rows, all selected. */
    private static ClassicOrderTicket modifyTicket(final Order... working) throws Exception {
        // Rows are added in argument order, so row 0 is `working[0]`, the order whose ticket is
        // returned.
        final OrdersTab tab = OrdersTab.createOrdersTab("Orders", OrderFieldColumn.withOrderColumns(ColumnSets.ORDERS.createColumns()));
        for (Order order : working) {
            tab.processEvent(new OrderPageEvent(order));
        }
        // The controller reads the selection from this table, so the table must be set before
        // selecting.
        final CustomTable table = new CustomTable(tab);
        tab.getController().setTable(table);
        SwingUtilities.invokeAndWait(() -> {
            // Needs at least one order: with none, the interval end is -1 and `working[0]` fails.
            table.setRowSelectionInterval(0, working.length - 1);
            tab.getController().onModifyMultipleOrders();
        });
        // the tickets open later on the event thread
        SwingUtilities.invokeAndWait(() -> { });
        return ticketOf(working[0]);
    }

    @Test
    public void aQuantityTheTicketRefusesLeavesTheWorkingOrderAsTheServerHoldsIt() throws Exception {
        PersistentOrderTicketTest.SentOrders session = new PersistentOrderTicketTest.SentOrders();
        new TimedOrderPacer(session, AppContext.getInstance().getOrderObservable());
        EmbedOrderState.setSettings(new OrderSettings(false, AllocationEntryMode.NONE));
        Order working = order(24, "0");
        final ClassicOrderTicket ticket = modifyTicket(working);
        // A quantity of 0 is refused by the ticket, so nothing goes to the session.
        SwingUtilities.invokeAndWait(() -> typeAndSubmit(ticket, 0, "0"));
        // then 0 with a new limit, which the pacer sends at once when the order takes it
        SwingUtilities.invokeAndWait(() -> {
            List<JSpinner> spinners = new ArrayList<JSpinner>();
            PersistentOrderTicketTest.findSpinners(ticket.getEntryComponent(), spinners);
            ((JSpinner.DefaultEditor) spinners.get(1).getEditor()).getTextField().setText("125");
            typeAndSubmit(ticket, 0, "0");
        });
        assertTrue(session.sent.isEmpty());
        assertEquals(120.5, working.getLimitPrice(), 1e-9);
        // a later change sends the quantity the server holds, not the refused one
        assertEquals(100, working.getQuantity());
        ticket.getWindow().dispose();
    }

    @Test
    public void theSelectedOrderOfTheActivePageIsTheMainTablesOrder() {
        OrdersTab tab = OrdersTab.createOrdersTab("Orders", OrderFieldColumn.withOrderColumns(ColumnSets.ORDERS.createColumns()));
        Order working = order(9, "0");
        tab.processEvent(new OrderPageEvent(working));
        CustomTable table = new CustomTable(tab);
        tab.getController().setTable(table);
        tab.activate();
        try {
            // No row is selected yet, so the main table reports no order. Selecting row 0 on the
            // active tab makes it report this order.
            assertNull(AppContext.getInstance().mainTable().selectedOrder());
            table.setRowSelectionInterval(0, 0);
            assertSame(working, AppContext.getInstance().mainTable().selectedOrder());
        } finally {
            tab.deactivate();
        }
    }

    @Test
    public void anOrdersAdditionalParametersLeaveOutTheColumnsItsTableShows() {
        OrdersTab tab = OrdersTab.createOrdersTab("Orders", OrderFieldColumn.withOrderColumns(ColumnSets.ORDERS.createColumns()));
        Order routed = order(31, "0");
        // Setting the exchange gives the destination column a value for this order.
        routed.setExchange("SMART");
        tab.processEvent(new OrderPageEvent(routed));
        // the destination, an order column with a value, is one the table's layout shows
        jcolumn.OrderDestColumn destination = new jcolumn.OrderDestColumn();
        assertEquals("SMART", destination.getValue(tab.getRows().get(0)));
        // `OrderColumns.ALL` is a shared static list, so the column is added only inside the try
        // and removed in `finally`.
        jcolumn.OrderColumns.ALL.add(destination);
        try {
            // Null means nothing is left to list once the destination is among the shown columns.
            assertNull(new jcolumn.AdditionalParametersColumn().getValue(tab.getRows().get(0)));
        } finally {
            jcolumn.OrderColumns.ALL.remove(destination);
        }
    }
}
