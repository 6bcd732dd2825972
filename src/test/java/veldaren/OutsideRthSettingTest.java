package veldaren;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import jattrib.attribs.OutsideRth;

import jclient.Article;
import jclient.Order;

import jfix.FixOrderState;

import org.junit.Test;

/**
 * The outside-RTH monitor toggle of an order row: open to an inactive order that is not set to
 * trade outside regular hours, where it turns the order's monitoring on and off; closed to a live
 * order and to one set to trade outside regular hours.
 */
public class OutsideRthSettingTest {

    @Test
    public void toggleMonitorsOnlyAnInactiveOrderKeptToRegularHours() {
        OutsideRthSetting setting = new OutsideRthSetting();
        Order inactive = order(FixOrderState.P);
        setting.setOrder(inactive);
        assertTrue(setting.isEnabled());
        setting.setSelected(true);
        assertTrue(inactive.isMonitored() && setting.isSelected());
        setting.setSelected(false);
        assertFalse(inactive.isMonitored());

        Order live = order(FixOrderState.PENDING_SUBMIT);
        setting.setOrder(live);
        assertFalse(setting.isEnabled());
        setting.setSelected(true);
        assertFalse(live.isMonitored());

        Order outside = order(FixOrderState.P);
        outside.setAttribute(OutsideRth.class, true);
        outside.getOptions().setMonitored(true);
        setting.setOrder(outside);
        assertFalse(setting.isEnabled() || setting.isSelected());
    }

    private static Order order(FixOrderState state) {
        Order order = new Order(null, false, new Article());
        order.setState(state);
        return order;
    }
}
