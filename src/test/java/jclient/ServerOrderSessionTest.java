package jclient;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.nio.file.Files;
import java.util.Date;
import java.util.TimeZone;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import app.AccountPosition;

import jalrotor.AccountRecord;
import jalrotor.PortfolioType;
import jalrotor.def.AccountSpec;

import jclient.order.OcoScope;

import jfix.FixOrderState;

import jibtypes.OrderType;

import obtator.jclient.LoginView;
import obtator.jclient.login.LoginInfo;
import obtator.jclient.login.ScopedLoginContext;
import obtator.jconnection.ClientConnection;
import obtator.jconnection.LoginSessionState;
import obtator.jconnection.ServerAddress;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import talrenex.ExecDetail;

import trader.common.data.ArticleCallback;
import trader.order.OrderHandler;

import tradingserver.Book;
import tradingserver.TradingServer;

/**
 * The order round trip through the order session against the stand-in trading server: an order
 * goes out to its account, is accepted and filled; the execution reaches the trade registry, the
 * position and the account's cash follow. A working order is modified and cancelled; a bad order
 * comes back rejected with the server's reason. A combo order of an earlier login is listed at the
 * login, with its legs, and can be cancelled; a contract the earlier login bought and sold is not held at the new one.
 */
public class ServerOrderSessionTest {

    private static TradingServer server;
    private static AppContext context;
    private static Article msft;
    private static final long EARLIER = 900001;
    private static int legConid;
    private static int gmConid;

