package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

import jalrotor.AccountRecord;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.order.OcoScope;

import jfix.FixOrderState;
import jfix.StandInLogin;

import jibtypes.OrderType;

import org.junit.Test;

import trader.common.tag.ChainTags;
import trader.order.OrderHandler;

import veldaren.ShortSaleSlotDialog;

/**
 * A sale of more shares of a stock than are held is a short sale. When the shares the stand-in
 * server lets borrow (tick 89 of the stock's market data, none for GM) fall short of the order,
 * the short sale dialog asks first: Cancel keeps the order back, Allow all or OK lets it go out. A sale
 * within the shares to borrow (400 of KO) goes out unasked, and so does a sale of the shares that the
 * order's own account holds, whatever the session's account holds.
 */
public class ShortSaleTest {

    @Test
    public void shortSaleWithoutSharesToBorrowIsConfirmedFirst() throws Exception {
        AppContext context = StandInLogin.login();
        Article gm = StandInLogin.stock("GM");
        Order refused = sell(gm, 200);
        answerDialogWith(ChainTags.CANCEL.getText());
        context.getOrderSession().transmit(refused, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
        waitFor(refused, FixOrderState.CANCELLED);
        assertEquals("Short sale not confirmed: the order was not sent", refused.getStatusText());
        assertEquals(0, Order.shortSaleSlot(refused).getAvailable());

        Order allowed = sell(gm, 200);
        answerDialogWith(ChainTags.ALLOW_ALL.getText());
        context.getOrderSession().transmit(allowed, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
        waitFor(allowed, FixOrderState.PENDING_SUBMIT);
        assertEquals(200, Order.shortSaleSlot(allowed).getRequested());

        Order confirmed = sell(gm, 200);
        answerDialogWith(ChainTags.OK.getText());
        context.getOrderSession().transmit(confirmed, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
        waitFor(confirmed, FixOrderState.PENDING_SUBMIT);

        Order unasked = sell(StandInLogin.stock("KO"), 100);
        context.getOrderSession().transmit(unasked, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
        waitFor(unasked, FixOrderState.PENDING_SUBMIT);
        assertEquals(400, Order.shortSaleSlot(unasked).getAvailable());
        assertFalse(dialogShown());
    }

    @Test
    public void saleOfWhatTheOrdersOwnAccountHoldsGoesOutUnasked() throws Exception {
        // the user's other account buys AAPL (none to borrow) and sells it; the session's account holds none
        AppContext context = StandInLogin.login();
        Article aapl = StandInLogin.stock("AAPL");
        AccountSpec other = null;
        for (AccountRecord record : context.accountData().getAccounts().current().toArray()) {
            if (!record.getAccount().getAccountId().equals(context.getTradingSession().getDefaultAccountId())) {
                other = record.getAccount();
            }
        }
        Order bought = sell(aapl, 8);
        bought.setSide(jfix.Side.SIDE_BUY);
        bought.setAccountSpec(other);
        context.getOrderSession().transmit(bought, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && PortfolioType.IB.portfolio().getPosition(other.getAccountId(), aapl.getConid()) == null) {
            Thread.sleep(50);
        }
        Order sold = sell(aapl, 8);
        sold.setAccountSpec(other);
        context.getOrderSession().transmit(sold, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
        waitFor(sold, FixOrderState.PENDING_SUBMIT);
        assertFalse(dialogShown());
    }

    private static Order sell(Article article, int quantity) {
        Order order = new Order(null, false, article);
        order.setSide(jfix.Side.SIDE_SELL);
        order.setQuantity(quantity);
        order.setOrderType(OrderType.LIMIT);
        order.setLimitPrice(1000);
        return order;
    }

    private static void waitFor(Order order, FixOrderState state) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && order.getState() != state) {
            Thread.sleep(50);
        }
        assertEquals(state, order.getState());
    }

    /** Presses the button of the text on the short sale dialog once it shows. */
    private static void answerDialogWith(final String text) {
        Thread answer = new Thread() {
            @Override
            public void run() {
                try {
                    long end = System.currentTimeMillis() + 30000;
                    while (System.currentTimeMillis() < end && !dialogShown()) {
                        Thread.sleep(50);
                    }
                    SwingUtilities.invokeAndWait(new Runnable() {
                        public void run() {
                            for (Window w : Window.getWindows()) {
                                if (w instanceof ShortSaleSlotDialog && w.isShowing()) {
                                    button(w, text).doClick();
                                }
                            }
                        }
                    });
                } catch (Exception e) {
                    // the test fails on its own assertions
                }
            }
        };
        answer.setDaemon(true);
        answer.start();
    }

    private static boolean dialogShown() {
        for (Window w : Window.getWindows()) {
            if (w instanceof ShortSaleSlotDialog && w.isShowing()) {
                return true;
            }
        }
        return false;
    }

    private static AbstractButton button(Container c, String text) {
        for (Component child : c.getComponents()) {
            if (child instanceof AbstractButton && text.equals(((AbstractButton) child).getText())) {
                return (AbstractButton) child;
            }
            if (child instanceof Container) {
                AbstractButton found = button((Container) child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
