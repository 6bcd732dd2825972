package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import feature.crossorder.CrossOrderCallback;
import feature.crossorder.CrossOrderManager;
import feature.crossorder.CrossOrderPair;

import jalrotor.models.ResultCallback;

import jclient.record.KeepAlivePreference;
import jclient.record.PriceInfo;
import jclient.selectmenu.SecDefListener;

import jfix.RepeatingGroup;
import jfix.StandInLogin;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The jobs that ask the stand-in trading server: a live order report becomes a client order, a
 * split order goes out as several, the two sides of a cross fill together, the contract
 * definitions are cached, a one-shot quote answers once, and the account router waits for the
 * accounts' data.
 */
public class StandInJobsTest {

    /**
     * Set once in logIn and shared by all tests; nothing resets it between them.
     */
    private static AppContext context;
    private static Article msft;

    /**
     * Runs once before any test; if the login throws, every test of the class fails.
     */
    @BeforeClass
    public static void logIn() throws Exception {
        context = StandInLogin.login();
        msft = StandInLogin.stock("MSFT");
    }

    @Test
    public void aReportOfAnUnknownOrderBecomesAClientOrder() throws Exception {
        // The entries map numeric keys to strings. The 990001 is the id the order is later looked
        // up by, and the "2" and "7" reappear below as the order's side and quantity.
        Map<Integer, String> fields = new HashMap<Integer, String>();
        fields.put(6556, "990001");
        fields.put(6008, String.valueOf(msft.getConid()));
        fields.put(54, "2");
        fields.put(38, "7");
        fields.put(44, "1.25");
        fields.put(39, "0");
        context.getLiveOrders().onReport(fields);
        // The order may appear after onReport returns, so it is polled for every 50 ms for up to
        // 30 seconds; still null after that fails at assertNotNull.
        long end = System.currentTimeMillis() + 30000;
        while (context.getOrders().find(990001) == null && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        Order order = context.getOrders().find(990001);
        assertNotNull(order);
        assertEquals('2', order.getSide());
        assertEquals(7, order.getQuantity());
        assertEquals(msft.getConid(), order.getArticle().getConid());
        assertTrue(order.isActive());
    }

    @Test
    public void aSplitOrderGoesOutAsOrdersAStepApart() throws Exception {
        // A parent built from an empty report, buying 10 at a limit of 1.00.
        Order parent = new Order(new talrenex.OrderReport(new HashMap<Integer, String>()), false, msft);
        parent.setSide('1');
        parent.setQuantity(10);
        parent.setOrderType(jibtypes.OrderType.LIMIT);
        parent.setLimitPrice(1.00);
        // Counting from the current size keeps the check valid whatever orders earlier tests left
        // in the shared list.
        int before = context.getOrders().getAll().size();
        OrderSplitter splitter = new OrderSplitter(parent);
        splitter.setStep(0.01);
        // The list is read straight after, so splitOrder has to append the children before it
        // returns. The asserted prices step down from the limit plus three steps: with step 0.01
        // that is 1.03, 1.02, 1.01, in the order appended.
        splitter.splitOrder();
        java.util.List<Order> all = context.getOrders().getAll();
        assertEquals(before + 3, all.size());
        assertEquals(1.03, all.get(before).getLimitPrice(), 1e-9);
        assertEquals(1.02, all.get(before + 1).getLimitPrice(), 1e-9);
        assertEquals(1.01, all.get(before + 2).getLimitPrice(), 1e-9);
    }

    @Test
    public void theTwoSidesOfACrossAreFilledAndThePositionStays() throws Exception {
        // a buy of 4 MSFT under the market, crossed and placed as Trade > Cross order does
        Order order = new Order(null, false, msft);
        order.setSide('1');
        order.setQuantity(4);
        order.setOrderType(jibtypes.OrderType.LIMIT);
        order.setLimitPrice(1);
        // crosses.get(0) is read right after submit, so the callback has to run before submit
        // returns, or the test fails with an index error.
        final List<CrossOrderPair> crosses = new ArrayList<CrossOrderPair>();
        ((CrossOrderManager) context.getServiceRegistry().lookup(CrossOrderManager.SERVICE_NAME)).submit(order, new CrossOrderCallback() {
            public void onCrossOrder(CrossOrderPair pair) {
                crosses.add(pair);
            }

            public void onCrossOrderError(String message) {
            }
        });
        // Taken before either side is placed; a buy and a sell of the same 4 shares should bring
        // the position back to this value once both fill.
        double position = msft.getPosition();
        Order buy = crosses.get(0).getFirst();
        Order sell = crosses.get(0).getSecond();
        context.getOrderRepo().placeOrder(buy, msft);
        context.getOrderRepo().placeOrder(sell, msft);
        long end = System.currentTimeMillis() + 30000;
        // Waits until both sides are filled and the position equals the starting value, or until
        // 30 seconds pass; the two asserts below then show which part was missing.
        while (!(buy.isFilled() && sell.isFilled() && msft.getPosition() == position) && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertTrue(buy.isFilled() && sell.isFilled());
        assertEquals(position, msft.getPosition(), 0);
    }

    @Test
    public void definitionsComeFromTheServerOnceThenFromTheCache() throws Exception {
        // Capacity two holds both expected deliveries; a third would make add throw
        // IllegalStateException.
        final BlockingQueue<RepeatingGroup> answers = new ArrayBlockingQueue<RepeatingGroup>(2);
        SecDefListener listener = new SecDefListener() {
            public void onSecDef(RepeatingGroup definitions) {
                answers.add(definitions);
            }

            public void onError(String key, String message) {
            }
        };
        SecDefRequestManager manager = context.getSecDefRequestManager();
        manager.requestSecDef("ibm", listener);
        RepeatingGroup first = answers.poll(30, TimeUnit.SECONDS);
        assertNotNull(first);
        assertEquals("OPT", first.entries()[0].getExchangeList());
        Thread.sleep(200);
        // The key differs from "ibm" in case and a trailing space, so the cache must treat both as
        // one key. poll without a timeout means the cached answer has to arrive before
        // requestSecDef returns, and == demands the very object the first request delivered.
        manager.requestSecDef("IBM ", listener);
        assertTrue("the cache answers at once", answers.poll() == first);
    }

    @Test
    public void aOneShotQuoteAnswersOnceWithThePrice() throws Exception {
        // onPrice puts a Double and onNoPrice a Boolean on one queue, so the type of each answer
        // tells which callback ran. The capacity of four leaves room for extra answers, which the
        // emptiness check then catches instead of add failing.
        final BlockingQueue<Object> answers = new ArrayBlockingQueue<Object>(4);
        DataClient client = new DataClient() {
            @Override
            public void onPrice(double amount, PriceInfo info) {
                answers.add(Double.valueOf(amount));
            }

            @Override
            public void onNoPrice(boolean timedOut) {
                answers.add(Boolean.valueOf(timedOut));
            }
        };
        // A BID request must answer with a price above zero within 30 seconds.
        msft.priceRequest().withKeepAlive(KeepAlivePreference.AS_IS).request(PriceType.BID, 4000, client);
        Object bid = answers.poll(30, TimeUnit.SECONDS);
        assertTrue(String.valueOf(bid), bid instanceof Double && ((Double) bid).doubleValue() > 0);
        // A LIMIT request must answer through onNoPrice with timedOut false, not with a price.
        msft.priceRequest().withKeepAlive(KeepAlivePreference.AS_IS).request(PriceType.LIMIT, 4000, client);
        assertEquals(Boolean.FALSE, answers.poll(30, TimeUnit.SECONDS));
        // The pause gives any second answer to either request time to arrive; the queue must still
        // be empty after it.
        Thread.sleep(500);
        assertTrue("one answer each", answers.isEmpty());
    }

    @Test
    public void theRouterTellsWhenTheAccountsDataIsIn() throws Exception {
        // Capacity one: a second call of the callback would make add throw.
        final BlockingQueue<Boolean> done = new ArrayBlockingQueue<Boolean>(1);
        context.getPositionService().getRouter().updateAccounts(Collections.singletonList(context.getAccountManager().getDefaultAccount()),
                new ResultCallback<Boolean>() {
                    public void execute(Boolean value) {
                        done.add(value);
                    }
                });
        // A FALSE answer, or no answer within 30 seconds, fails.
        assertEquals(Boolean.TRUE, done.poll(30, TimeUnit.SECONDS));
    }

    @Test
    public void pricesShowTheDecimalsOfTheServersTick() throws Exception {
        // For MSFT the formatter rounds to two decimals and groups thousands: 1234.5678 gives
        // "1,234.57".
        assertEquals("1,234.57", trader.common.PriceFormatter.format(msft, 1234.5678));
        assertEquals(msft.getConid(), msft.getContract().getConid());
        Article pair = StandInLogin.contract("EUR.USD", "CASH");
        // The EUR.USD cash pair keeps four decimals: 1.23456 gives "1.2346".
        assertEquals("1.2346", trader.common.PriceFormatter.format(pair, 1.23456));
    }

    @Test
    public void appliedSettingsReachTheNotifiersListeners() {
        final List<Object> heard = new ArrayList<Object>();
        // The listener is not removed, so it stays on the shared notifier and records the new
        // value of every event it gets.
        context.getNotifier().addListener(new PropertyChangeListener() {
            public void propertyChange(PropertyChangeEvent e) {
                heard.add(e.getNewValue());
            }
        });
        Settings settings = context.settings();
        context.applySettings(settings);
        // Exactly one event, carrying the applied settings object itself as its new value.
        assertEquals(Collections.<Object>singletonList(settings), heard);
    }
}