    @BeforeClass
    public static void logIn() throws Exception {
        System.setProperty("settings.dir", Files.createTempDirectory("settings").toFile().getPath());
        server = new TradingServer("demo:demo");
        server.listen("localhost", 0);
        server.start();
        // an order of an earlier login that still works: a combination sold far above its price
        Socket earlier = new Socket("localhost", server.port());
        BufferedReader in = new BufferedReader(new InputStreamReader(earlier.getInputStream(), "UTF-8"));
        earlier.getOutputStream().write(("CONNECT demo demo\n6040=120\u00016556=" + EARLIER + "\u00016008=0\u00018020=" + server.market().find("GE", "STK", null, 0, ' ', null).conid
                + ":1," + (legConid = server.market().find("KO", "STK", null, 0, ' ', null).conid) + ":-1\u000154=2\u000144=100000\u000138=1\n").getBytes("UTF-8"));
        in.readLine();
        in.readLine();
        // and GM bought and sold back at the market: the earlier login's executions, no position
        gmConid = server.market().find("GM", "STK", null, 0, ' ', null).conid;
        for (String side : new String[] { "1", "2" }) {
            earlier.getOutputStream().write(("6040=120\u00016556=" + (EARLIER - Integer.parseInt(side)) + "\u00016008=" + gmConid + "\u000154=" + side + "\u000144=0\u000138=20\n").getBytes("UTF-8"));
            for (String line = in.readLine(); !line.startsWith("6040=123"); line = in.readLine()) {
            }
        }
        earlier.close();
        new ClientConnection(new LoginSessionState(new ScopedLoginContext(new ServerAddress("localhost", server.port())), (LoginView) null, false))
                .startLogin(new LoginInfo("demo", "demo"));
        context = AppContext.getInstance();
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end && context.getAccountManager().getDefaultAccount() == null) {
            Thread.sleep(100);
        }
        final BlockingQueue<Article> found = new ArrayBlockingQueue<Article>(1);
        context.getArticleLookup().requestArticle("MSFT", "STK", new ArticleCallback() {
            public void onArticle(Article article) {
                found.add(article);
            }
        });
        msft = found.poll(30, TimeUnit.SECONDS);
    }

    @AfterClass
    public static void stop() throws Exception {
        server.stop();
    }

    @Test
    public void orderIsFilledAndThePositionFollows() throws Exception {
        // the order goes to its own account, the user's other one
        String account = null;
        for (AccountRecord record : context.accountData().getAccounts().current().toArray()) {
            if (!record.getAccount().getAccountId().equals(context.getAccountManager().getDefaultAccount().getAccountId())) {
                account = record.getAccount().getAccountId();
            }
        }
        double cash = cash(account);
        Order order = order('1', 10, OrderType.MARKET, 0);
        order.setAccountSpec(new AccountSpec(account));
        assertTrue(context.getOrderSession().getValidator().validate(order, OcoScope.ALL_OCO_GROUPED));
        context.getOrderSession().transmit(order, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
        assertTrue(context.getOrders().getAll().contains(order));
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && !(order.isFilled() && position(account, msft) != null && cash(account) != cash)) {
            Thread.sleep(50);
        }
        assertTrue(order.isFilled() && !order.isActive());
        assertEquals(10, order.getFilledQuantity());
        ExecDetail execution = context.getTradeRegistry().getExecutions().get(context.getTradeRegistry().getExecutions().size() - 1);
        assertEquals(msft.getConid(), execution.getConid());
        assertEquals(10.0, execution.getSize(), 0);
        assertEquals(order.getAvgPrice(), execution.getAvgPrice(), 1e-9);
        assertEquals(10.0, position(account, msft).getQuantity(), 0);
        // The cash paid is the fill's value and its commission.
        assertEquals(cash - 10 * order.getAvgPrice() - execution.getCommission().getAmount(), cash(account), 0.01);
    }

    @Test
    public void workingOrderIsModifiedThenCancelledAndABadOneRejected() throws Exception {
        // A buy far below the market is accepted and works; sent again it is modified, then cancelled.
        Order order = order('1', 5, OrderType.LIMIT, 1);
        context.getOrderSession().transmit(order, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
        waitFor(order, '0');
        assertTrue(order.isActive() && !order.isFilled());
        order.setLimitPrice(2);
        order.setQuantity(7);
        context.getOrderSession().transmit(order, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
        waitFor(order, '5');
        assertTrue(order.isActive());
        order.setState(FixOrderState.PENDING_CANCEL);
        context.getOrderSession().transmit(order, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
        waitFor(order, '4');
        assertEquals(FixOrderState.CANCELLED, order.getState());
        assertTrue(!order.isActive() && order.getFilledQuantity() == 0);

        // A sell of no shares fails the client's check, and the server refuses it with its reason.
        Order bad = order('2', 0, OrderType.MARKET, 0);
        assertTrue(!context.getOrderSession().getValidator().validate(bad, OcoScope.ALL_OCO_GROUPED));
        assertEquals("The order has no quantity", context.getOrderSession().getValidator().getResult().getMessage());
        context.getOrderSession().transmit(bad, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
        waitFor(bad, '8');
        assertEquals(FixOrderState.CANCELLED, bad.getState());
        assertEquals("The quantity must be above zero", bad.getStatusText());
    }

    @Test
    public void theComboOrderOfAnEarlierLoginIsListedWithItsLegsAndCancelled() throws Exception {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && context.getOrders().find(EARLIER) == null) {
            Thread.sleep(50);
        }
        Order order = context.getOrders().find(EARLIER);
        assertTrue(order != null && order.isActive());
        assertEquals(2, order.getComboLegs().size());
        assertEquals(legConid, order.getComboLegs().get(1).getConid());
        assertEquals('2', order.getComboLegs().get(1).getSide());
        // a leg the client did not know is looked up on the server, and then named
        while (System.currentTimeMillis() < end && order.getComboLegs().get(0).getContract().getSymbol() == null) {
            Thread.sleep(50);
        }
        assertEquals("GE", order.getComboLegs().get(0).getContract().getSymbol());
        // a new order does not take the earlier login's id
        Order next = order('1', 1, OrderType.LIMIT, 1);
        context.getOrderSession().transmit(next, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
        assertTrue(next.getId() > EARLIER);
        order.setState(FixOrderState.PENDING_CANCEL);
        context.getOrderSession().transmit(order, false, false, false, OcoScope.ALL_OCO_GROUPED, OrderHandler.DEFAULT);
        waitFor(order, '4');
    }

    @Test
    public void aContractAnEarlierLoginBoughtAndSoldIsNotHeld() throws Exception {
        // the login's execution reload counts both GM executions; the account holds no GM
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && gmTrades() < 2) {
            Thread.sleep(50);
        }
        assertEquals(2, gmTrades());
        for (AccountPosition position : PortfolioType.IB.portfolio().getPositionsFor(gmConid)) {
            assertEquals(0, position.getQuantity(), 0);
        }
    }

    @Test
    public void anExecutionsTimeIsOneInstantInTheServersZoneAndTheClients() throws Exception {
        // the stand-in writes the earlier login's GM fill in Tokyo, the client reads it in New York
        Book.Execution fill = server.book().executions("demo", new Date(0), new Date(Long.MAX_VALUE)).get(0);
        TimeZone zone = TimeZone.getDefault();
        try {
            TimeZone.setDefault(TimeZone.getTimeZone("Asia/Tokyo"));
            String text = server.book().execution(fill, "t").toString();
            TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
            ServerExecution read = new ServerExecution(new jfix.Message(text));
            assertEquals(fill.time.getTime() / 1000, context.getTradeRegistry().createTrade(read.getTradeKey(), read).getTime() / 1000);
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    private static int gmTrades() {
        int trades = 0;
        for (talrenex.ContractTrades contract : context.getTradeStore().getAllContractTrades()) {
            trades += contract.getCount() == gmConid ? contract.getTrades().size() : 0;
        }
        return trades;
    }

    private static Order order(char side, int quantity, OrderType type, double price) {
        Order order = new Order(null, false, msft);
        order.setSide(side);
        order.setQuantity(quantity);
        order.setOrderType(type);
        order.setLimitPrice(price);
        return order;
    }

    /** Waits (30 s at most) for the server's status of the order. */
    private static void waitFor(Order order, char status) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (System.currentTimeMillis() < end && order.getStatus() != status) {
            Thread.sleep(50);
        }
        assertEquals(status, (char) order.getStatus());
    }

    private static AccountPosition position(String account, Article article) {
        return PortfolioType.IB.portfolio().getPosition(account, article.getConid());
    }

    private static double cash(String account) {
        for (AccountRecord record : context.accountData().getAccounts().current().toArray()) {
            if (record.getKey().equals("TotalCashValue") && record.getAccount().getAccountId().equals(account)) {
                return Double.parseDouble(record.getValue());
            }
        }
        assertNotNull("no cash of " + account, null);
        return 0;
    }
}
