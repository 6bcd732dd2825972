package veldaren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jattrib.attribs.OutsideRth;

import jclient.Article;
import jclient.Order;

import org.junit.Test;

/**
 * The outside-RTH monitor toggle of an order row: open to an order the server holds inactive (P) that is not set to
 * trade outside regular hours, where it turns the order's monitoring on and off; closed to a live
 * order and to one set to trade outside regular hours.
 */
public class OutsideRthSettingTest {

    @Test
    public void toggleMonitorsOnlyAnInactiveOrderKeptToRegularHours() {
        OutsideRthSetting setting = new OutsideRthSetting();
        Order inactive = order("P");
        setting.setOrder(inactive);
        assertTrue(setting.isEnabled());
        setting.setSelected(true);
        assertTrue(inactive.isMonitored() && setting.isSelected());
        setting.setSelected(false);
        assertFalse(inactive.isMonitored());

        Order live = order("0");
        setting.setOrder(live);
        assertFalse(setting.isEnabled());
        setting.setSelected(true);
        assertFalse(live.isMonitored());

        Order outside = order("P");
        outside.setAttribute(OutsideRth.class, true);
        outside.getOptions().setMonitored(true);
        setting.setOrder(outside);
        assertFalse(setting.isEnabled() || setting.isSelected());
    }

    /** An order whose state the server's status (39) gave: P inactive, 0 accepted. */
    private static Order order(String status) {
        Order order = new Order(null, false, new Article());
        order.onServerStatus(java.util.Collections.singletonMap(39, status));
        return order;
    }
}
