package jtoolbar;

import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.util.concurrent.Callable;

import feature.slb.SlbRerateMgr;

import jclient.AppContext;
import jclient.Article;
import jclient.Order;
import jclient.order.OcoScope;

import jfix.StandInLogin;

import jibtypes.OrderType;

import org.junit.Test;

import trader.order.OrderHandler;

/**
 * The stock loan job: a short sale of a stock makes the stand-in server send a rerate request on
 * the loan; while it is pending the main toolbar's Launch Trading button (its toolbar has no
 * Trades button) blinks, and buying the shares back ends it.
 */
public class SlbRerateBlinkerTest {

    @Test
    public void aShortSaleMakesTradesBlinkUntilBoughtBack() throws Exception {
        AppContext context = StandInLogin.login();
        // The login thread registers the manager once it has finished connecting.
        SlbRerateMgr mgr = null;
        for (long end = System.currentTimeMillis() + 30000; mgr == null; Thread.sleep(100)) {
            try {
                mgr = (SlbRerateMgr) context.getServiceRegistry().lookup("SlbRerateMgr");
            } catch (javax.naming.NameNotFoundException e) {
                if (System.currentTimeMillis() > end) {
                    throw e;
                }
            }
        }
        Article ko = StandInLogin.stock("KO");
        send(context, ko, jfix.Side.SIDE_SELL, 1);
        assertTrue("Launch Trading did not blink", waitForLit(true));
        assertTrue(!mgr.hasNoPendingRequests());
        send(context, ko, jfix.Side.SIDE_BUY, 100000);
        assertTrue("Launch Trading still blinks", waitForLit(false));
        assertTrue(mgr.hasNoPendingRequests());
    }

    private static void send(AppContext context, Article article, char side, double limit) {
        Order order = new Order(null, false, article);
        order.setSide(side);
        order.setQuantity(100);
        order.setOrderType(OrderType.LIMIT);
        order.setLimitPrice(limit);
        context.getOrderSession().transmit(order, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
    }

    /** Whether the button is seen lit (or, for false, stays unlit for a second) within 30 s. */
    private static boolean waitForLit(boolean wanted) throws Exception {
        long end = System.currentTimeMillis() + 30000;
        long unlitSince = System.currentTimeMillis();
        while (System.currentTimeMillis() < end) {
            boolean lit = StandInLogin.onEdt(new Callable<Boolean>() {
                public Boolean call() {
                    Component b = AppContext.getMainFrame().getToolbar().findItem(JtsToolbar.LAUNCH_TRADING);
                    return Boolean.valueOf(b != null && new Color(255, 200, 0).equals(b.getBackground()));
                }
            }).booleanValue();
            if (lit && wanted) {
                return true;
            }
            if (lit) {
                unlitSince = System.currentTimeMillis();
            } else if (!wanted && System.currentTimeMillis() - unlitSince > 1000) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
