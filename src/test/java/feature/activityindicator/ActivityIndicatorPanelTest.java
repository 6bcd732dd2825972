/*
 * Drives the orders badge of the activity indicator panel through order status changes. Orders go
 * into AppContext's shared order list and are given a server status. The badge's tracker count and
 * active flag are read only after the Swing event queue is drained.
 */
package feature.activityindicator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;

import javax.swing.SwingUtilities;

import org.junit.Test;

import feature.font.FontType;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;

public class ActivityIndicatorPanelTest {

    /** Orders working at the server are counted on the orders badge; filled ones are not. */
    @Test
    public void workingOrdersShowOnTheOrdersBadge() throws Exception {
        ActivityIndicatorPanel panel = new ActivityIndicatorPanel(FontType.MAIN_WIN);
        OrdersIndicator orders = panel.getOrdersIndicator();
        Order first = order(901);
        Order second = order(902);
        // Status "0" counts both orders on the badge, giving a count of 2 and an active indicator.
        // Status "2" is expected to drop the count to 0 and turn the indicator off.
        status(first, "0");
        status(second, "0");
        assertEquals(2, orders.getTracker().getCount());
        assertTrue(orders.getIndicator().isActive());

        status(first, "2");
        status(second, "2");
        assertEquals(0, orders.getTracker().getCount());
        assertFalse(orders.getIndicator().isActive());
        panel.destroy();
    }

    private static Order order(long id) {
        Order order = new Order(null, false, new Article());
        order.setOrderId(id);
        // Adding the order to AppContext's order list is what lets the panel's tracker see it.
        AppContext.getInstance().getOrders().add(order);
        return order;
    }

    private static void status(Order order, String code) throws Exception {
        order.onServerStatus(Collections.singletonMap(39, code));
        // updateState runs after onServerStatus so that the status just set reaches the order's
        // state before the queue is flushed.
        order.updateState();
        flush();
    }

    private static void flush() throws Exception {
        // Two empty invokeAndWait calls drain the event queue twice. Anything the first pass posts
        // to the event thread, such as a badge update queued from a listener, has run before the
        // second returns, so the assertions see the settled count.
        SwingUtilities.invokeAndWait(() -> { });
        SwingUtilities.invokeAndWait(() -> { });
    }
}
